/*
 * Holds the state for a curated trail map screen, fetching trail, point-of-interest and
 * copy-to-plan data through an Apollo client and publishing results through LiveData fields.
 * getStateFromArgs starts the flow, either resolving an id to a trail URL, which also starts a zip
 * download, or taking the URL directly. callTrail streams the trail query into TrailCollector.
 * checkIfTrailIsReversed needs trail.value to be set first, then builds main-trail or stage
 * geometry and publishes it to featureCollection. Each network path hands failures to a helper
 * class on the main thread, and copyTrailInProgress stops overlapping copy requests.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetPOIByIdQuery
import com.pelvotor.hiiker.GetTrailIDQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.extensions.generateTrailLink
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.helpers.StagesGeoJsonHelper
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.modules.curatedTrailMap.sharedPref.TrailDirectionPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.type.CopyCuratedTrailToPtv2PlannedTrailInput
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CuratedTrailMapViewModel(application: Application) : AndroidViewModel(application) {

    var measurementPref: MeasurementPref? = null
    var trailUrl = MutableLiveData<String>()
    var trailId = MutableLiveData<String>()
    /**
     * Null means the arguments gave no direction; checkMainTrailReverse reverses only when this is
     * exactly true.
     */
    var reverseTrail: Boolean? = null
    /**
     * Set before the copy mutation starts and cleared here only in its catch block; while it is
     * true, further copy calls return at once.
     */
    var copyTrailInProgress = false
    var mapStyle: MapStyleV3? = null
    var error = MutableLiveData<com.apollographql.apollo3.api.Error>()
    var throwable = MutableLiveData<Throwable>()
    var trail = MutableLiveData<GetTrailQuery.TrailByUrl>()
    var featureCollection = MutableLiveData<FeatureCollection>()
    var copiedTrailFeatureCollection: FeatureCollection? = null
    var stageName = MutableLiveData<String>()
    /**
     * Read by setStageGeoJson when stageName is non-null; if it is still null there, throwable
     * receives the stage_not_found message instead of geometry.
     */
    var stage: GetTrailQuery.Path? = null
    var phone: String = ""
    var buttonsVisible = true
    lateinit var markerType: MarkerType
    var poi = MutableLiveData<GetPOIByIdQuery.Poi?>()
    var copiedTrail: SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail? = null
    var trailCopied = MutableLiveData<Boolean>()
    var hasPoi = false
    /**
     * Returns false when the bundle is null or has neither "id" nor "url", and true otherwise;
     * when both are present, the id wins and the URL is filled in later by getTrailUrlFromId.
     */
    fun getStateFromArgs(argBundle: Bundle?, fragment: WeakReference<Fragment>): Boolean {
        val trailId = argBundle?.getString("id")
        val trailUrl = argBundle?.getString("url")
        if (trailUrl == null && trailId == null) return false
        if (trailId != null) {
            getTrailUrlFromId(trailId, fragment)
        } else {
            this.trailUrl.value = trailUrl
        }
        // The bundle cannot be null here, because a null bundle makes both reads above null and
        // the method returns early.
        this.stageName.value = argBundle!!.getString("stageName")
        // Only the presence of a poiId is recorded; the id itself is not kept.
        if (argBundle.getString("poiId") != null) hasPoi = true
        // Checking for the key first leaves reverseTrail null when it is absent, rather than
        // forcing false.
        if (argBundle.containsKey("reverse"))
            reverseTrail = argBundle.getBoolean("reverse", false)
        showUserLocation = argBundle.getBoolean("showUserLocation", false)

        val mapStyleString = argBundle.getString("mapStyle")
        mapStyleString?.let {
            mapStyle = MapStyleV3.getMapStyleFromString(it)
        }

        return true
    }

    fun callTrail(
        trailSlug: String,
        fragment: WeakReference<Fragment>
    ) {

        // Runs on the Default dispatcher, and every emission of the query flow is passed to
        // TrailCollector along with the fragment reference.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())

                apolloClient.query(GetTrailQuery(trailSlug))
                    .toFlow()
                    .collect(TrailCollector(this@CuratedTrailMapViewModel, fragment))
            } catch (e: Throwable) {
                // Switching to Main comes before the setter runs, because LiveData.value may only
                // be assigned on the main thread.
                withContext(Dispatchers.Main) {
                    CallTrailThrowableSetter(this@CuratedTrailMapViewModel, e).run()
                }
            }
        }
    }

    fun copyCuratedTrailToPlannedTrails(trailId: String) {
        if(copyTrailInProgress)
            return
        copyTrailInProgress = true
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                apolloClient.mutation(
                    SaveCuratedTrailAsPlanMutation(
                        CopyCuratedTrailToPtv2PlannedTrailInput(
                            id = Optional.present(trailId.toInt())
                        )
                    )
                )
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .doNotStore(true)
                    .toFlow()
                    .collect(CopyTrailResponseCollector<SaveCuratedTrailAsPlanMutation.Data>(this@CuratedTrailMapViewModel))

            } catch (e: Throwable) {
                // Clearing the flag on failure lets the user try the copy again.
                copyTrailInProgress = false
                withContext(Dispatchers.Main) {
                    CopyTrailThrowableSetter(this@CuratedTrailMapViewModel, e).run()
                }
            }

        }
    }

    fun checkIfTrailIsReversed() {
        // A failure is handed to throwable, as the caller's catch cannot see this coroutine's.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> throwable.value = e }) {
            // Runs on viewModelScope's main dispatcher, so the LiveData fields can be set
            // directly; if no trail is loaded yet, the !! throws and the handler above routes the
            // error to throwable.
            val fc = checkMainTrailReverse(trail.value!!)
            // With no stage named, the whole main trail is shown; otherwise the stage geometry
            // replaces it and fc is discarded.
            if (stageName.value == null) {
                featureCollection.value = fc
            } else {
                setStageGeoJson()
            }
        }
    }

    var showUserLocation = false
    /**
     * Any failure, including one thrown by the collector, is reported through PoiByIdErrorHandler
     * on the main thread.
     */
    fun callPOIById(poiId: String, poiType: String) {

        viewModelScope.launch(Dispatchers.Default) {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())

                apolloClient.query(GetPOIByIdQuery(poiType, poiId))
                    .toFlow()
                    .collect(PoiByIdCollector(this@CuratedTrailMapViewModel))

            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    PoiByIdErrorHandler(this@CuratedTrailMapViewModel, e).report()
                }
            }

        }
    }

    private suspend fun setStageGeoJson() {
        // Copying to a local lets the null check smart-cast a mutable property.
        val path = stage
        if (path == null) {
            withContext(Dispatchers.Main) {
                throwable.value = Throwable(hApplication.getString(R.string.stage_not_found))
            }
        } else {

            // Throws if the trail is not loaded or the stage has no name; the exception reaches
            // checkIfTrailIsReversed's handler.
            val fc = StagesGeoJsonHelper.get(trail.value!!.id, path.name!!)

            viewModelScope.launch(Dispatchers.Main) {
                featureCollection.value = fc
            }
        }
    }

    private fun getTrailUrlFromId(id: String, frag: WeakReference<Fragment>) {
        // Uses viewModelScope's main dispatcher, so trailUrl can be set directly while execute()
        // suspends for the network call.
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val response = apolloClient.query(GetTrailIDQuery(id)).execute()
                // If the response has no data or no trail, nothing is set and no error is raised.
                response.data?.trail?.let { trail ->
                    this@CuratedTrailMapViewModel.trailUrl.value =
                        generateTrailLink(
                            trail.countrySlug!!,
                            trail.regionSlug!!,
                            trail.slug!!
                        )
                    // The zip file's creation time goes through its string form to a Date, and a
                    // null value throws into the catch below.
                    getTrailData(trail.id, frag, trail.appZipFileCreatedAt!!.toString().convertStringToDate())
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    TrailUrlThrowableSetter(this@CuratedTrailMapViewModel, e).run()
                }
            }
        }
    }

    /**
     * Builds the main trail line from the trail's name, id and zip creation date; a null
     * collection is returned as is.
     */
    private suspend fun checkMainTrailReverse(
        it: GetTrailQuery.TrailByUrl,
    ): FeatureCollection? {
        val fc = (TrailLine.main_Trail.getMainTrailFeatureCollection(
            it.name!!, it.id, it.appZipFileCreatedAt!!.toString().convertStringToDate()
        ))
        if (reverseTrail == true && fc != null)
            fc.reverse()
        return fc
    }

    /**
     * Hands the trail id, zip creation date and fragment reference to the downloader, which shows
     * its own dialog.
     */
    fun getTrailData(trailId: String, frag: WeakReference<Fragment>, creation: Date) {
        // The download outcome is not acted upon here
        TrailZipFileDownloader.downloadWithDialog(
            trailId,
            creation,
            frag,
            { file: File?, message: String? ->
                when (message) {
                    null -> {
                    }
                    "cancelled" -> {

                    }
                    else -> {

                    }
                }
            })
    }


    /**
     * A null trailId gives false; otherwise the direction stored for that trail is used.
     */
    fun setTrailDirection(trailId: String?) {
        reverseTrail = trailId?.let {
            TrailDirectionPref.getTrailDirectionForTrail(it)
        } ?: false
    }

}
