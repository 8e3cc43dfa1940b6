/*
 * Loads the signed-in user from the GraphQL server and changes whether that user's recordings and
 * planned trails are public. Each public method launches a coroutine in viewModelScope, runs one
 * Apollo request, then publishes the outcome from a coroutine on the main dispatcher. All three
 * methods share the error and throwable fields, so an observer cannot tell from those fields alone
 * which call failed. A privacy change is written to ActivityPrivacyPref only after the server
 * accepts it.
 */
package com.pelvotor.hiiker.modules.activityPrivacy.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.UpdatePlansPrivacyMutation
import com.pelvotor.hiiker.UpdateRecordingsPrivacyMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.ActivityPrivacyPref
import com.pelvotor.hiiker.type.Ptv2PlannedTrailsPublicInput
import com.pelvotor.hiiker.type.RecordingsPublicInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the signed-in user's privacy state and sends privacy changes to the server. Each call
 * reports its outcome through one of the LiveData fields: a result, a GraphQL error, or a thrown
 * exception; a failed privacy change also sets its updated field to false.
 */
class ActivityPrivacySettingsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the last user fetched successfully, and is left unchanged when a later fetch fails.
     */
    var user: MutableLiveData<GetUserQuery.User> =
        MutableLiveData()

    /**
     * Only the first GraphQL error of a response is published here, and any further errors are
     * dropped.
     */
    var error: MutableLiveData<com.apollographql.apollo3.api.Error> =
        MutableLiveData()

    /**
     * Receives thrown exceptions from any call, and also the IllegalStateException built when
     * getUser gets an error-free response that has no user.
     */
    var throwable: MutableLiveData<Throwable> =
            MutableLiveData()

    /**
     * Set to true once the server accepts a recordings change, and to false after either a GraphQL
     * error or an exception.
     */
    var recordingsPrivacyUpdated: MutableLiveData<Boolean> =
        MutableLiveData()

    var plansPrivacyUpdated: MutableLiveData<Boolean> =
        MutableLiveData()

    /**
     * NetworkFirst tries the server before the normalized cache. The `!!` sits inside the try, so
     * with no signed-in user the NullPointerException reaches throwable.
     */
    fun getUser() {
        viewModelScope.launch {

            try {
                val response = Apollo.apolloClient(getApplication<Application>())
                    .query(
                    GetUserQuery(FirebaseAuth.getInstance().currentUser!!.uid)
                )
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .execute()

                // The LiveData value setter must run on the main thread, so results are published
                // from a coroutine on Dispatchers.Main.
                viewModelScope.launch(Dispatchers.Main) {

                    if (response.hasErrors()) {
                        error.value = response.errors?.first()
                    } else {
                        // A response with no errors but also no user data is reported through throwable.
                        val fetchedUser = response.data?.user
                        if (fetchedUser != null) {
                            user.value = fetchedUser
                        } else {
                            throwable.value = IllegalStateException("No user data in response")
                        }
                    }

                }

            } catch (t: Throwable) {
                viewModelScope.launch(Dispatchers.Main) {

                    throwable.value = t

                }
            }
        }

    }

    /**
     * doNotStore(true) keeps the mutation response out of the normalized cache.
     */
    fun updateRecordingsPrivacy(isPublic: Boolean) {

        viewModelScope.launch {

            try {

                val response = Apollo.apolloClient(getApplication<Application>())
                    .mutation(
                        UpdateRecordingsPrivacyMutation(
                            RecordingsPublicInput(
                                recordingsPublic = isPublic
                            )
                        )
                    )
                    .doNotStore(true)
                    .execute()

                viewModelScope.launch(Dispatchers.Main) {

                    if (response.hasErrors()) {
                        error.value = response.errors?.first()
                        // The error is set before the flag, so an observer reacting to false can
                        // already read error.value.
                        recordingsPrivacyUpdated.value = false
                    } else {
                        // The new privacy value is kept only once the server has taken it.
                        ActivityPrivacyPref.saveRecordingsPrivacy(isPublic)
                        recordingsPrivacyUpdated.value = true
                    }

                }
            } catch (t: Throwable) {
                // If execute throws, the preference is not saved, and throwable is set before the
                // flag is set to false.
                viewModelScope.launch(Dispatchers.Main) {

                    throwable.value = t
                    recordingsPrivacyUpdated.value = false

                }
            }

        }

    }

    /**
     * Follows the same steps as updateRecordingsPrivacy, but for planned trails, with its own
     * input type, preference and flag.
     */
    fun updatePlansPrivacy(isPublic: Boolean) {

        viewModelScope.launch {

            try {

                val response = Apollo.apolloClient(getApplication<Application>())
                    .mutation(
                        UpdatePlansPrivacyMutation(
                            Ptv2PlannedTrailsPublicInput(
                                ptv2PlannedTrailsPublic = isPublic
                            )
                        )
                    )
                    .doNotStore(true)
                    .execute()

                viewModelScope.launch(Dispatchers.Main) {

                    if (response.hasErrors()) {
                        error.value = response.errors?.first()
                        plansPrivacyUpdated.value = false
                    } else {
                        // The preference is saved before the flag is set, so an observer reacting
                        // to true reads the new stored value.
                        ActivityPrivacyPref.savePlansPrivacy(isPublic)
                        plansPrivacyUpdated.value = true
                    }

                }
            } catch (t: Throwable) {
                viewModelScope.launch(Dispatchers.Main) {

                    // Setting throwable before the flag means an observer of plansPrivacyUpdated
                    // that sees false can already read the exception.
                    throwable.value = t
                    plansPrivacyUpdated.value = false

                }
            }

        }

    }

}
