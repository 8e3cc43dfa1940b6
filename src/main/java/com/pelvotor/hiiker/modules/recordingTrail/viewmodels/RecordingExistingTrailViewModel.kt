/*
 * This view model holds the state of a screen that records a hike against an existing guide: a
 * curated trail, an earlier recording or a plan. getStateFromArgs reads the Bundle and, by its
 * "type", starts Apollo queries. Their results go into LiveData (trail, trailSlug, title, error,
 * throwable) and into the guide-track StateFlow that observers draw. For curated trails the chain
 * runs from id to slug lookup, then the trail query, then the main trail's feature collection
 * (optionally reversed), or the stage GeoJSON when stageName holds a value. Two maps keep the
 * shown amenity and trail-line annotations, and amenity choices are also stored per trail id, so
 * getStateFromArgs should run before the amenity helpers.
 */
package com.pelvotor.hiiker.modules.recordingTrail.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.GetTrailIDQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.helpers.StagesGeoJsonHelper
import com.pelvotor.hiiker.modules.curatedTrailMap.sharedPref.SelectedAmenitiesForTrailPref
import com.pelvotor.hiiker.modules.dialogs.DialogTrailMapOptionsTrailType
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.recordings.db.record.RecordingsRepository
import com.pelvotor.hiiker.modules.recordings.db.record.coordinates.LocationRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Owns every loader that feeds the single guide-track flow, plus the per-screen annotation
 * bookkeeping; the amenity helpers key their stored selection on trailId.value, which only the
 * curated path sets.
 */
@SuppressLint("CheckResult")
class RecordingExistingTrailViewModel(application: Application) : AndroidViewModel(application) {
    //Trail information
    var trail: MutableLiveData<GetTrailQuery.TrailByUrl> = MutableLiveData()
    /**
     * Comes from the Bundle "slug" or from the GetTrailIDQuery result; callTrail dereferences it
     * with "!!", so it must be set before that query starts.
     */
    var trailSlug: MutableLiveData<String> = MutableLiveData()

    /**
     * Set only for "CuratedRecording"; the amenity helpers turn it into a key with toString, so
     * while it is null the key is the text "null".
     */
    var trailId: MutableLiveData<String> = MutableLiveData()

    //Errors from API calls
    var error: MutableLiveData<com.apollographql.apollo3.api.Error> = MutableLiveData()
    /**
     * Receives exceptions thrown while collecting a query flow or while parsing a recording's line
     * as GeoJSON, whereas error receives GraphQL errors from a response.
     */
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()



    //-------------
    //Recording State
    //-------------

    @SuppressLint("SimpleDateFormat")
    var elapsedTime: String = "00:00"

    /**
     * Stays null unless the Bundle has a "mapStyle" string.
     */
    var mapStyle: MapStyleV3? = null

    /**
     * Being lateinit, reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var markerType: MarkerType

    var isReversed: Boolean = false

    var isElevationProfileExpanded: Boolean = false

    /**
     * Replaced in getStateFromArgs for each of the three known types; an unknown type leaves this
     * default.
     */
    var trailDialogType: DialogTrailMapOptionsTrailType =
        DialogTrailMapOptionsTrailType.Curated

    /**
     * Filled from the Bundle "TrailLine" list; names that TrailLine.fromString cannot map are
     * dropped.
     */
    var trailLines: MutableList<TrailLine> = mutableListOf()

    var title: String? = null

    /**
     * Overwritten by getStateFromArgs, which throws on the "!!" if the Bundle has no "type".
     */
    var type: String = "CuratedRecording"

    var showUserLocation: Boolean = false

    var showElevationProfile = true

    /**
     * Holds the plan id, or the slug when no id was given.
     */
    var planId: String? = null
    /**
     * Read by checkReverseTrail when the main trail is built; changed only when the Bundle
     * contains "reverse".
     */
    var reverseTrail = false

    /**
     * Holds the recording id, or the slug when no id was given.
     */
    var existingRecordingId: String? = null

    var totalElevationGainMeters = 0.0
    var maxElevationMeters = 0.0

    var totalDistancesMeters = 0.0
    //copy of the feature collection kept in memory
    var featureCollection : FeatureCollection? = null

    /**
     * While this is null, getLocationRecords returns an empty list without touching the database.
     */
    var hikeRecordingId: Long? = null

    var newLocation: LocationRecord? = null

    var buttonsVisible = true

    /**
     * Collected from the Bundle key "MarkerType" in either single-string or list form; entries are
     * appended, so duplicates stay.
     */
    var markersListToAdd : MutableList<MarkerType> = mutableListOf()

    //-------------
    //Repository
    //-------------
    val recordingsRepository = RecordingsRepository(application)


    /**
     * Stores the active amenities and their point annotations.
     */
    private val activeAmenities = hashMapOf<MarkerType, List<PointAnnotation>>()

    /**
     * Adds active amenities.
     */
    fun addActiveAmenity(amenity: MarkerType, pointAnnotations: List<PointAnnotation>) {
        // Replaces any earlier annotation list for the same amenity, and also stores the amenity
        // name against trailId.value.toString() so getPriorSelectedAmenitiesMarkers can return it
        // later.
        activeAmenities[amenity] = pointAnnotations
        SelectedAmenitiesForTrailPref.addAmenityForTrail(
            trailId.value.toString(), amenity.name
        )
    }

    /**
     * Removes active amenities.
     */
    fun removeActiveAmenity(amenity: MarkerType) {
        // The stored selection is only touched when the amenity was active, so removing an
        // inactive amenity leaves the stored preference as it was.
        if (activeAmenities.contains(amenity)) {
            activeAmenities.remove(amenity)
            SelectedAmenitiesForTrailPref.removeAmenityForTrail(
                trailId.value.toString(),
                amenity.name
            )
        }
    }

    /**
     * Returns whether [activeAmenities] contains the [amenity].
     */
    operator fun contains(amenity: MarkerType): Boolean {

        // As an operator this lets callers write "amenity in viewModel"; the TrailLine overload
        // below is picked by argument type.
        return activeAmenities.contains(amenity)
    }

    /**
     * Returns the [PointAnnotation]s of the [amenity].
     */
    fun getAmenityPointAnnotations(amenity: MarkerType): List<PointAnnotation>? {
        // Null when the amenity is not active.
        return activeAmenities[amenity]
    }


    //---------------------
    //Active Trail Line
    //---------------------

    /**
     * Stores the active trailLines and their polylines.
     */
    private val activeTrailLines = hashMapOf<TrailLine, List<PolylineAnnotation>>()

    /**
     * Adds active trailLines.
     */
    fun addActiveTrailLine(
        trailLine: TrailLine,
        polylines: List<PolylineAnnotation>
    ) {
        // Replaces earlier polylines for the same line; unlike amenities, trail lines are kept
        // only in memory.
        activeTrailLines[trailLine] = polylines
    }

    /**
     * Returns whether [activeTrailLines] contains the [trailLine].
     */
    operator fun contains(trailLine: TrailLine): Boolean {

        // Backs "trailLine in viewModel".
        return activeTrailLines.contains(trailLine)
    }


    /**
     * Returns the trailLines of [PolylineAnnotation].
     */
    fun getTrailLinesPolyline(trailLine: TrailLine): List<PolylineAnnotation>? {
        // Null when the line is not active.
        return activeTrailLines[trailLine]
    }

    /**
     * Does nothing if the line is not active.
     */
    fun removeActiveTrailLine(trailLine: TrailLine) {

        activeTrailLines.remove(trailLine)
    }


    //-------------
    //Stage Line Route
    //-------------
    private var stageName: MutableLiveData<String?> = MutableLiveData()

    /**
     * Single sink for every loader below; it starts null, the last value emitted wins, and
     * clearGeoJson puts null back. Being a StateFlow, an emission equal to the current value does
     * not reach collectors.
     */
    internal val _guideTrackFeatureCollection = MutableStateFlow<FeatureCollection?>(null)
    /**
     * Read-only view that observers collect.
     */
    val guideTrackFeatureCollection: StateFlow<FeatureCollection?> =
        _guideTrackFeatureCollection.asStateFlow()

    /**
     * The loads are launched before "reverse" and the other options are read. Their results are
     * applied in coroutines on Dispatchers.Main, so when this runs on the main thread reverseTrail
     * is set before checkReverseTrail reads it.
     */
    fun getStateFromArgs(arguments: Bundle) {
        type = arguments.getString("type")!!
        val id = arguments.getString("id")
        val slug = arguments.getString("slug")
        when (type) {
            "CuratedRecording" -> {
                trailId.value = id
                trailSlug.value = slug
                // With a slug the trail can be queried at once; otherwise the slug is first
                // resolved from the id.
                if (trailSlug.value!= null) {
                    callTrail()
                } else {
                    getTrailSlugFromId()
                }
                trailDialogType = DialogTrailMapOptionsTrailType.CuratedRecording
            }
            "PreviousRecordedRecording" -> {
                // Both id and slug may be given, in which case both queries run.
                getSelectedRecording(id, slug)
                trailDialogType = DialogTrailMapOptionsTrailType.Recording
            }
            "PreviousPlanRecording" -> {
                getSelectedPlan(id, slug)
                trailDialogType = DialogTrailMapOptionsTrailType.Recording
            }
        }

        // Checking containsKey keeps the earlier value when the key is absent, instead of
        // resetting it to false.
        if (arguments.containsKey("reverse")) {
            reverseTrail = arguments.getBoolean("reverse", false)
        }

        showUserLocation = arguments.getBoolean("showUserLocation", false)
        arguments.getString("mapStyle")?.let {
            mapStyle = MapStyleV3.getMapStyleFromString(it)
        }
        // The same key is read as a single string and again as a string list below, so either form
        // of the argument is accepted.
        arguments.getString("MarkerType")?.let {
            MarkerType.fromString(it)?.let {
                markersListToAdd.add(it)
            }
        }
        arguments.getStringArrayList("MarkerType")?.forEach {
            MarkerType.fromString(it)?.let {
                markersListToAdd.add(it)
            }
        }
        arguments.getStringArrayList("TrailLine")?.forEach {
            TrailLine.fromString(it)?.let{
                trailLines.add(it)
            }
        }
    }

    /**
     * Uses CacheAndNetwork, so Apollo can deliver a cached response and then a network one; each
     * response with a trail starts callTrail again.
     */
    private fun getTrailSlugFromId() {
        viewModelScope.launch(Dispatchers.Default) {
                  try {
                      // A null trailId throws on the "!!" inside the try and ends up in throwable.
                      Apollo.apolloClient(getApplication())
                          .query(GetTrailIDQuery(trailId.value!!))
                          .fetchPolicy(FetchPolicy.CacheAndNetwork)
                          .toFlow()
                          .collect(object : FlowCollector<ApolloResponse<GetTrailIDQuery.Data>> {
                              override suspend fun emit(value: ApolloResponse<GetTrailIDQuery.Data>) {
                                  // Each response is handled in its own Main coroutine because
                                  // LiveData.value may only be set on the main thread.
                                  viewModelScope.launch(Dispatchers.Main) {
                                      // With no trail, the first GraphQL error is posted, or null
                                      // when the response carries no errors.
                                      if (value.data?.trail == null) {
                                          this@RecordingExistingTrailViewModel.error.postValue(
                                              value.errors?.get(0)
                                          )
                                      } else {
                                          this@RecordingExistingTrailViewModel.trailSlug.value =
                                              value.data?.trail?.slug
                                          this@RecordingExistingTrailViewModel.callTrail()
                                      }
                                  }
                              }
                          })
                  } catch (e: Throwable) {
                      withContext(Dispatchers.Main) {
                          this@RecordingExistingTrailViewModel.throwable.postValue(e)
                      }
                  }
            }

    }

    /**
     * Requires trailSlug to be set. It sets no fetch policy, so the client's default applies,
     * unlike the other queries here, which ask for CacheAndNetwork.
     */
    internal fun callTrail() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetTrailQuery(this@RecordingExistingTrailViewModel.trailSlug.value!!))
                    .toFlow()
                    .collect(object : FlowCollector<ApolloResponse<GetTrailQuery.Data>> {
                        override suspend fun emit(value: ApolloResponse<GetTrailQuery.Data>) {
                            viewModelScope.launch(Dispatchers.Main) {
                            // A missing trailByUrl is reported through error, and the guide track
                            // is left as it was.
                            if (value.data?.trailByUrl == null) {
                                this@RecordingExistingTrailViewModel.error.postValue(
                                    value.errors?.get(
                                        0
                                    )
                                )
                            } else {
                                // Set at once (this runs on Main): checkIfStageIsReversed below
                                // reads trail.value straight away.
                                this@RecordingExistingTrailViewModel.trail.value = value.data?.trailByUrl
                                checkIfStageIsReversed()
                            }
                            }
                        }
                    })

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    this@RecordingExistingTrailViewModel.throwable.postValue(e)
                }
            }
        }
    }

    /**
     * Launched on viewModelScope's main dispatcher. The main trail collection is always built
     * first, but it is emitted only when stageName is null; otherwise the stage GeoJSON is emitted
     * instead.
     */
    internal fun checkIfStageIsReversed() {
        viewModelScope.launch{
            // Reads trail.value, which callTrail has just set.
            val feature = checkReverseTrail(this@RecordingExistingTrailViewModel.trail.value!!)
            if(stageName.value == null)  _guideTrackFeatureCollection.emit(feature)
            else setStageGeoJson()
        }
    }

    /**
     * Needs both trail and stageName to be non-null. When the helper returns null, nothing is
     * emitted and the current guide track stays.
     */
    private suspend fun setStageGeoJson() {
        val features = StagesGeoJsonHelper.get(
            this@RecordingExistingTrailViewModel.trail.value!!.id, stageName.value!!
        )
        viewModelScope.launch(Dispatchers.Main) {
        features?.let {
                   this@RecordingExistingTrailViewModel._guideTrackFeatureCollection.emit(it)
        }
        }
    }

    /**
     * Throws on the "!!" if the trail has no name or no appZipFileCreatedAt; the timestamp is
     * parsed to a date and passed with the name and id to look up the main trail's collection.
     */
    private suspend fun checkReverseTrail(trail: GetTrailQuery.TrailByUrl): FeatureCollection? {
        val name = trail.name!!
        val id = trail.id
        val updatedAt = convertStringToDate(trail.appZipFileCreatedAt!!.toString())
        val featureCollection = TrailLine.main_Trail.getMainTrailFeatureCollection(
            name, id, updatedAt
        )

        // Reversing only applies when reverseTrail is set and a collection was found; with none
        // found, null is returned and emitted.
        if (reverseTrail && featureCollection != null) {
            featureCollection.reverse()
        }
        return featureCollection
    }

//-----------------------------------------------------
//Load a recorded trail by id or by shared slug
//-----------------------------------------------------
    private fun getSelectedRecording(recordingId: String?, slug: String?) {
        // The id wins over the slug for the stored identifier.
        existingRecordingId = recordingId ?: slug
        // When both id and slug are given, both queries run and each emits to the guide track, so
        // whichever result arrives last is shown.
        if (recordingId != null) {
            callGetRecordingById(recordingId)
        }
        if (slug != null) {
            callGetSharedRecording(slug)
        }
    }

    //Get Existing Recording When not a Shared Recording
    private fun callGetRecordingById(recordingId: String) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetRecordedTrailsByIdQuery(recordingId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect(object : FlowCollector<ApolloResponse<GetRecordedTrailsByIdQuery.Data>> {
                        override suspend fun emit(value: ApolloResponse<GetRecordedTrailsByIdQuery.Data>) {
                            viewModelScope.launch(Dispatchers.Main) {
                                if (value.data?.recording == null) {
                                    this@RecordingExistingTrailViewModel.error.postValue(value.errors?.get(0))
                                } else {
                                // The recording's line becomes the guide track.
                                value.data?.recording.let {
                                    title = it?.title
                                    try {
                                        // The recording's lineString is parsed as a whole
                                        // FeatureCollection; a missing lineString throws on the
                                        // "!!" and, like bad JSON, lands in throwable.
                                        _guideTrackFeatureCollection.emit(FeatureCollection.fromJson(it?.lineString!!))
                                    } catch (e: Exception) {
                                        this@RecordingExistingTrailViewModel.throwable.postValue(e)
                                    }
                                }
                            }
                            }
                    }
                    })
            } catch (e: Throwable) {
                // Failures raised by the query flow itself are posted here.
                viewModelScope.launch (Dispatchers.Main){
                    this@RecordingExistingTrailViewModel.throwable.postValue(e)
                }
            }
        }

    }

    //Get Existing Plan When is a Shared Plan
    private fun callGetSharedPlan(slug: String) {
        // Unlike the other handlers, each response is handled with withContext, so it finishes
        // before the next one is taken. A null geojsonFeatureCollection throws out of emit, which
        // ends the collection and goes to the outer catch.
        viewModelScope.launch{
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetSharedPlanQuery(slug))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect(object : FlowCollector<ApolloResponse<GetSharedPlanQuery.Data>> {
                        override suspend fun emit(value: ApolloResponse<GetSharedPlanQuery.Data>) {
                            withContext(Dispatchers.Main) {
                                if (value.data?.ptv2PlannedTrailBySlug == null) {
                                    this@RecordingExistingTrailViewModel.error.postValue(value.errors?.get(0))
                                } else {
                                    // The plan's line becomes the guide track.
                                    value.data?.ptv2PlannedTrailBySlug.let {
                                        title = it?.title
                                        // fromPlannedTrail turns the plan's stored collection into
                                        // the guide-track FeatureCollection.
                                        _guideTrackFeatureCollection.emit(it?.geojsonFeatureCollection!!.fromPlannedTrail())
                                    }
                                }
                            }
                    }
                    })
            } catch (e: Throwable) {
                viewModelScope.launch (Dispatchers.Main) {
                    this@RecordingExistingTrailViewModel.throwable.postValue(e)
                }
            }
        }
    }

    //Get Existing Recording When is a Shared Recording
    private fun callGetSharedRecording(slug: String) {
        // Works like callGetRecordingById, but looks the recording up by its shared slug through
        // recordingBySlug.
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetSharedRecordingQuery(slug))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect(object : FlowCollector<ApolloResponse<GetSharedRecordingQuery.Data>> {
                        override suspend fun emit(value: ApolloResponse<GetSharedRecordingQuery.Data>) {
                            viewModelScope.launch(Dispatchers.Main) {
                                if (value.data?.recordingBySlug == null) {
                                    this@RecordingExistingTrailViewModel.error.postValue(value.errors?.get(0))
                                } else {
                                    // The recording's line becomes the guide track.
                                    value.data?.recordingBySlug.let {
                                        title = it?.title
                                        try {
                                            // A missing lineString or unparseable JSON is caught
                                            // here and posted to throwable, and the guide track
                                            // stays as it was.
                                            _guideTrackFeatureCollection.emit(FeatureCollection.fromJson(it?.lineString!!))
                                        } catch (e: Exception) {
                                            this@RecordingExistingTrailViewModel.throwable.postValue(e)
                                        }
                                    }
                                }
                            }
                    }
                    })
            } catch (e: Throwable) {
                viewModelScope.launch (Dispatchers.Main) {
                    this@RecordingExistingTrailViewModel.throwable.postValue(e)
                }
            }
        }
    }


    private fun getSelectedPlan(planId: String?, slug: String?) {
        // The id wins over the slug; both queries run when both are given, and the last result
        // emitted is shown.
        this.planId = planId ?: slug
        if (planId != null) {
            callGetPlanById(planId)
        }
        if (slug != null) {
            callGetSharedPlan(slug)
        }
    }

    private fun callGetPlanById(planId: String) {
        // Mirrors callGetSharedPlan, but by id, and each response is handled in its own Main
        // coroutine.
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetPtv2PlannedTrailByIdQuery(planId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect(object : FlowCollector<ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>> {
                        override suspend fun emit(value: ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>) {
                            viewModelScope.launch(Dispatchers.Main) {
                                if (value.data?.ptv2PlannedTrailById == null) {
                                    this@RecordingExistingTrailViewModel.error.postValue(value.errors?.get(0))
                                } else {
                                    // The plan's line becomes the guide track.
                                    value.data?.ptv2PlannedTrailById.let {
                                        title = it?.title
                                        _guideTrackFeatureCollection.emit(it?.geojsonFeatureCollection!!.fromPlannedTrail())
                                    }
                                }
                            }
                    }
                    })
            } catch (e: Throwable) {
                viewModelScope.launch (Dispatchers.Main){
                    this@RecordingExistingTrailViewModel.throwable.postValue(e)
                }
            }
        }

    }




    /**
     * The trail's places of this type, read from its downloaded package by the
     * com.pelvotor.hiiker.enums MarkerType of the same name (which names each type's file); null
     * without a trail or without that file.
     */
    suspend fun getAmenityFeatureCollection(amenity: MarkerType): FeatureCollection? {
        val trail = trail.value ?: return null
        // The enum valueOf throws IllegalArgumentException if that MarkerType has no constant of
        // the same name; a trail without a name passes an empty string.
        return com.pelvotor.hiiker.enums.MarkerType.valueOf(amenity.name).get(trail.id, trail.name ?: "")
            ?.let { FeatureCollection.fromJson(it) }
    }

    fun getPriorSelectedAmenitiesMarkers() : List<MarkerType> {
        // Uses the same trailId.value.toString() key that add and remove write, so it returns what
        // those calls stored for this trail.
        return SelectedAmenitiesForTrailPref.getSelectedAmenitiesForTrail(trailId.value.toString())
    }

    /**
     * Emitting null makes observers drop the guide track; it is launched in a coroutine, so it
     * takes effect after this returns.
     */
    fun clearGeoJson() {
        viewModelScope.launch {
            _guideTrackFeatureCollection.emit(null)
        }
    }

    /**
     * The DAO is called directly on the caller's thread; a null result from it becomes an empty
     * list.
     */
    fun getLocationRecords(): List<LocationRecord> {
        hikeRecordingId?.let {
            return recordingsRepository.locationsDAO.getAllLocationsSync(it) ?: emptyList()
        }
        return emptyList()
    }

    fun reverseTrack() {
            // Assigns the StateFlow value synchronously; a null track stays null, and collectors
            // receive whatever collection reverse returns.
            _guideTrackFeatureCollection.value = _guideTrackFeatureCollection.value?.reverse()
    }
}
