package com.pelvotor.hiiker.modules.onboarding.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.UploadImagesHelper
import com.pelvotor.hiiker.helpers.getByteArrayFromUri
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import com.pelvotor.hiiker.type.UpdateUserInput
import kotlinx.coroutines.launch

/**
 * What the onboarding pages collect (photo, email, name, country, username) and the page shown,
 * shared by the parent and its pages through the activity; createAccount writes it to the user.
 */
class OnboardingParentViewModel(application: Application) : AndroidViewModel(application) {

    /** The page shown, 1 to 5, as the parent's tabs count it. */
    val currentPage = MutableLiveData<Int>()
    val error = MutableLiveData<Error>()
    val throwable = MutableLiveData<Throwable>()
    val userUpdated = MutableLiveData<Boolean>()

    var imageUri: Uri? = null
    var email: String? = null
    var fullName: String? = null
    var country: Countries? = null
    var userName: String? = null

    /**
     * The chosen photo's bytes, read when it is chosen: the photo page deletes its preset photo
     * files when it is left, before the account is written.
     */
    private var imageBytes: ByteArray? = null

    /**
     * The var already has a JVM setter named setImageUri. A nullable and a non-null Uri share one
     * JVM signature, so the name must differ.
     */
    @JvmName("selectImageUri")
    fun setImageUri(uri: Uri) {
        imageUri = uri
        // The bytes are read now, while the chosen file still exists.
        imageBytes = getByteArrayFromUri(getApplication(), uri)
    }

    @JvmName("selectEmail")
    fun setEmail(email: String?) {
        this.email = email
    }

    @JvmName("selectFullName")
    fun setFullName(name: String) {
        fullName = name
    }

    @JvmName("selectCountry")
    fun setCountry(country: Countries) {
        this.country = country
    }

    @JvmName("selectUserName")
    fun setUserName(userName: String) {
        this.userName = userName
    }

    /**
     * Uploads the photo, then writes name, username, email, country and photo to the signed-in
     * user, as the profile editor does. userUpdated turns true once the server has taken it; a
     * GraphQL error goes to error, anything thrown to throwable.
     */
    fun createAccount() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val avatar = imageBytes?.let { bytes ->
                    val uri = imageUri!!
                    // If the Uri has no path segment, the upload is named default_avatar.jpg, and
                    // an unknown type is sent as image/jpeg.
                    val fileName = uri.lastPathSegment ?: "default_avatar.jpg"
                    val fileType = getApplication<Application>().contentResolver.getType(uri)
                        ?: "image/jpeg"
                    UploadImagesHelper.upload(bytes, fileName, fileType, apolloClient)
                }
                val response = apolloClient.mutation(
                    UpdateUserMutation(
                        UpdateUserInput(
                            email = Optional.presentIfNotNull(email),
                            title = Optional.presentIfNotNull(fullName),
                            displayName = Optional.presentIfNotNull(userName),
                            avatar = Optional.presentIfNotNull(avatar),
                            countryCode3l = Optional.presentIfNotNull(country?.code),
                        )
                    )
                ).doNotStore(true).execute()

                if (response.hasErrors()) {
                    // hasErrors() means the error list is present and non-empty, so only the first
                    // error is reported.
                    error.value = response.errors!!.first()
                } else {
                    userUpdated.value = true
                }
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Forgets what this onboarding collected, so the next one starts empty.
     */
    fun clearViewModel() {
        imageUri = null
        imageBytes = null
        email = null
        fullName = null
        country = null
        userName = null
        // Reset to false so that a true left from an earlier onboarding does not fire again for a
        // new observer.
        userUpdated.value = false
    }
}
