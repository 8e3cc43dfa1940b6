/*
 * Loads the signed-in user's profile and recent activity through an Apollo GraphQL client and
 * publishes the results through LiveData fields and a StateFlow. Each public method starts its own
 * coroutine in viewModelScope. GraphQL errors go to error, and exceptions go to throwable. Loading
 * the user also reads two named entries from the user's app settings and passes them to
 * setOpenAiToken and setSerpApiKey. Making the profile public sets privacyUpdated and then reloads
 * the user from the network, and clearPrivacyUpdate resets that flag.
 */
package com.pelvotor.hiiker.modules.profile.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetRecentActivityQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.UpdateProfilePrivacyMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.mainActivity.activity.setOpenAiToken
import com.pelvotor.hiiker.modules.mainActivity.activity.setSerpApiKey
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var user = MutableLiveData<GetUserQuery.User>()

    /**
     * Holds null until a response arrives, and again whenever a response carries no activity data.
     */
    private val _recentActivityFlow = MutableStateFlow<List<GetRecentActivityQuery.ActivityItem>?>(null)
    val recentActivityFlow: StateFlow<List<GetRecentActivityQuery.ActivityItem>?> =
        _recentActivityFlow.asStateFlow()

    var privacyUpdated = MutableLiveData<Boolean>()

    fun getRecentActivity() {
        viewModelScope.launch {
            try {
                // With CacheAndNetwork, collect can run twice: once with a cached response and
                // once with a network response, the later one replacing the earlier emission.
                Apollo.apolloClient(getApplication())
                    .query(GetRecentActivityQuery())
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            // Only the first error of a failed response is published.
                            error.value = response.errors!![0]
                        } else {
                            _recentActivityFlow.emit(response.data?.activityItems)
                        }
                    }
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    fun getUser(fetchPolicy: FetchPolicy) {
        viewModelScope.launch {
            // With nobody signed in, nothing is fetched and no field changes.
            val userId = FirebaseAuth.getInstance().uid ?: return@launch
            val call = Apollo.apolloClient(getApplication())
                .query(GetUserQuery(userId))
                .fetchPolicy(fetchPolicy)
            try {
                call
                    .toFlow()
                    .collect {
                        if (it.hasErrors()) {
                            error.value = it?.errors?.first()
                        } else {
                            // The user is published before the settings are scanned.
                            user.value = it.data!!.user
                            // App settings carry values as "NAME:value" entries
                            for (setting in it.data?.user?.appSettings!!) {
                                // Matching uses contains, so any name holding the key matches. The
                                // value is the second colon-separated part. For example,
                                // "OPEN_AI_TOKEN:ab:c" splits into three parts and sets "ab". A
                                // name with no colon is ignored.
                                if ((setting.name ?: "").contains("OPEN_AI_TOKEN")) {
                                    val value = (setting.name ?: "").split(":")
                                    if (value.size > 1) {
                                        setOpenAiToken(value[1])
                                    }
                                }
                                // This check is independent of the one above, so a single entry
                                // can set both values. The match is case-sensitive.
                                if ((setting.name ?: "").contains("serp_api_key")) {
                                    val value = (setting.name ?: "").split(":")
                                    if (value.size > 1) {
                                        setSerpApiKey(value[1])
                                    }
                                }
                            }
                        }
                    }
            } catch (t: Throwable) {
                throwable.value = t
            }

        }
    }

    fun updateProfilePrivacy() {
        viewModelScope.launch {
            try {
                // The uid is only checked for presence and is not passed to the mutation.
                FirebaseAuth.getInstance().uid ?: return@launch
                Apollo.apolloClient(getApplication())
                    .mutation(UpdateProfilePrivacyMutation(UpdateUserInput(isPublic = Optional.present(true))))
                    .toFlow()
                    .collect {
                        if (it.hasErrors()) {
                            error.value = it?.errors?.first()
                        } else {
                            privacyUpdated.value = true
                            // Uses NetworkOnly so that user reflects the change instead of a
                            // cached copy.
                            getUser(fetchPolicy = FetchPolicy.NetworkOnly)
                        }
                    }
            } catch (e: Exception) {
                throwable.value = e
            }

        }
    }

    fun clearPrivacyUpdate() {
        // Resetting to null keeps a later observer from receiving a stale true.
        privacyUpdated.value = null
    }
}
