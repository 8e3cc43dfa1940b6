/*
 * Holds the state of a hike-recording screen and loads the guide track that the recording follows.
 * getStateFromArgs merges navigation arguments with any recording stored as current in the local
 * database, then picks a GraphQL query by recording type; results go to collector functions and
 * failures go to error handlers on the main thread. The guide track is published through a
 * StateFlow, while trail data and errors are held in LiveData fields. The other methods read and
 * write recordings and their location points through the repository's DAOs, keyed by
 * hikeRecordingId, which must be set before any update method runs.
 */
package com.pelvotor.hiiker.modules.recording.viewmodels

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.GetTrailIDQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.recording.enums.RecordingFragmentState
import com.pelvotor.hiiker.modules.recording.enums.RecordingType
import com.pelvotor.hiiker.modules.recordings.db.record.HikeRecording
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RecordingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Exposed LiveData
     */
    var trail = MutableLiveData<GetTrailQuery.TrailByUrl?>()
    /**
     * Filled from the "url" argument in getStateFromArgs and read with a non-null assertion by
     * getCuratedTrailByUrl, so it must be set before that fetch starts.
     */
    var trailUrl = MutableLiveData<String?>()
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    // FeatureCollection as a StateFlow
    private val _guideTrackFeatureCollection = MutableStateFlow<FeatureCollection?>(null)
    /**
     * Read-only view of the guide track. Null means no track is loaded, or that one of the fetches
     * that reset it has started again.
     */
    val guideTrackFeatureCollection: StateFlow<FeatureCollection?> =
        _guideTrackFeatureCollection.asStateFlow()

    /**
     * Read by reverseCuratedTrailIfNeeded when a curated trail's feature collection is built.
     */
    var reverseTrail = false

    /**
     * New recording params
     */
    val recordingsRepository: RecordingsRepository = RecordingsRepository(application)
    var showUserLocation = false

    var type: String = RecordingType.NewRecording.name
    var mapStyle: MapStyleV3? = null
    var hikeRecordingId: Long? = null
    var slug: String? = null
    var referenceId: String? = null
    /**
     * Parsed by convertToMs, which accepts only "mm:ss" or "hh:mm:ss", so this default gives zero
     * milliseconds.
     */
    var time: String = "00:00"
    var elapsedTimeMs: Long = 0

    var title: String? = null
    var existingRecordingId: String? = null
    var fromTrack = true
    var elapsedTime: String = "00:00"
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var markerType: MarkerType

    var state = RecordingFragmentState.initial

    var showElevationProfile: Boolean = true
    var isElevationProfileExpanded: Boolean = false
    var buttonsVisible: Boolean = true

    var totalDistancesMeters: Double = 0.0
    var totalElevationGainMeters: Double = 0.0
    var maxElevationMeters: Double = 0.0

    var newLocation: LocationRecord? = null
    var featureCollection: FeatureCollection? = null

    /**
     * Planned recordings params
     */
    var planId: String? = null

    /**
     * Arguments are read first, and a recording marked current in the database then overrides
     * type, slug, state, time and referenceId. This lets a resumed session keep its stored
     * settings over whatever the screen was opened with. hikeRecordingId is set only in that case.
     * The type chosen at the end decides which fetch starts. Reverse, location and map-style flags
     * are read after the fetch has been launched.
     */
    fun getStateFromArgs(arguments: Bundle?) {
        type = arguments?.getString("type") ?: RecordingType.NewRecording.name
        slug = arguments?.getString("slug")
        referenceId = arguments?.getString("referenceId")

        val existingRecording: HikeRecording? = recordingsRepository.recordingsDAO.getCurrentRecording()

        if (existingRecording != null) {
            hikeRecordingId = existingRecording.id
            slug = existingRecording.trailSlug
            type = existingRecording.recordingType ?: RecordingType.NewRecording.name
            state = RecordingFragmentState.fromString(
                existingRecording.recordingState ?: RecordingFragmentState.initial.name
            )
            time = existingRecording.lastRecordedTime.toString()
            referenceId = existingRecording.referenceTrailId
        }

        // Type names are compared as strings, so a stored type that matches no RecordingType name
        // starts no fetch.
        when (type) {
            RecordingType.PreviousRecordedRecording.name -> {
                getSelectedRecording(referenceId, slug)
            }

            RecordingType.PreviousPlanRecording.name -> {
                getSelectedPlan(referenceId, slug)
            }

            RecordingType.NewRecording.name -> {
                fromTrack = false
            }

            RecordingType.CuratedRecording.name -> {
                // The "url" argument is only used when no stored recording was found; otherwise, or
                // without it, the trail URL is looked up from referenceId instead.
                trailUrl.value = if (existingRecording == null) arguments?.getString("url") else null
                if (trailUrl.value != null) {
                    getCuratedTrailByUrl()
                } else {
                    getCuratedTrailUrlFromId(referenceId)
                }
            }
        }

        // reverseTrail keeps its current value unless the argument is present.
        if (arguments?.containsKey("reverse") == true) {
            reverseTrail = arguments.getBoolean("reverse", false)
        }

        showUserLocation = arguments?.getBoolean("showUserLocation", false) ?: false
        val style = arguments?.getString("mapStyle")
        if (style != null) {
            mapStyle = MapStyleV3.getMapStyleFromString(style)
        }
    }

    /**
     * GEO FEATURE COLLECTION
     */
    private fun getCuratedTrailUrlFromId(trailId: String?) {
        // A null trailId makes the non-null assertion throw inside the try, so the failure goes to
        // the error handler instead of crashing. With CacheAndNetwork, Apollo can emit a cached
        // response and then a network response, so the collector may run twice.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetTrailIDQuery(trailId!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect(curatedTrailUrlCollector(this@RecordingViewModel))
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    curatedTrailUrlErrorHandler(this@RecordingViewModel, e)
                }
            }
        }
    }

    private fun getCuratedTrailByUrl() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Clears the old track before querying, so observers see null while the new trail
                // loads.
                _guideTrackFeatureCollection.emit(null)
                // No fetch policy is set here, so the client's default policy applies.
                Apollo.apolloClient(getApplication())
                    .query(GetTrailQuery(trailUrl.value!!))
                    .toFlow()
                    .collect(curatedTrailCollector(this@RecordingViewModel))
            } catch (e: Throwable) {
                // Error handlers are always called on the main thread, which lets them set
                // LiveData values directly.
                withContext(Dispatchers.Main) {
                    curatedTrailErrorHandler(this@RecordingViewModel, e)
                }
            }
        }
    }

    // Builds the main trail feature collection; reverse() is applied to it in place when the trail is reversed
    private suspend fun reverseCuratedTrailIfNeeded(value: GetTrailQuery.TrailByUrl): FeatureCollection? {
        // Throws if appZipFileCreatedAt is null, because of the non-null assertion.
        val featureCollection = TrailLine.main_Trail.getMainTrailFeatureCollection(
            value.name,
            value.id,
            convertStringToDate(value.appZipFileCreatedAt!!.toString())
        )

        // The reversed result is not assigned, so reversal only takes effect if reverse() changes
        // the collection it is called on.
        if (this.reverseTrail) {
            featureCollection?.reverse()
        }
        return featureCollection
    }

    private fun getSelectedRecording(referenceId: String?, slug: String?) {
        // referenceId wins over slug here. When both are present, both queries below are launched
        // and both collectors are fed.
        existingRecordingId = referenceId ?: slug

        if (referenceId != null) {
            callGetRecordingById(referenceId)
        }
        if (slug != null) {
            callGetSharedRecording(slug)
        }
    }

    private fun callGetRecordingById(recordingId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // The track is reset here but not in callGetSharedRecording, so a shared-recording
                // load leaves any earlier track visible until its collector replaces it.
                _guideTrackFeatureCollection.emit(null)
                Apollo.apolloClient(getApplication())
                    .query(GetRecordedTrailsByIdQuery(recordingId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect(recordedTrailCollector(this@RecordingViewModel))
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    recordedTrailErrorHandler(this@RecordingViewModel, e)
                }
            }
        }
    }

    private fun callGetSharedPlan(existingRecordingId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                _guideTrackFeatureCollection.emit(null)
                Apollo.apolloClient(getApplication())
                    .query(GetSharedPlanQuery(existingRecordingId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect(sharedPlanCollector(this@RecordingViewModel))
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    sharedPlanErrorHandler(this@RecordingViewModel, e)
                }
            }
        }
    }

    private fun callGetSharedRecording(existingRecordingId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetSharedRecordingQuery(existingRecordingId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect(sharedRecordingCollector(this@RecordingViewModel))
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    sharedRecordingErrorHandler(this@RecordingViewModel, e)
                }
            }
        }

    }

    private fun callGetPlanById(referenceId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetPtv2PlannedTrailByIdQuery(referenceId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect(plannedTrailCollector(this@RecordingViewModel))
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    plannedTrailErrorHandler(this@RecordingViewModel, e)
                }
            }
        }
    }

    private fun getSelectedPlan(referenceId: String?, slug: String?) {
        // Same order as getSelectedRecording: referenceId first, then slug, and both queries run
        // when both are given.
        this.planId = referenceId ?: slug

        if (referenceId != null) {
            callGetPlanById(referenceId)
        }

        if (slug != null) {
            callGetSharedPlan(slug)
        }
    }


    /**
     * Runs on viewModelScope's default main dispatcher.
     */
    fun clearGeoJson() {
        viewModelScope.launch {
            _guideTrackFeatureCollection.emit(null)
        }
    }

    /**
     * Calls the DAO synchronously. Returns an empty list when no recording is active or the DAO
     * returns null.
     */
    fun getLocationRecords(): List<LocationRecord> {
        val recordingId = hikeRecordingId
        if (recordingId != null) {
            return recordingsRepository.locationsDAO.getAllLocationsSync(recordingId)
                ?: emptyList()
        }

        return emptyList()
    }


    /**
     * Replaces the published track with whatever reverse() returns. A null track stays null.
     */
    fun reverseTrack() {
        val reversedFeatureCollection = guideTrackFeatureCollection.value?.reverse()
        _guideTrackFeatureCollection.value = reversedFeatureCollection
    }

    fun listenForLocations(hikeRecordingId: Long): LiveData<MutableList<LocationRecord>> {
        return recordingsRepository.locationsDAO.getAllLocationsFor(hikeRecordingId)
    }

    suspend fun getAllLocationsAsync(id: Long): List<LocationRecord> {
        return recordingsRepository.locationsDAO.getAllLocationsAsync(id)
    }


    fun getRecordingByIdSync(id: Long): HikeRecording? {
        return recordingsRepository.recordingsDAO.getRecordingByIdSync(id)
    }

    fun insertRecording(hikeRecording: HikeRecording): Long {
        return recordingsRepository.recordingsDAO.insert(hikeRecording)
    }

    /**
     * Throws before the first write if hikeRecordingId is null, because the assertion is evaluated
     * before the first DAO call. The three fields are written as separate updates.
     */
    fun updateRecording() {
        recordingsRepository.recordingsDAO.updateRecordingState(
            state.name,
            hikeRecordingId!!
        )
        recordingsRepository.recordingsDAO.updateLastRecordedTime(
            time,
            hikeRecordingId!!
        )
        recordingsRepository.recordingsDAO.updateElapsedTimeMs(
            elapsedTimeMs,
            hikeRecordingId!!
        )
    }


    // Parses time given as "mm:ss" or "hh:mm:ss" into elapsedTimeMs
    fun convertToMs() {
        // The literal "null" is skipped because getStateFromArgs builds time with toString(),
        // which gives "null" for a null value.
        if (time.isEmpty()) return
        if (time == "null") return
        // A part that is not a number makes toInt throw NumberFormatException.
        val timeParts = time.split(":").map { it.toInt() }
        // Example: "01:02:03" gives (3600 + 120 + 3) * 1000 = 3,723,000 ms, and "05:30" gives 330
        // * 1000 = 330,000 ms. A string with four parts, such as "1:2:3:4", throws.
        val milliseconds = when (timeParts.size) {
            3 -> {
                val (hours, minutes, seconds) = timeParts
                (hours * 3600 + minutes * 60 + seconds) * 1000L
            }

            2 -> {
                val (minutes, seconds) = timeParts
                (minutes * 60 + seconds) * 1000L
            }

            else -> throw IllegalArgumentException("Invalid time format")
        }

        elapsedTimeMs = milliseconds
    }


    /**
     * Writes the four curated fields with separate DAO calls for the recording with the given id.
     */
    fun updateCuratedTrailDetails(
        id: Long,
        trailId: String,
        trailImage: String,
        trailName: String,
        shortAddress: String
    ) {
        recordingsRepository.recordingsDAO.updateCuratedTrailId(trailId, id)
        recordingsRepository.recordingsDAO.updateCuratedTrailImage(id, trailImage)
        recordingsRepository.recordingsDAO.updateCuratedTrailName(id, trailName)
        recordingsRepository.recordingsDAO.updateCuratedTrailAddress(id, shortAddress)
    }



    /**
     * Used to change the trail type after loading. It passes a null slug, so only the id-based
     * queries run, and a curated trail is always resolved from its id rather than a URL.
     */
    fun getTrailTypeAndData(type: RecordingType, id: String?) {
        this.type = type.name
        this.referenceId = id

        when (this.type) {
            RecordingType.PreviousPlanRecording.name -> {
                getSelectedPlan(id, null)
            }

            RecordingType.PreviousRecordedRecording.name -> {
                getSelectedRecording(id, null)
            }

            RecordingType.NewRecording.name -> {
                fromTrack = false
            }

            RecordingType.CuratedRecording.name -> {
                getCuratedTrailUrlFromId(id)
            }
        }
    }

    /**
     * Requires hikeRecordingId to be set. It stores the new reference and type, and clears
     * curated-trail details whenever the type is not CuratedRecording, so those details never stay
     * on a recording of another type.
     */
    fun updateLocalDb(
        type: RecordingType,
        id: String?
    ) {
        recordingsRepository.recordingsDAO.updateReferenceTrailId(id, hikeRecordingId!!)
        recordingsRepository.recordingsDAO.updateHikeType(type.name, hikeRecordingId!!)

        // Remove values from the curated table
        if (type != RecordingType.CuratedRecording) {
            recordingsRepository.removeCuratedTrailDetails(hikeRecordingId!!)
        }
    }


}
