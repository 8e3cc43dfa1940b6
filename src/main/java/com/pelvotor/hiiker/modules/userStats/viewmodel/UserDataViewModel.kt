/*
 * Loads the signed-in user through a GraphQL query and sends profile edits through a mutation, and
 * hands results to observers via LiveData. getUser saves each user it receives and stores its id
 * and JWT in UserIdJWTPref. updateUser reads isProfile to pick which completion flag to raise.
 * GraphQL errors go to error and thrown failures go to throwable.
 */
package com.pelvotor.hiiker.modules.userStats.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.UserIdJWTPref
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.launch

class UserDataViewModel(application: Application) : AndroidViewModel(application) {
    var user = MutableLiveData<GetUserQuery.User>()
    var userUpdatedFromProfile = MutableLiveData<Boolean>()
    var userUpdatedFromLogin = MutableLiveData<Boolean>()
    /**
     * Read only when a mutation succeeds, so its value at that moment picks the flag.
     */
    var isProfile = false
    var error = MutableLiveData<com.apollographql.apollo3.api.Error>()
    var throwable= MutableLiveData<Throwable?>()

    fun getUser(fetchPolicy: FetchPolicy) {
        viewModelScope.launch {
            // With no signed-in user the coroutine ends and no LiveData changes.
            val userId = FirebaseAuth.getInstance().uid ?: return@launch
            val call = Apollo.apolloClient(getApplication()).query(GetUserQuery(userId)).fetchPolicy(fetchPolicy)
            try {
                // With a cache-and-network policy the flow can emit twice, so user and prefs may
                // be written twice per call.
                call.toFlow().collect {
                    if(it.hasErrors()){
                        error.value = it.errors?.first()
                        // This skips only this response, and later emissions are still handled.
                        return@collect
                    }
                    user.value = it.data!!.user
                    UserIdJWTPref.saveUserId(it.data!!.user.id)
                    UserIdJWTPref.saveUserJWT(it.data!!.user.userJwt.toString())
                }
            } catch (ex: Throwable) {
                throwable.value = ex
            }
        }
    }
    fun updateUser(email:String, displayName:String, image:String?, name:String, whereDidYouHearAboutUs:String?, countryCode:String?) {
        viewModelScope.launch{
            try {
                // Null optional arguments become absent and are left out of the input, not sent as
                // null.
                val userInput = UpdateUserInput(
                    email = Optional.presentIfNotNull(email),
                    title = Optional.presentIfNotNull(name),
                    displayName = Optional.presentIfNotNull(displayName),
                    avatar = Optional.presentIfNotNull(image),
                    attributionTag = Optional.presentIfNotNull(whereDidYouHearAboutUs),
                    countryCode3l = Optional.presentIfNotNull(countryCode)
                )
                val updatedUser = Apollo.apolloClient(getApplication())
                    .mutation(UpdateUserMutation(userInput))
                    .doNotStore(true).execute()
                if(updatedUser.hasErrors()){
                    error.value = updatedUser.errors?.first()
                    // On errors neither completion flag is set.
                    return@launch
                }
                if(isProfile){
                    userUpdatedFromProfile.value = true
                }else{
                    userUpdatedFromLogin.value = true
                }
            }catch (ex: Exception){
                // The cause is published when present, otherwise the exception itself.
                throwable.value = ex.cause ?: ex
            }
        }
    }
}
