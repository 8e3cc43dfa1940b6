/*
 * Uploads finished hike recordings from the local database to the GraphQL backend and edits or
 * removes recording data on the server. A sync call takes the mutex, loads every recording not yet
 * uploaded, skips the one still being recorded, deletes any with fewer than two location points
 * and sends the rest as create-recording mutations with their locations, photos and optional
 * review. A successful create writes the server id and review id back to the local row, runs the
 * Google Fit check and broadcasts a completion intent. Recording updates return a Boolean, and
 * image deletions are queued as JSON in the Firebase Realtime Database.
 */
package com.pelvotor.hiiker.modules.recordings.service

import android.content.Intent
import android.util.Log

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.pelvotor.hiiker.CreateRecordingMutation
import com.pelvotor.hiiker.DestroyImageMutation
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.UpdateRecordingMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.logging.BetterStackLogger
import com.pelvotor.hiiker.extensions.createMutationRef
import com.pelvotor.hiiker.extensions.hiikerJSONMutation
import com.pelvotor.hiiker.helpers.GoogleFitHelper
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceEntity
import com.pelvotor.hiiker.modules.recordings.db.record.toCreateRecordingInput
import com.pelvotor.hiiker.type.DestroyImageInput
import com.pelvotor.hiiker.type.ImageAttributes
import com.pelvotor.hiiker.type.ReviewAttributes
import com.pelvotor.hiiker.type.UpdateRecordingInput

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Singleton, so the mutex and repository are shared by every caller; the repository is built from
 * hApplication when the object is first used.
 */
object RecordingSyncService {

    /**
     * Makes overlapping sync calls run one after another, so two passes never work through the
     * same non-uploaded list at once.
     */
    private val mutex = Mutex()
    private val recordingsRepository = RecordingsRepository(hApplication)

    suspend fun sync() {
        mutex.withLock {
            uploadAll()
        }
    }

    private suspend fun uploadAll() {
        val nonUploadedRecordings = recordingsRepository.recordingsDAO.getAllNonUploadedRecordings()
        // Recordings are handled one at a time, and each upload finishes before the next recording
        // starts.
        nonUploadedRecordings.forEach { hikeRecording ->
            if (!isCurrentRecording(hikeRecording)) {
                if (isValidRecording(hikeRecording)) {
                    uploadToServer(hikeRecording)
                } else {
                    deleteRecording(hikeRecording)
                }
            }
        }
    }

    private fun deleteRecording(hikeRecording: HikeRecording) {
        recordingsRepository.recordingsDAO.deleteRecording(hikeRecording.id)
    }

    /**
     * Queries the current recording again for every candidate; returns false when nothing is
     * recording.
     */
    private fun isCurrentRecording(hikeRecording: HikeRecording): Boolean {
        val currentRecording = recordingsRepository.recordingsDAO.getCurrentRecording()
        return currentRecording != null && hikeRecording.id == currentRecording.id
    }

    /**
     * A recording needs more than one location point to be valid: with 0 or 1 points it returns
     * false and uploadAll deletes the recording.
     */
    private suspend fun isValidRecording(hikeRecording: HikeRecording): Boolean {
        val hikeRecordings = recordingsRepository.locationsDAO.getAllLocationsAsync(hikeRecording.id)
        if (hikeRecordings.size > 1) {
            return true
        }
        return false
    }

    private suspend fun uploadToServer(nonUploadedRecording: HikeRecording) {
        try {
            val records = recordingsRepository.locationsDAO.getAllLocationsAsync(nonUploadedRecording.id)
            // A recording without a client id gets a freshly generated random string, which is
            // stored through the repository before the upload.
            val clientId = nonUploadedRecording.clientId ?: run {
                val randomClientId = RandomStringGenerator.generateRandomString()
                recordingsRepository.updateClientId(randomClientId, nonUploadedRecording.id)
            }

            val photos = recordingsRepository.photoReferenceDAO.getAllPhotosSync(nonUploadedRecording.id)
            // Only recordings whose type is exactly "CuratedRecording" carry a review; the rating
            // is always sent, even when null, while the body is left out when the review text is
            // null.
            val review = if (nonUploadedRecording.recordingType == "CuratedRecording") {
                    ReviewAttributes(
                        rating = Optional.present(nonUploadedRecording.rating),
                        body = Optional.presentIfNotNull(nonUploadedRecording.review)
                    )
            } else null
            uploadRecordingToServer(
                parentMutationId = clientId,
                hikeRecording = nonUploadedRecording,
                locations = records,
                review = review,
                imagesIds = photos
            )
        } catch (e: Throwable) {
            Log.e("***SYNC***", "uploadToServer ${e.message}")
        }
    }

    private suspend fun uploadRecordingToServer(
        parentMutationId: String,
        hikeRecording: HikeRecording,
        locations: List<LocationRecord>,
        review: ReviewAttributes?,
        imagesIds: List<PhotoReferenceEntity>
    ) {
        // Each stored photo becomes an image attribute tied to the recording's client id and its
        // Firebase file path, typed "recorded".
        val imageAttributes = imagesIds.map {
            ImageAttributes(
                parentClientId = Optional.present(parentMutationId),
                firebaseImageReference = Optional.present(it.filePathToPhoto),
                imageableType = Optional.present("recorded")
            )
        }
        val mutation = CreateRecordingMutation(
            recording = hikeRecording.toCreateRecordingInput(parentMutationId, locations, review, imageAttributes)
        )
        try {
            Apollo.apolloClient(hApplication).mutation(mutation)
                .doNotStore(true)
                .toFlow().collect {
                    // GraphQL errors are reported to BetterStack with the first error message and
                    // the Firebase uid, or "anonymous" when signed out; the local row is not
                    // changed.
                    if (it.hasErrors()) {
                        // log the error in the backend
                        BetterStackLogger.log(
                            message = it.errors?.first()?.message.toString(),
                            level = "Exception",
                            properties = mapOf(
                                "Screen" to "RecordingSyncService",
                                "userId" to (FirebaseAuth.getInstance().currentUser?.uid ?: "anonymous")
                            )
                        )
                    } else {
                        // On success the server id and any returned review id are saved locally,
                        // which links the local row to the server record.
                        val createRecordingResponse = it.data!!.createRecording
                        recordingsRepository.recordingsDAO.updateServerId(createRecordingResponse.id!!, hikeRecording.id)
                        recordingsRepository.recordingsDAO.updateCuratedTrailReview(hikeRecording.id, createRecordingResponse.review?.id)
                        GoogleFitHelper.checkGoogleFitIntegrated(
                            hikeRecording = hikeRecording,
                            recording = it.data?.createRecording!!
                        )
                        // Lets other components know that an upload finished; one broadcast is
                        // sent per recording that uploads successfully.
                        val intent = Intent("com.pelvotor.hiiker.ACTION_RECORDING_UPLOAD_COMPLETE")
                        hApplication.sendBroadcast(intent)
                    }
                }
        } catch (e: Throwable) {
            // Exceptions thrown by the request or by the success handling are only logged here.
            Log.e("recording sync", "uploadRecordingToServer: ", e)
        }
    }

    /**
     * Returns true only when the update mutation comes back without errors; GraphQL errors or any
     * thrown exception give false.
     */
    suspend fun updateRecordingOnServer(
        parentMutationId: String,
        id: String,
        name: String?,
        description: String?,
        review: ReviewAttributes?,
        eliteOnly: Boolean,
        imagesIds: ArrayList<String>?,
        hikeRecordingId: Long?
    ): Boolean {
        val imagesAttributes = imagesIds?.map {
            ImageAttributes(
                parentClientId = Optional.present(parentMutationId),
                firebaseImageReference = Optional.present(it),
                imageableType = Optional.present("recorded")
            )
        }
        // Optional.present sends null values explicitly, so a null name, description, review or
        // image list is sent as null rather than left out; eliteOnly goes into the public field.
        val mutation = UpdateRecordingMutation(
            recording = UpdateRecordingInput(
                id = id,
                title = Optional.present(name),
                body = Optional.present(description),
                public = Optional.present(eliteOnly),
                review = Optional.present(review),
                imagesAttributes = Optional.present(imagesAttributes)
            )
        )

        // Only the first complete call sets the result, because CompletableDeferred ignores later
        // completions; for example, an exception after a successful response still returns true.
        val deferredResponse = CompletableDeferred<Boolean>()

        try {
            Apollo.apolloClient(hApplication).mutation(mutation)
                .doNotStore(true)
                .toFlow().collect { response ->
                    if (response.hasErrors()) {
                        deferredResponse.complete(false)
                    } else {
                        // The local review id is updated only when a local recording id was
                        // passed.
                        hikeRecordingId?.let { recordingId ->
                            recordingsRepository.recordingsDAO.updateCuratedTrailReview(recordingId, response.data?.updateRecording?.review?.id)
                        }
                        deferredResponse.complete(true)
                    }
                }
        } catch (e: Throwable) {
            deferredResponse.complete(false)
        }
        return deferredResponse.await()
    }

    /**
     * Images are not deleted directly; each one gets a DestroyImageMutation whose JSON, tagged
     * "Recorded", is written to a new mutation reference, and an image is skipped when that
     * reference is null.
     */
    fun deleteImagesOnFirebase(images: ArrayList<GetRecordedTrailsByIdQuery.Image>) {
        images.map { image ->
            val id = image.id
            val mutation = DestroyImageMutation(image = DestroyImageInput(id = id))
            val reference = FirebaseDatabase.getInstance().createMutationRef()
            reference?.setValue(mutation.hiikerJSONMutation("Recorded"))
        }
    }

    /**
     * Reads every local recording, uploaded or not, through a synchronous DAO call.
     */
    fun getAllRecordingsSync() : List<HikeRecording> {
        return recordingsRepository.recordingsDAO.getAllRecordingsSync()
    }
}
