/*
 * Submits a trail review: any picked images are uploaded first, then either a new review is
 * created or an existing one is updated, with queued image deletions run before the update.
 * uploadImages is the entry point. It collects signed upload ids, then hands over to addReview,
 * which picks deleteImages, updateReview or newReview from isUpdate and the deletion queue.
 * Results go out through LiveData: success flags and the created review, the first GraphQL error
 * of a response with errors, or the cause of an ApolloException. Callers set isUpdate, trailId,
 * reviewId and the image lists before calling uploadImages.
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
import com.pelvotor.hiiker.AddReviewMutation
import com.pelvotor.hiiker.DestroyReviewImageMutation
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.UpdateReviewMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.UploadImagesHelper
import com.pelvotor.hiiker.helpers.getByteArrayFromUri
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.type.CreateReviewInput
import com.pelvotor.hiiker.type.DestroyAttachmentInput
import com.pelvotor.hiiker.type.UpdateReviewInput
import kotlinx.coroutines.launch

class AddReviewViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read in addReview: when true, reviewId is updated; when false, a review is created for
     * trailId.
     */
    var isUpdate = false
    /**
     * Needed only for a new review; when it is null, newReview returns without sending anything or
     * posting any result.
     */
    var trailId: String? = null
    /**
     * Cleared at the start of each submission, so it holds only the ids uploaded for that
     * submission.
     */
    private var uploadedImagesSignedIds = arrayListOf<String>()
    var reviewToEdit: GetTrailQuery.Review? = null
    var imagesToDisplay = arrayListOf<String>()
    var imagesToUpload = arrayListOf<Uri>()
    /**
     * Attachment ids to remove from reviewId before an update; deleteImages drops each id once its
     * deletion succeeds, so failed ids stay queued for a later submission.
     */
    var imagesToDelete = arrayListOf<String>()
    /**
     * Serves as both the update target and the record id for deletions.
     */
    var reviewId = ""

    /**
     * Each failure path posts to error or throwable; nothing else is posted when a submission
     * fails.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var newReviewSuccess = MutableLiveData<Boolean>()
    var updateSuccess = MutableLiveData<Boolean>()
    var newReview = MutableLiveData<AddReviewMutation.CreateReview>()

    fun uploadImages(rating: Double, review: String) {
        viewModelScope.launch {
            uploadedImagesSignedIds.clear()
            if (imagesToUpload.isNullOrEmpty()) {
                addReview(rating, review)
                return@launch
            }
            // Images are handled one at a time in list order, so the signed ids are collected in
            // the same order as imagesToUpload.
            imagesToUpload.withIndex().forEach { (index, image) ->
                val uri = getByteArrayFromUri(getApplication(), image)
                // uri holds the image bytes read through the application; when they cannot be
                // read, no upload is attempted for that image.
                val signedId = if (uri != null) {
                    UploadImagesHelper.upload(
                        uri,
                        image.lastPathSegment ?: "image.jpg",
                        getHApplication().contentResolver.getType(image) ?: "image/jpeg",
                        Apollo.apolloClient(getApplication())
                    ).toString()
                } else {
                    null
                }

                // A null signedId becomes the text "null" through toString and is added like any
                // other id.
                uploadedImagesSignedIds.add(signedId.toString())
                // The review is submitted once the last image has been handled
                if (index == imagesToUpload.size - 1) {
                    addReview(rating, review)
                }
            }
        }
    }

    /**
     * Launches its own coroutine, so uploadImages does not wait for the mutation to finish.
     */
    private fun addReview(rating: Double, comment: String) {
        viewModelScope.launch {
            if (isUpdate) {
                if (imagesToDelete.isNullOrEmpty()) {
                    updateReview(rating, comment)
                } else {
                    deleteImages(rating, comment)
                }
            } else {
                newReview(rating, comment)
            }
        }
    }

    private suspend fun deleteImages(rating: Double, comment: String) {
        try {
            // Loops over a copy because ids are removed from imagesToDelete inside the loop, and
            // removing from the ArrayList being iterated would throw
            // ConcurrentModificationException.
            imagesToDelete.toList().forEach { id ->
                val mutation = DestroyReviewImageMutation(
                    image = DestroyAttachmentInput(
                        recordId = reviewId,
                        recordType = "Review",
                        id = id
                    )
                )
                val response = Apollo.apolloClient(getApplication())
                    .mutation(mutation)
                    .doNotStore(true)
                    .execute()
                // Each deletion is awaited in turn and leaves the queue once it succeeds; the update
                // runs only when every deletion has succeeded. A failed deletion posts its first
                // error and the loop carries on.
                if (!response.hasErrors()) {
                    imagesToDelete.remove(id)
                } else {
                    error.value = response.errors?.first()
                }
            }
            // If any deletion failed, no update is sent and updateSuccess is not posted.
            if (imagesToDelete.isEmpty()) {
                updateReview(rating, comment)
            }
        } catch (e: ApolloException) {
            // The cause is posted when there is one, otherwise the ApolloException itself.
            throwable.value = e.cause ?: e
        }
    }

    private suspend fun newReview(rating: Double, comment: String) {
        // This local trailId shadows the field and gives the mutation a non-null value.
        val trailId = trailId ?: return

        try {
            val query = AddReviewMutation(
                review = CreateReviewInput(
                    trailId = trailId,
                    rating = rating,
                    body = Optional.presentIfNotNull(comment),
                    photosSignedIds = Optional.presentIfNotNull(uploadedImagesSignedIds)
                )
            )
            val response = Apollo.apolloClient(getApplication())
                .mutation(query)
                .doNotStore(true)
                .execute()
            if (!response.hasErrors()) {
                // Success is posted only when the data carries createReview; a response without
                // errors but with a null createReview posts nothing.
                response.data?.createReview?.let {
                    newReviewSuccess.value = true
                    newReview.value = it
                }

            } else {
                error.value = response.errors?.first()
            }
        } catch (e: ApolloException) {
            throwable.value = e.cause ?: e
        }

    }

    private suspend fun updateReview(rating: Double, comment: String) {

        try {
            val mutation = UpdateReviewMutation(
                review = UpdateReviewInput(
                    id = reviewId,
                    rating = Optional.presentIfNotNull(rating),
                    body = Optional.presentIfNotNull(comment),
                    photosSignedIds = Optional.presentIfNotNull(uploadedImagesSignedIds)
                )
            )

            val response = Apollo.apolloClient(getApplication())
                .mutation(mutation)
                .doNotStore(true)
                .execute()

            // The edit activity is recorded once execute returns, whether or not the response has
            // errors; it is skipped only when execute throws.
            HiikerActivityHelper.createHiikerActivity(reviewId, HiikerActivityAction.edited,HiikerActivityItem.review)

            if (!response.hasErrors()) {
                // Only success is posted here; a failed update leaves updateSuccess unchanged and
                // reports through error instead.
                updateSuccess.value = true
            } else {
                error.value = response.errors?.first()
            }
        } catch (e: ApolloException) {
            throwable.value = e.cause ?: e
        }
    }

}
