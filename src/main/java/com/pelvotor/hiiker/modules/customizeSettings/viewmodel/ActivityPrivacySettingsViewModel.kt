/*
 * Loads the signed-in user's profile and sends three privacy mutations (recordings, planned
 * trails, profile) through an Apollo GraphQL client. Each method launches in viewModelScope,
 * builds the client from the application context, executes the operation, then switches to the
 * main thread to publish the outcome into LiveData. GraphQL errors go to error, exceptions go to
 * throwable, the fetched user goes to user, and a successful profile update sets
 * profilePrivacyUpdated. The recordings and plans updates only report failures, so observers see
 * nothing from them on success.
 */
package com.pelvotor.hiiker.modules.customizeSettings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.UpdatePlansPrivacyMutation
import com.pelvotor.hiiker.UpdateProfilePrivacyMutation
import com.pelvotor.hiiker.UpdateRecordingsPrivacyMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.type.Ptv2PlannedTrailsPublicInput
import com.pelvotor.hiiker.type.RecordingsPublicInput
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityPrivacySettingsViewModel(application: Application) : AndroidViewModel(application) {

  //LiveData
  var user = MutableLiveData<GetUserQuery.User>()
  //apollo error
  var error = MutableLiveData<Error?>()
  //thrown exceptions
  var throwable = MutableLiveData<Throwable>()

  fun getUser() {
    //Call api
    viewModelScope.launch {
      try {
        val apolloClient = Apollo.apolloClient(getApplication())
        // The !! throws when nobody is signed in; the catch below sends that exception to
        // throwable instead of crashing.
        val user = FirebaseAuth.getInstance().currentUser!!
        // NetworkFirst asks the server first and only falls back to the normalized cache when the
        // network request fails.
        val getUserCall =
          ((apolloClient.query(GetUserQuery(user.uid)))
            .fetchPolicy(FetchPolicy.NetworkFirst))
        val getUserResponse = getUserCall.execute()
        // LiveData.value may only be set on the main thread, so every result is posted inside this
        // switch to Dispatchers.Main.
        withContext(Dispatchers.Main) {
          if (getUserResponse.hasErrors()) {
            // Only the first GraphQL error is kept; any further errors in the list are dropped.
            error.value = getUserResponse.errors
              ?.first()
          } else {
            // A response with no errors but also no user data is reported through throwable.
            val fetchedUser = getUserResponse.data?.user
            if (fetchedUser != null) {
              // The qualified this is needed because the local user, the Firebase user, shadows
              // the LiveData field of the same name.
              this@ActivityPrivacySettingsViewModel.user.value = fetchedUser
            } else {
              throwable.value = IllegalStateException("No user data in response")
            }
          }
        }
        //CatchError
      } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
          // Any failure from client creation, sign-in lookup, network or parsing ends up here, so
          // throwable covers every non-GraphQL failure.
          throwable.value = t
        }
      }
    }
  }

    fun updateRecordingsPrivacy(isPublic : Boolean) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // doNotStore(true) keeps this mutation's response out of the normalized cache, so
                // a later cached getUser does not pick it up.
                val updateRecordingsPrivacyCall = (
                        (apolloClient.mutation(
                                UpdateRecordingsPrivacyMutation(RecordingsPublicInput(
                                        recordingsPublic = isPublic
                                ))
                        )).doNotStore(true))
                val getUserResponse = updateRecordingsPrivacyCall.execute()

                withContext(Dispatchers.Main) {
                    // A response without errors changes no LiveData, so the caller gets no success
                    // signal for this update.
                    if (getUserResponse.hasErrors()) {
                        error.value = getUserResponse.errors
                                ?.first()
                    }
                }
            } catch (t: Throwable) {
                //CatchError
                withContext(Dispatchers.Main) {
                    throwable.value = t
                }
            }
        }
    }

    fun updatePlansPrivacy(isPublic : Boolean) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // Same flow as updateRecordingsPrivacy, only with the planned trails input type
                // and field.
                val updatePlansPrivacyCall = (
                        (apolloClient.mutation(
                                UpdatePlansPrivacyMutation(Ptv2PlannedTrailsPublicInput(
                                        ptv2PlannedTrailsPublic = isPublic
                                ))
                        )).doNotStore(true))
                val getUserResponse = updatePlansPrivacyCall.execute()

                withContext(Dispatchers.Main) {
                    if (getUserResponse.hasErrors()) {
                        error.value = getUserResponse.errors
                                ?.first()
                    }
                }
            } catch (t: Throwable) {
                //CatchError
                withContext(Dispatchers.Main) {
                    throwable.value = t
                }
            }
        }
    }

    fun updateProfilePrivacy(isPublic : Boolean) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val updateProfilePrivacyCall = (
                        (apolloClient.mutation(
                                UpdateProfilePrivacyMutation(UpdateUserInput(
                                        isPublic = Optional.present(isPublic)
                                ))
                        )).doNotStore(true))
                val getUserResponse = updateProfilePrivacyCall.execute()

                withContext(Dispatchers.Main) {
                    if (getUserResponse.hasErrors()) {
                        error.value = getUserResponse.errors
                                ?.first()
                    } else {
                      // The flag is set to true only here and never set back to false, so an
                      // observer attaching later still receives the last true.
                      profilePrivacyUpdated.value = true
                    }
                }
            } catch (t: Throwable) {
                //CatchError
                withContext(Dispatchers.Main) {
                    throwable.value = t
                }
            }
        }
    }

  /**
   * Although declared after the methods, this initializer runs during construction, so the field
   * exists before any update can run.
   */
  var profilePrivacyUpdated = MutableLiveData<Boolean>()

}
