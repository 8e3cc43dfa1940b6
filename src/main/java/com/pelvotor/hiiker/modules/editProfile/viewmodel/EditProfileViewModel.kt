/*
 * Backs a profile-editing screen: it loads the signed-in user's record with GetUserQuery,
 * optionally uploads a new avatar, and saves the edited fields with UpdateUserMutation. Results
 * reach the screen only through the LiveData fields: user for loaded data, userUpdated for a
 * successful save, error for the first GraphQL error and throwable for exceptions. The caller sets
 * imageUri and selectedCountryCode before calling uploadImage, which reads them and then passes
 * control to updateUser.
 */
package com.pelvotor.hiiker.modules.editProfile.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.UploadImagesHelper
import com.pelvotor.hiiker.helpers.getByteArrayFromUri
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditProfileViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Never assigned in this class; reading it before the caller assigns it throws, as with any
     * lateinit property.
     */
    lateinit var hiikerUser: FirebaseUser

    var selectedCountryCode: String? = null
    var selectedCountryName: String? = null
    var imageUri: Uri? = null
    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()
    var userUpdated: MutableLiveData<Boolean?> = MutableLiveData()
    var user: MutableLiveData<GetUserQuery.User?> = MutableLiveData()


    /**
     * Returns silently with no signed-in uid. Every response the flow emits is collected, so a
     * cache-then-network policy can set user twice.
     */
    fun getUser(fetchPolicy: FetchPolicy) {
        viewModelScope.launch {

            val uid = FirebaseAuth.getInstance().uid ?: return@launch

            val apolloClient = Apollo.apolloClient(getApplication())
            val safeFlow =
                apolloClient.query(GetUserQuery(uid)).fetchPolicy(fetchPolicy).toFlow()

            try {
                safeFlow.collect { response: ApolloResponse<GetUserQuery.Data> ->
                    when (response.hasErrors()) {
                        // Only the first GraphQL error is published; any others are dropped.
                        true -> error.value = response.errors?.first()
                        false -> user.value = response.data!!.user
                    }
                }
            } catch (throwable: Throwable) {
                // The catch parameter shadows the field, so the qualified name is needed to reach
                // the LiveData.
                this@EditProfileViewModel.throwable.value = throwable
            }
        }
    }

    /**
     * Requires imageUri to be set, since it is dereferenced with !!.
     */
    fun uploadImage(
        email: String,
        displayName: String,
        name: String,
    ) {
        // Runs on a background dispatcher because reading the image bytes and uploading them are
        // slow.
        viewModelScope.launch(Dispatchers.Default) {
            val byteArray =
                getByteArrayFromUri(getApplication<Application>(), imageUri!!)

            // If the image can't be read, the other fields are still saved; a null avatar becomes
            // Optional.Absent, so the field is left out of the input.
            if (byteArray == null) {
                updateUser(email, displayName, null, name, selectedCountryCode)
                return@launch
            }
            // Falls back to a generic name and a JPEG MIME type when the URI gives neither.
            val fileName =
                imageUri!!.lastPathSegment ?: "default_avatar.jpg"
            val fileType =
                getHApplication().contentResolver.getType(imageUri!!)
                    ?: "image/jpeg"

            val apolloClient =
                Apollo.apolloClient(getApplication())
            val result = UploadImagesHelper.upload(byteArray, fileName, fileType, apolloClient)

            // The name argument is sent as the mutation's title field.
            updateUser(email, displayName, result.toString(), name, selectedCountryCode)
        }
    }

    fun updateUser(
        email: String,
        displayName: String,
        image: String?,
        name: String,
        countryCode: String?,
    ) {
        // viewModelScope runs on the main thread, so setting LiveData values here is valid even
        // when the call comes from uploadImage's background coroutine.
        viewModelScope.launch {
            try {

                val apolloClient = Apollo.apolloClient(getApplication())
                // presentIfNotNull leaves null arguments out of the input instead of sending
                // explicit nulls. doNotStore keeps the mutation result out of the normalized
                // cache.
                val safeFlowMutation = apolloClient.mutation(
                    UpdateUserMutation(
                        UpdateUserInput(
                            email = Optional.presentIfNotNull(email),
                            title = Optional.presentIfNotNull(name),
                            displayName = Optional.presentIfNotNull(displayName),
                            avatar = Optional.presentIfNotNull(image),
                            countryCode3l = Optional.presentIfNotNull(countryCode),
                        )
                    )
                ).doNotStore(true)

                val dataResponse = safeFlowMutation.execute()

                when (dataResponse.hasErrors()) {
                    true -> error.value = dataResponse.errors?.first()
                    false -> userUpdated.value = true
                }

            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Resetting the flag stops LiveData from delivering the last true value again to a new
     * observer.
     */
    fun clearData() {
        userUpdated.value = false
    }

}
