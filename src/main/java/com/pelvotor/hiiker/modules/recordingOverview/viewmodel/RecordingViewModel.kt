/*
 * Holds the state of one recorded-trail screen and loads, deletes, shares and updates it through
 * Apollo GraphQL calls. Each call runs in a viewModelScope coroutine and collects the response
 * flow. Results are written into MutableLiveData fields on the main thread, and failures go to
 * error and throwable, which are set together. callGetRecordingById also starts the AI model
 * lookup and the question fetch, and updatePrivacy calls it again after its mutation so the screen
 * reloads. In the AI chat flow, checkUserAgreedToAiTerms or updateUserAgreedToAiTerms set openChat
 * and termsAgreed, and clearAgreedToAiTerms resets them before the next round.
 */
package com.pelvotor.hiiker.modules.recordingOverview.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.isFromCache
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.AiQuestionsQuery
import com.pelvotor.hiiker.DestroyRecordingsListQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.SendToGarminQuery
import com.pelvotor.hiiker.UpdateRecordingMutation
import com.pelvotor.hiiker.UpdateUserAiWarningMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.SendToGarminEnum
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.type.UpdateRecordingInput
import com.pelvotor.hiiker.type.UpdateUserInput
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel so every request can build its Apollo client from getApplication()
 * without holding an Activity.
 */
class RecordingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by both callGetRecordingById and callGetSharedRecording, and cleared to null after a
     * successful delete, so observers must handle null.
     */
    var recording: MutableLiveData<GetRecordedTrailsByIdQuery.Recording> = MutableLiveData()

    /**
     * Filled only by callGetSharedRecording, from the shared recording's lineString.
     */
    var featureCollection: MutableLiveData<FeatureCollection> = MutableLiveData()

    /**
     * Holds only the first GraphQL error of a failed response, or null when the failure carried an
     * exception instead.
     */
    var error: MutableLiveData<Error> = MutableLiveData()

    /**
     * Set on every failure branch and in every catch, so it is the one field that reports all
     * errors, including ones thrown outside a response.
     */
    var throwable: MutableLiveData<Throwable> = MutableLiveData()

    /**
     * Set to true only when a delete of exactly one id succeeds. It is never reset here.
     */
    var lastItemDeleted: MutableLiveData<Boolean> = MutableLiveData()

    var selectedPosition: Int? = null

    var reverseTrail = false

    var fromCuratedTrail = false

    var imagesList: ArrayList<String> = arrayListOf()

    var termsAgreed: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Nullable so that clearAgreedToAiTerms can return it to an unset state rather than false.
     */
    var openChat = MutableLiveData<Boolean?>()

    /**
     * The question the user picked. questionsToPass removes it from the list.
     */
    var question: String? = null

    var questions: MutableLiveData<ArrayList<String>> = MutableLiveData()

    /**
     * Default model name, held as a plain mutable field.
     */
    var modelName = "gpt-4o"
    var title: String = ""

    var id: String = ""

    var buttonsVisible: Boolean = true

    /**
     * Starts three independent coroutines, for the model, the questions and the recording. They
     * can finish in any order.
     */
    fun callGetRecordingById(recordingId: String) {
        getActiveAiModel()
        getAiQuestions(recordingId)

        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetRecordedTrailsByIdQuery(recordingId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)

                response
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors() && (!response.isFromCache || (response.exception?.message?.contains(
                                FETCH_FROM_CACHE
                            ) == false))
                        ) {
                            withContext(Dispatchers.Main) {
                                recording.value =
                                    response.data?.recording
                            }
                        } else {
                            // Also reached for a cached emission that passed without an exception.
                            // In that case error becomes null and throwable reads "empty
                            // recording".
                            Log.d("Cache misSS", FETCH_FROM_CACHE)
                            withContext(Dispatchers.Main) {
                                error.value = response.errors?.firstOrNull()
                                throwable.value =
                                    Throwable(response.exception?.message ?: "empty recording")
                            }
                        }
                    }

            } catch (e: Throwable) {
                // Catches failures that escape the flow, such as network exceptions, and logs them
                // before reporting them.
                withContext(Dispatchers.Main) {
                    Log.e("Recordings", "callGetRecordingById: ", e)
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Runs the delete as a query with CacheAndNetwork. Every error-free emission repeats the
     * success block.
     */
    fun deleteRecordingsById(idsList: ArrayList<Int>) {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(DestroyRecordingsListQuery(idsList))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)

                response
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors()) {

                            withContext(Dispatchers.Main) {
                                // With two or more ids, lastItemDeleted stays as it was. Only a
                                // single-id delete signals it.
                                if (idsList.size == 1)
                                    lastItemDeleted.value = true
                                recording.value = null
                                // Shared flags set on the main thread so that other screens reload
                                // the recordings list and the user data.
                                REFRESH_RECORDINGS_LIST = true
                                REFRESH_USER = true
                            }
                        } else {
                            Log.d("Cache misSS", "MISS_$idsList")
                            withContext(Dispatchers.Main) {
                                error.value = response.errors?.firstOrNull()
                                throwable.value =
                                    Throwable(response.exception?.message ?: "There was an error")
                            }
                        }
                    }

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Uses NetworkFirst. Unlike the recording fetch, this check uses == true, so a cached response
     * is accepted only if its exception message contains FETCH_FROM_CACHE.
     */
    fun checkUserAgreedToAiTerms() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetUserAcceptedAiWarningQuery(FirebaseAuth.getInstance().currentUser!!.uid))
                    .fetchPolicy(FetchPolicy.NetworkFirst)

                response
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors() && (!response.isFromCache || (response.exception?.message?.contains(
                                FETCH_FROM_CACHE
                            ) == true))
                        ) {
                            withContext(Dispatchers.Main) {
                                // The terms count as agreed when the user record carries any
                                // acceptedAiWarningAt value. A null user also gives false.
                                termsAgreed.value =
                                    response.data?.user?.acceptedAiWarningAt != null
                                openChat.value = true
                            }
                        } else {
                            Log.d("Cache misсS", FETCH_FROM_CACHE)
                            withContext(Dispatchers.Main) {
                                error.value = response.errors?.firstOrNull()
                                throwable.value =
                                    Throwable(response.exception?.message ?: "There was an error")
                                // On failure the chat still opens, with termsAgreed set to true,
                                // so a failed check lets the user into chat without the warning
                                // prompt.
                                openChat.value = true

                                termsAgreed.value = true
                            }
                        }
                    }

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Records acceptance by sending the current time as acceptedAiWarningAt. doNotStore keeps the
     * mutation result out of the normalized cache.
     */
    fun updateUserAgreedToAiTerms() {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .mutation(
                        UpdateUserAiWarningMutation(
                            UpdateUserInput(
                                acceptedAiWarningAt = Optional.present(
                                    RailsDateUtility.getDateFromTimeStamp(
                                        Date().time
                                    )
                                )
                            )
                        )
                    )
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .doNotStore(true)

                response
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors() && (!response.isFromCache || (response.exception?.message?.contains(
                                FETCH_FROM_CACHE
                            ) == true))
                        ) {
                            // On success both flags become true without reading anything back from
                            // the response data.
                            withContext(Dispatchers.Main) {
                                openChat.value = true
                                termsAgreed.value = true

                            }
                        } else {
                            Log.d("Cache misсS", FETCH_FROM_CACHE)
                            // On failure only error and throwable change. openChat and termsAgreed
                            // keep their previous values.
                            withContext(Dispatchers.Main) {
                                error.value = response.errors?.firstOrNull()
                                throwable.value =
                                    Throwable(response.exception?.message ?: "There was an error")
                            }
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Loads a recording by its public slug and converts it into the same Recording type, so the
     * observers of recording can render it unchanged.
     */
    fun callGetSharedRecording(slug: String) {
        viewModelScope.launch {
            try {
                val response = Apollo.apolloClient(getApplication())
                    .query(GetSharedRecordingQuery(slug))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)

                response
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors() && (!response.isFromCache || (response.exception?.message?.contains(
                                FETCH_FROM_CACHE
                            ) == false))
                        ) {
                            withContext(Dispatchers.Main) {
                                // If data or recordingBySlug is null, the !! throws. The exception
                                // passes out of collect to the outer catch.
                                val shared = response.data?.recordingBySlug!!
                                recording.value = GetRecordedTrailsByIdQuery.Recording(
                                    id = "0",
                                    clientId = null,
                                    updatedAt = shared.updatedAt,
                                    createdAt = shared.createdAt,
                                    lineString = shared.lineString,
                                    body = shared.body,
                                    title = shared.title,
                                    deleted = shared.deleted,
                                    public = true,
                                    bodyLocale = shared.bodyLocale,
                                    richCardCreatedAt = null,
                                    richCardImage = null,
                                    longestDistanceMetersRecording = null,
                                    highestElevationGainMetersRecording = null,
                                    longestDurationSecondsRecording = null,
                                    highestElevationRecording = null,
                                    startAddress = shared.startAddress?.let { GetRecordedTrailsByIdQuery.StartAddress(it.regionCountry) },
                                    images = shared.images?.map { image ->
                                        GetRecordedTrailsByIdQuery.Image(
                                            id = image.id,
                                            file = GetRecordedTrailsByIdQuery.File(image.file?.url),
                                            firebaseImageReference = null
                                        )
                                    },
                                    elapsedSeconds = shared.elapsedSeconds,
                                    distanceMeters = shared.distanceMeters,
                                    elevationGainMeters = shared.elevationGainMeters,
                                    errors = null,
                                    timeStamps = shared.timeStamps,
                                    verticalAccuracy = null,
                                    horizontalAccuracy = null,
                                    course = null,
                                    courseAccuracy = null,
                                    altitudes = null,
                                    distances = null,
                                    speed = null,
                                    thumbnailUrl = shared.thumbnailUrl,
                                    speedAccuracy = null,
                                    shareableUrl = shared.shareableUrl,
                                    recording = null,
                                    plannedTrail = null,
                                    review = null,
                                    trail = null,
                                    gpsIntervalSeconds = null,
                                    gpsMinAccuracy = null,
                                    gpsMinIntervalDouble = null,
                                    gpsService = null,
                                )
                                // Parses the GeoJSON in lineString. featureCollection becomes null
                                // when lineString is null, and malformed JSON throws to the outer
                                // catch.
                                featureCollection.value =
                                    shared.lineString?.let {
                                        FeatureCollection.fromJson(
                                            it
                                        )
                                    }
                            }
                        } else {
                            Log.d("Cache mis", FETCH_FROM_CACHE)
                            withContext(Dispatchers.Main) {
                                error.value = response.errors?.firstOrNull()
                                throwable.value =
                                    Throwable(response.exception?.message ?: "There was an error")
                            }
                        }
                    }

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Uses the client's default fetch policy and collects every emission. An exception here is
     * only logged and is never sent to throwable.
     */
    private fun getActiveAiModel() {
        viewModelScope.launch {
            try {
                val flow =
                    Apollo.apolloClient(getApplication())
                        .query(
                            GetUserQuery(
                                FirebaseAuth.getInstance().currentUser!!.uid
                            )
                        )
                        .toFlow()

                flow.collect { response ->
                    if (response.data != null) {
                        withContext(Dispatchers.Main) {
                            // The model is named by the user's active "ai_model_v2:<name>" setting.
                            ActiveAiModelCollector(this@RecordingViewModel).emit(response)
                        }
                    } else {
                        // Uses postValue, which can be called from any thread, while the other
                        // branches switch to the main dispatcher first.
                        throwable.postValue(Throwable("No model"))
                    }
                }

            } catch (e: Throwable) {
                Log.e("ai model", "getActiveAiModel: ", e)
            }
        }
    }

    var isDescriptionExpanded = false

    /**
     * Each emission replaces the whole list. When aiQuestions is null, the result is an empty list
     * rather than null.
     */
    fun getAiQuestions(trailId: String) {
        viewModelScope.launch {
            try {
                val flow =
                    Apollo.apolloClient(getApplication())
                        .query(
                            AiQuestionsQuery(
                                trailId,
                                TrailType.Recorded.toGraphString()
                            )
                        )
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .toFlow()

                flow.collect { response ->
                    if (response.data != null) {
                        withContext(Dispatchers.Main) {
                            questions.value = arrayListOf<String>().apply {
                                response.data?.aiQuestions?.let { addAll(it) }
                            }
                        }
                    } else {
                        // Missing data is reported with the same "No model" message as in
                        // getActiveAiModel.
                        throwable.postValue(Throwable("No model"))
                    }
                }

            } catch (e: Throwable) {
                throwable.postValue(e)
            }
        }
    }

    // Drops the currently asked question from the list before handing it on
    fun questionsToPass(): ArrayList<String> {
        // Changes the list held by the LiveData in place, so observers are not notified, and
        // returns that same instance. The !! throws if questions has not loaded yet. A null
        // question removes nothing.
        questions.value!!.remove(question)
        return questions.value!!
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun clearAgreedToAiTerms() {
        openChat.value = null
        termsAgreed.value = null
        question = null
    }

    var sentToGarmin = MutableLiveData<Boolean>()

    /**
     * Uses execute for a single response instead of a flow. Success is reported when the response
     * has no errors.
     */
    fun sendToGarmin() {
        viewModelScope.launch {
            try {
                val response =
                    Apollo.apolloClient(getApplication()).query(
                        SendToGarminQuery(
                            recording.value?.id!!,
                            SendToGarminEnum.Recording.toServerType()
                        )
                    )
                        .doNotStore(true)
                        .execute()
                withContext(Dispatchers.Main) {
                    if (!response.hasErrors()) {
                        sentToGarmin.value = true
                    } else {
                        // On errors, the result depends on the first error message. For example,
                        // "sent success" gives true, "failed" gives false, and a null message
                        // gives null.
                        sentToGarmin.value = response.errors?.first()?.message?.contains("success")
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    Log.e("garmin error", "sendToGarmin: ", e)
                    throwable.value = e
                }
            }
        }
    }

    fun updatePrivacy(isPublic: Boolean) {
        // Runs on Dispatchers.Default, so the LiveData value is read off the main thread and
        // throwable is set only after switching to Main.
        viewModelScope.launch(Dispatchers.Default) {
            val input = recording.value!!.id!!

            val mutation = UpdateRecordingMutation(
                UpdateRecordingInput(
                    id = input,
                    public = Optional.present(isPublic)
                )
            )
            try {
                val apolloClient = Apollo.apolloClient(hApplication)

                // The response is not inspected. execute returns GraphQL errors in the response
                // instead of throwing, so the reload below runs even when the mutation reports
                // errors.
                apolloClient.mutation(mutation).doNotStore(true).execute()
                // Fetches the recording again so observers see the new privacy value. This also
                // restarts the model and question fetches.
                callGetRecordingById(recording.value!!.id!!)
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }
}
