/*
 * Uploads a locally stored hike recording to the server as a create-recording GraphQL mutation and
 * reports the outcome through two LiveData fields. uploadRecordingToServer reads the recording's
 * photos on the calling thread and builds a review only for curated recordings. In a coroutine it
 * then loads the stored locations, turns them into the mutation's track fields and passes the
 * finished mutation to uploadRecording. uploadRecording sends the mutation without caching the
 * reply, writes the returned server and review ids back to the local database, and then sets
 * success or error on the main thread.
 */
package com.pelvotor.hiiker.modules.pendingData.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.CreateRecordingMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.toCourse
import com.pelvotor.hiiker.extensions.toCourseAccuracy
import com.pelvotor.hiiker.extensions.toHorizontalAccuracy
import com.pelvotor.hiiker.extensions.toSpeed
import com.pelvotor.hiiker.extensions.toSpeedAccuracy
import com.pelvotor.hiiker.extensions.toTimeStamps
import com.pelvotor.hiiker.extensions.toVerticalAccuracy
import com.pelvotor.hiiker.extensions.toWKT
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.type.CreateRecordingInput
import com.pelvotor.hiiker.type.ImageAttributes
import com.pelvotor.hiiker.type.ReviewAttributes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingPendingDataViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set only to true, and only after the server ids have been saved locally.
     */
    var success: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the first GraphQL error message, or a thrown exception's message.
     */
    var error: MutableLiveData<String> = MutableLiveData()


    fun uploadRecordingToServer(
        hikeRecording: HikeRecording
    ) {
        val repository = RecordingsRepository(hApplication)
        val clientId = hikeRecording.clientId
        // Photos are read synchronously, before the coroutine starts, so this runs on the caller's
        // thread.
        val photos = repository.photoReferenceDAO.getAllPhotosSync(hikeRecording.id)
        // A review is built only when recordingType is exactly "CuratedRecording". In every other
        // case it is null, and the review field below still sends it as an explicit present null.
        val review = if (hikeRecording.recordingType == "CuratedRecording")
            ReviewAttributes(
                id = Optional.present(hikeRecording.reviewId),
                rating = Optional.present(hikeRecording.rating),
                body = Optional.presentIfNotNull(hikeRecording.review)
            ) else null
        // Every photo becomes one image attribute tied to the recording's clientId with type
        // "recorded". No photos gives an empty list, which is still sent.
        val images = photos.map {
            ImageAttributes(
                parentClientId = Optional.present(clientId),
                firebaseImageReference = Optional.present(it.filePathToPhoto),
                imageableType = Optional.present("recorded")
            )
        }

        viewModelScope.launch {
            // Every location-based field below is derived from this one list.
            val locations = repository.locationsDAO.getAllLocationsAsync(hikeRecording.id)
            // Title, followed recording id and isPublic use presentIfNotNull, so they are left out
            // when null. The other fields are always sent, even as null. Elapsed seconds are cut
            // to an Int by toInt.
            val updateRecordingInput = CreateRecordingInput(
                title = Optional.presentIfNotNull(hikeRecording.title),
                body = Optional.present(hikeRecording.description),
                lineString = Optional.present(
                    locations.toWKT()
                ),
                horizontalAccuracy = Optional.present(locations.toHorizontalAccuracy()),
                verticalAccuracy = Optional.present(locations.toVerticalAccuracy()),
                speed = Optional.present(locations.toSpeed()),
                speedAccuracy = Optional.present(locations.toSpeedAccuracy()),
                course = Optional.present(locations.toCourse()),
                courseAccuracy = Optional.present(locations.toCourseAccuracy()),
                elapsedSeconds = Optional.present(hikeRecording.toElapsedSeconds().toInt()),
                timeStamps = Optional.present(locations.toTimeStamps()),
                recordingId = Optional.presentIfNotNull(hikeRecording.followedRecordingId),
                plannedTrailId = Optional.present(hikeRecording.followedPlannedId),
                trailId = Optional.present(hikeRecording.trailId),
                review = Optional.present(review),
                clientId = Optional.present(clientId),
                public = Optional.presentIfNotNull(hikeRecording.isPublic),
                imagesAttributes = Optional.present(images),
                experiencedIssue = Optional.present(hikeRecording.experiencedIssues),
                experiencedIssueDescription = Optional.present(hikeRecording.issueDescription)
            )
            val mutation = CreateRecordingMutation(updateRecordingInput)
            // The mutation is sent from a second coroutine launched in the same viewModelScope.
            uploadRecording(hikeRecording,mutation)
        }
    }

    internal fun uploadRecording(
        hikeRecording: HikeRecording,
        recording: CreateRecordingMutation
    ) {
        viewModelScope.launch {
            try {
                // doNotStore(true) keeps the reply out of Apollo's normalized cache. The flow is
                // collected, and each response it emits takes one of the branches below.
                Apollo.apolloClient(hApplication)
                    .mutation(mutation = recording)
                    .doNotStore(true)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) {
                            // Only the first error's message is shown. If the error list is null,
                            // error is set to null.
                            val error = response.errors
                            withContext(Dispatchers.Main) {
                                this@RecordingPendingDataViewModel.error.value =
                                    error?.first()?.message
                            }
                        } else {
                            // The !! throws when data or the id is missing. The catch below then
                            // reports it as an error.
                            val recordingCreation = response.data!!.createRecording
                            val recordingId = recordingCreation.id!!
                            //Update server id for the recording
                            val repository = RecordingsRepository(hApplication)
                            // Links the local recording (hikeRecording.id) to the id the server
                            // assigned.
                            repository.recordingsDAO.updateServerId(recordingId,hikeRecording.id)
                            // Stores the server's review id for the recording. This is null when
                            // no review came back.
                            repository.recordingsDAO.updateCuratedTrailReview(hikeRecording.id,recordingCreation.review?.id)

                            withContext(Dispatchers.Main) {
                                success.value = true
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Any Throwable from the request, the collection or the database updates ends up
                // here.
                withContext(Dispatchers.Main) {
                    // The cause's message is reported when present; otherwise the exception's own
                    // message or description is used.
                    error.value = e.cause?.message ?: e.message ?: e.toString()
                }

            }
        }
    }

}
