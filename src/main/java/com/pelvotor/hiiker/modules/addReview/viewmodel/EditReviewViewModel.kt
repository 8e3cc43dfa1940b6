/*
 * Edits an existing trail review. Queued local images are uploaded to Firebase Storage one at a
 * time and their download URLs are collected. Queued server-side image deletions then run through
 * Apollo, and finally the review's rating, body and photo URLs are sent in one update mutation.
 * Outcomes reach observers through three LiveData fields: updateSuccess on success, error with the
 * first GraphQL error, and throwable for exceptions. Callers set reviewId and fill imagesToUpload
 * and imagesToDelete before calling uploadImages, the public entry point.
 */
package com.pelvotor.hiiker.modules.addReview.viewmodel

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.exception.ApolloException
import com.google.firebase.storage.FirebaseStorage
import com.pelvotor.hiiker.DestroyReviewImageMutation
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.UpdateReviewMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.type.DestroyAttachmentInput
import com.pelvotor.hiiker.type.UpdateReviewInput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class EditReviewViewModel(application: Application) : AndroidViewModel(application) {
    var reviewToEdit: GetParkBySlugQuery.TrailReview? = null
    var trailId: String? = null
    /**
     * Download URLs from the latest upload pass; they are cleared only when that pass has images,
     * and they become the photos field of the update.
     */
    private var uploadedImages = ArrayList<String>()
    var imagesToDisplay = ArrayList<String>()
    var imagesToUpload = ArrayList<Uri>()
    var reviewId: String = ""
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var updateSuccess = MutableLiveData<Boolean>()
    var imagesToDelete = ArrayList<String>()

    fun uploadImages(rating: Double, review: String) {
        viewModelScope.launch {
            if (imagesToUpload.isEmpty()) addReview(rating, review)
            else {
                uploadedImages.clear()
                // Each await suspends, so uploads run strictly in order. With 3 images, addReview
                // runs only after index 2 succeeds. A failed index posts its throwable and the
                // loop moves on, so the review is added only if the last image succeeds.
                imagesToUpload.indices.forEach { i ->
                    val ref = FirebaseStorage.getInstance().reference.child("Public/${imagesToUpload[i].lastPathSegment}")
                    try {
                        val uploadTask = ref.putFile(imagesToUpload[i])
                        uploadTask.await().storage.downloadUrl.await().also { uploadedImages.add(it.toString()) }

                        //Only when all pics have been uploaded
                        if (i == imagesToUpload.size - 1) {
                            //add review into the DB
                            addReview(rating, review)
                        }
                    } catch (throwable: Throwable) {
                        // LiveData.value must be set on the main thread.
                        withContext(Dispatchers.Main) { this@EditReviewViewModel.throwable.value = throwable }
                    }
                }
            }
        }
    }

    /**
     * Deletions are done first when any are queued, and deleteImages then calls updateReview
     * itself.
     */
    private fun addReview(rating: Double, reviewText: String) {
        viewModelScope.launch {
            if (imagesToDelete.isEmpty()) updateReview(rating, reviewText)
            else deleteImages(rating, reviewText)
        }
    }

    private suspend fun deleteImages(rating: Double, reviewText: String) {
        try {
            // The loop runs over a copy because successful ids are removed from imagesToDelete
            // inside it.
            imagesToDelete.toList().forEach {
                val imageToDelete = Apollo.apolloClient(getApplication()).mutation(
                    DestroyReviewImageMutation(
                        DestroyAttachmentInput(
                            recordId = reviewId,
                            recordType = "Review",
                            id = it
                        )
                    )
                ).doNotStore(true)
                val response = imageToDelete.execute()

                // A deleted image leaves the queue; an error is posted but the loop keeps
                // deleting.
                if (!response.hasErrors()) imagesToDelete.remove(it)
                else error.value = response.errors?.first()
            }
            // If any deletion returned errors, its id stays queued and the update is skipped.
            if (imagesToDelete.isEmpty()) { //Only update if all the images have been deleted
                updateReview(rating, reviewText)
            }

        } catch (throwable: ApolloException) {
            // The cause is posted when there is one, otherwise the ApolloException itself.
            this.throwable.value = throwable.cause ?: throwable
        }
    }

    private suspend fun updateReview(rating: Double, reviewText: String) {
        try {
            // presentIfNotNull always yields a present value here because none of the arguments is
            // null, so an empty URL list is still sent as photos.
            val updateReview =
                Apollo.apolloClient(getApplication()).mutation(
                    UpdateReviewMutation(
                        UpdateReviewInput(
                            id = reviewId,
                            rating = Optional.presentIfNotNull(rating),
                            body = Optional.presentIfNotNull(reviewText),
                            photos = Optional.presentIfNotNull(uploadedImages)
                        )
                    )
                ).doNotStore(true)

            val response = updateReview.execute()
            // The activity is recorded after every executed mutation, even when the response
            // carries errors.
            HiikerActivityHelper.createHiikerActivity(reviewId, HiikerActivityAction.edited, HiikerActivityItem.review)


            // Only the first GraphQL error is posted, and further errors are dropped.
            if (!response.hasErrors()) updateSuccess.value = true
            else error.value = response.errors?.first()
        } catch (throwable: ApolloException) {
            this.throwable.value = throwable.cause ?: throwable
        }
    }
}
