/*
 * Backs the save-recording screen, either writing a new local recording to the database or
 * updating an existing one on the server. callGetRecordingById loads a server recording through
 * Apollo into the recording, featureCollection, error and throwable fields. save runs one of two
 * paths depending on isEdit. Callers set isEdit, hikeRecording, imagesToUpload, imagesToDelete and
 * experiencedIssues before calling save, and observe saved. The edit path reads clientId and id
 * from recording.value, so a recording must already have been delivered; otherwise toString on the
 * null gives the text "null".
 */
package com.pelvotor.hiiker.modules.saveRecording.viewmodel

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import com.pelvotor.hiiker.modules.recordings.db.record.photo_reference.PhotoReferenceEntity
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import com.pelvotor.hiiker.type.ReviewAttributes
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveRecordingViewModel(application: Application) : AndroidViewModel(application) {
    private val recordingsRepository: RecordingsRepository = RecordingsRepository(application)
    var hikeRecording: HikeRecording? = null
    var hikeRecordingId: Long? = null
    /**
     * Receives any exception thrown while querying or collecting in callGetRecordingById.
     */
    var throwable : MutableLiveData<Throwable> = MutableLiveData()
    var isEdit : Boolean = false

    var recording: MutableLiveData<GetRecordedTrailsByIdQuery.Recording> = MutableLiveData()
    /**
     * Holds the first GraphQL error of a response that has errors, or null when that response
     * carries no error list.
     */
    var error: MutableLiveData<Error?> = MutableLiveData()

    var referenceId: String? = null
    var existingTitle: String? = null
    var existingDescription: String? = null

    var isCuratedTrailRecording: Boolean = false

    var experiencedIssues = false

    var imagesList = arrayListOf<String>()
    var imagesToUpload = arrayListOf<Uri>()
    var existingImages = arrayListOf<GetRecordedTrailsByIdQuery.Image>()

    /**
     * Starts with one element, so its size is one before any image is added.
     */
    var imagesToDisplay = arrayListOf("")

    var imagesToDelete = arrayListOf<GetRecordedTrailsByIdQuery.Image>()

    var featureCollection: FeatureCollection? = null
    /**
     * With CacheAndNetwork the flow can emit a cached response and then a network response, so
     * recording and featureCollection may be set twice for one call.
     */
    fun callGetRecordingById(recordingId: String){
        viewModelScope.launch{
            try{
                val response = Apollo.apolloClient(getApplication()).query(
                    GetRecordedTrailsByIdQuery(
                        input = recordingId
                    )
                ).fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow()
                response.collect { apolloResponse ->
                    withContext(Dispatchers.Main) {
                        // featureCollection is parsed before recording is posted, so an observer
                        // of recording can already read the matching line geometry.
                        if(!apolloResponse.hasErrors()){
                            featureCollection = FeatureCollection.fromJson(apolloResponse.data!!.recording.lineString!!)
                            recording.value = apolloResponse.data!!.recording
                        } else{
                            error.value = apolloResponse.errors?.first()
                        }
                    }

                }
            }
            catch (e: Throwable){
                // LiveData.value must be set on the main thread, so the failure is posted from a
                // coroutine on Dispatchers.Main.
                viewModelScope.launch(Dispatchers.Main){
                    //set the model alert value
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Set to true once either save path has finished its work.
     */
    var saved: MutableLiveData<Boolean> = MutableLiveData()
    fun save(activity: WeakReference<Activity?>, hikeRecordingId:Long, recordingName: String, recordingDescription: String?, recordingIsPublic: Boolean, reviewAttributes: ReviewAttributes? = null, feedback: String? = null){
        // Runs on Dispatchers.Default because the DAO calls and image file writes below are
        // blocking.
        viewModelScope.launch(Dispatchers.Default) {
                if(!isEdit){
                    //Generating random string
                    val randomString = RandomStringGenerator.generateRandomString()

                    //Saving image to file
                    val updatedImagesListSavedInParent = ImagesUploadService.saveImageToFile(imagesToUpload,"recorded", randomString)

                    //saving images to db
                    updatedImagesListSavedInParent.forEach {
                        // Each stored image path becomes a photo reference linked to
                        // hikeRecordingId.
                        insertPhoto(
                            PhotoReferenceEntity(0L, it, hikeRecordingId)
                        )
                    }

                    //Keeping the reference ids
                    val followedRecordingTrailId = if(hikeRecording?.recordingType == "PreviousRecordedRecording") {
                        hikeRecording?.referenceTrailId
                    } else {
                        null
                    }

                    // At most one of the three followed ids receives referenceTrailId, chosen by
                    // recordingType. For example, "PreviousPlanRecording" fills only
                    // followedPlannedTrailId. If hikeRecording is null, all three stay null.
                    val followedPlannedTrailId = if(hikeRecording?.recordingType == "PreviousPlanRecording") {
                        hikeRecording?.referenceTrailId
                    } else {
                        null
                    }

                    val followedCuratedTrailId = if(hikeRecording?.recordingType == "CuratedRecording") {
                        hikeRecording?.referenceTrailId
                    } else {
                        null
                    }

                    // All local database writes finish here before the user sees the recording as
                    // saved.
                    addToLocalDbAndSync(activity, hikeRecordingId, recordingName, recordingDescription, recordingIsPublic, experiencedIssues,feedback, randomString, followedPlannedTrailId, followedRecordingTrailId, followedCuratedTrailId, reviewAttributes)
                    // The 3000 ms delay runs on Main, so saved flips only after it. uploadAll
                    // starts only after saved is set.
                    withContext(Dispatchers.Main){
                        //Wait 3 seconds before marking the recording as saved
                        delay(3000)
                        saved.value = true
                    }
                    ImagesUploadService.uploadAll()
                } else {
                    // The edit path saves no local metadata. It removes deleted images, stores the
                    // new files under the recording's clientId, and updates the server record. It
                    // then uploads the images, logs an edited activity and marks the recording
                    // saved, with no delay.
                    RecordingSyncService.deleteImagesOnFirebase(imagesToDelete)
                    val imagesToUploadOnServer = ImagesUploadService.saveImageToFile(imagesToUpload, "recorded", recording.value?.clientId.toString())
                    RecordingSyncService.updateRecordingOnServer(recording.value?.clientId.toString(), recording.value?.id.toString(), recordingName, recordingDescription, reviewAttributes, recordingIsPublic, imagesToUploadOnServer, hikeRecordingId)
                    ImagesUploadService.uploadAll()
                    HiikerActivityHelper.createHiikerActivity(recording.value?.id.toString(), HiikerActivityAction.edited, HiikerActivityItem.recording)
                    withContext(Dispatchers.Main){
                        saved.value = true
                    }
                }
            }
    }

    /**
     * The five update steps run in order, synchronously on the caller's thread, and only then is
     * sync launched. Sync uses MainActivity's lifecycleScope while that activity is still
     * referenced, otherwise viewModelScope. So its lifetime follows the activity when one is
     * available.
     */
    private fun addToLocalDbAndSync(activity: WeakReference<Activity?>, hikeRecordingId: Long, recordingName: String,  recordingDescription: String?, recordingIsPublic: Boolean, experiencedIssues: Boolean, feedback: String?, randomString: String, followedPlannedTrailId: String?, followedRecordedTrailId: String?, followedCuratedTrailId: String?, reviewAttributes: ReviewAttributes?) {
        addFollowedTrailsId(hikeRecordingId, followedPlannedTrailId, followedRecordedTrailId, followedCuratedTrailId)
        updateNameDescription(hikeRecordingId,recordingName, recordingDescription, recordingIsPublic)
        updateClientId(hikeRecordingId, randomString)
        // Receives the experiencedIssues property as set by the screen, together with the
        // free-text feedback.
        updateExperiencedIssues(hikeRecordingId, experiencedIssues, feedback)
        updateReview(hikeRecordingId, reviewAttributes)
        ((activity.get() as? MainActivity)?.lifecycleScope ?: viewModelScope).launch{
            RecordingSyncService.sync()
        }
    }

    /**
     * Does nothing when reviewAttributes is null. Otherwise rating must be present, or the !!
     * throws inside the save coroutine.
     */
    private fun updateReview(hikeRecordingId: Long, reviewAttributes: ReviewAttributes?) {
        if(reviewAttributes != null){
           recordingsRepository.recordingsDAO.updateReviewBody(reviewAttributes.body.toString(), hikeRecordingId)
            recordingsRepository.recordingsDAO.updateRating(reviewAttributes.rating.getOrNull()!!, hikeRecordingId)
        }
    }

    /**
     * Each field is written in its own DAO call. A null description is written as given.
     */
    private fun updateNameDescription(hikeRecordingId: Long, recordingName: String,  recordingDescription: String?, recordingIsPublic: Boolean) {
        recordingsRepository.recordingsDAO.updateRecordingTitle(recordingName, hikeRecordingId)

        recordingsRepository.recordingsDAO.updateRecordingDescription(recordingDescription, hikeRecordingId)

        recordingsRepository.recordingsDAO.updateRecordingIsPublic(recordingIsPublic, hikeRecordingId)
    }

    /**
     * All three ids are written even when null, so the columns always match the current
     * recordingType. The curated id goes through updateReferenceTrailId.
     */
    private fun addFollowedTrailsId(hikeRecordingId: Long, followedPlannedTrailId: String?, followedRecordedTrailId: String?, followedCuratedTrailId: String?) {

        recordingsRepository.recordingsDAO.updateFollowedPlannedTrailId(followedPlannedTrailId, hikeRecordingId)

        recordingsRepository.recordingsDAO.updateFollowedRecordingTrailId(followedRecordedTrailId, hikeRecordingId)

        recordingsRepository.recordingsDAO.updateReferenceTrailId(followedCuratedTrailId, hikeRecordingId)
    }

    /**
     * The issue flag and the feedback text are stored separately. Feedback may be null.
     */
    private fun updateExperiencedIssues(hikeRecordingId: Long, experiencedIssues: Boolean, feedback: String?) {

        recordingsRepository.recordingsDAO.updateRecordingHasIssues(experiencedIssues, hikeRecordingId)

        recordingsRepository.recordingsDAO.updateRecordingIssues(feedback, hikeRecordingId)

    }

    /**
     * Returns the stored location points for the given recording id through the locations DAO.
     */
    suspend fun getAllLocationsAsync(recordId: Long): List<LocationRecord> {
        return recordingsRepository.locationsDAO.getAllLocationsAsync(recordId)
    }

    fun getRecordingByIdSync(hikeRecordingId: Long): HikeRecording? {
        return recordingsRepository.recordingsDAO.getRecordingByIdSync(hikeRecordingId)
    }

    /**
     * The local id of the recording the screen was opened for. In edit mode "id" is the server id,
     * a String, and the local recording with it gives the id. getLong returns 0 when the key is
     * absent or not a Long, so this is null only when the arguments themselves are null.
     */
    fun hikeRecordingIdFrom(arguments: Bundle?): Long? =
        arguments?.getString("id")?.let { recordingsRepository.recordingsDAO.getRecordingByServerIdSync(it)?.id }
            ?: arguments?.getLong("id")

    /**
     * Writes the review body and rating straight to the local recording, independent of save.
     */
    fun addReview(hikeRecordingId: Long, rating: Int, review: String) {
        recordingsRepository.recordingsDAO.updateReviewBody(review, hikeRecordingId)
        recordingsRepository.recordingsDAO.updateRating(rating,hikeRecordingId)
    }

    /**
     * Inserts one photo reference through the photo DAO, on the caller's thread.
     */
    private fun insertPhoto(photoReferenceEntity: PhotoReferenceEntity) {
        recordingsRepository.photoReferenceDAO.insert(photoReferenceEntity)
    }

    /**
     * Writes the generated client id only when none is stored, so a recording keeps its first
     * client id across repeated saves.
     */
    private fun updateClientId(hikeRecordingId: Long, randomString: String) {
        // Uses a repository built from hApplication rather than the view model's own
        // recordingsRepository.
        val recordingsRepository = RecordingsRepository(hApplication)
        if(getClientId(hikeRecordingId) == null){
            recordingsRepository.recordingsDAO.updateRecordingClientId(randomString, hikeRecordingId)
        }
    }

    /**
     * Reads the stored client id for the recording. A null result is what lets updateClientId
     * write one.
     */
    private fun getClientId(hikeRecordingId: Long): String? {
        val recordingsRepository = RecordingsRepository(hApplication)
        return recordingsRepository.recordingsDAO.getRecordingClientId(hikeRecordingId)
    }


}
