/*
 * Draws and maintains what a trail-recording map screen shows: the guide or curated trail with its
 * spur and alternative lines, the live recorded track with direction arrows, start, end and
 * elevation markers, and toggleable amenity icons. The annotation managers are built once in init
 * against the MapView. Trail polylines and amenity annotations are recorded in the view model,
 * keyed by TrailLine or MarkerType, so later toggles, resets and reversals find them there.
 * Loading trail geometry and building amenity options run on Dispatchers.Default in the fragment's
 * view lifecycle scope, then switch to Main before touching the managers. Tapping an amenity icon
 * decodes its stored feature JSON and opens a bottom sheet whose callbacks come back here for
 * website, email and phone actions.
 */
package com.pelvotor.hiiker.modules.recordingTrail.coordinators

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.getLifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.pointGeometryPoint
import com.pelvotor.hiiker.extensions.removeElevationMarker
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.extensions.showAmenityBottomSheet
import com.pelvotor.hiiker.extensions.showOptionsForEmail
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.GeometryDeserializer
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.modules.amenitiesDetail.fragment.AmenitiesDialogFragmentDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.recordingTrail.viewmodels.RecordingExistingTrailViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the map and the fragment only through weak references, so every use goes through get().
 * Once either has been collected, a use either does nothing or throws at a !!.
 */
class RecordingTrailMapCoordinator(

    mapView: WeakReference<MapView>,
    fragment: WeakReference<Fragment>,
    viewModel: RecordingExistingTrailViewModel,
    override var userLocationButton: WeakReference<ImageView>?

) : BaseMapCoordinator, OnPointAnnotationClickListener, AmenitiesDialogFragmentDelegate {

    var viewModel: RecordingExistingTrailViewModel = viewModel
    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<Fragment>? = fragment

    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    /**
     * This manager has its own source id, so the recorded track and its arrow layer live apart
     * from the guide, spur and alt lines on polylineSourceId.
     */
    private var recordingPolylineAnnotationManager: PolylineAnnotationManager? = null
    /**
     * Kept apart from pointAnnotationManager so amenity icons can be added and deleted per
     * MarkerType without touching the start, end or elevation markers.
     */
    var amenitiesPointAnnotationManager: PointAnnotationManager? = null

    override var locationObserver: LocationObserver? = null
    var locationUpdaterSet = false
    /**
     * Lets the camera ease to the trail bounds at most once, on the first updateGuideTrailLine
     * call.
     */
    private var hasSetBoundingBox = false
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    /**
     * Built from the map at construction; the !! throws if the MapView reference is already
     * cleared.
     */
    override var registry: LayerRegistry = LayerRegistry(mapView.get()?.mapboxMap!!)
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null
    /**
     * Last tapped phone number; checkPermissions reads it from here when placing the call.
     */
    var phone: String = ""
    /**
     * Polylines currently drawn for the main trail. The list is replaced whenever the main trail
     * is redrawn and cleared when it is removed.
     */
    private val guidePolylineAnnotation = ArrayList<PolylineAnnotation>()
    /**
     * Null until the first updateRecordingTrack call creates it lazily.
     */
    private var recordingPolylineAnnotation: PolylineAnnotation? = null
    private val recordingSourceId: String = "recording-polyline-id"
    /**
     * Current elevation marker, or null when none is shown.
     */
    private var elevationPoint: PointAnnotation? = null

    init {
        // Each manager stays null if the MapView is already gone, and the later !! uses of these
        // managers would then throw.
        polygonAnnotationManager = mapView.get()?.let {
            it.annotations.createPolygonAnnotationManager()
        }
        offlinePolygonAnnotationManager = mapView.get()?.let {
            it.annotations.createPolygonAnnotationManager(
                AnnotationConfig(sourceId = offlineDownloadsPolygonSourceId)
            )
        }
        polylineAnnotationManager = mapView.get()?.let {
            it.annotations.createPolylineAnnotationManager(
                AnnotationConfig(sourceId = polylineSourceId)
            )
        }
        recordingPolylineAnnotationManager = mapView.get()?.let {
            it.annotations.createPolylineAnnotationManager(
                AnnotationConfig(sourceId = recordingSourceId)
            )
        }
        pointAnnotationManager = mapView.get()?.let {
            it.annotations.createPointAnnotationManager()
        }
        amenitiesPointAnnotationManager = mapView.get()?.let {
            it.annotations.createPointAnnotationManager()
        }

        subscribeStyleLoaded(fragment.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()

        // Only the amenity manager reports clicks to onAnnotationClick, so start, end and
        // elevation markers never open the amenity sheet.
        amenitiesPointAnnotationManager?.addClickListener(this)
    }

    /**
     * The website and email callbacks act only while the fragment is still referenced; their
     * feature argument is not used.
     */
    override fun dialogFragmentAmenitiesWebsite(tapped: String, feature: Feature) {
        fragment?.get()?.let {
            it.showWebView(tapped)
        }
    }

    override fun dialogFragmentAmenitiesEmail(tapped: String, feature: Feature) {
        fragment?.get()?.let {
            it.showOptionsForEmail(tapped)
        }
    }

    /**
     * The number is stored first because checkPermissions reads it from the phone field.
     * requireActivity and the !! throw if the fragment is detached or gone.
     */
    override fun dialogFragmentAmenitiesPhone(tapped: String, feature: Feature) {
        phone = tapped
        checkPermissions(fragment?.get()?.requireActivity()!!)
    }

    // The amenity sheet that showAmenityBottomSheet opens hands on the tapped number alone.
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        checkPermissions(fragment?.get()?.requireActivity()!!)
    }

    override fun dialogFragmentAmenitiesShare(tapped: Feature) {
        fragment?.get()?.let {
            it.makeToast("Not yet integrated")
        }
    }

    /**
     * Calls straight away when CALL_PHONE is already granted. Otherwise it only asks for the
     * permission and places no call here.
     */
    private fun checkPermissions(activity: Activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions()
        } else {
            fragment?.get()?.makeCall(phone)
        }
    }

    /**
     * Does nothing if the owner has not set phonePermissionsCallback.
     */
    private fun requestPermissions() {
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * Starts the recorded track as an empty line on the recording source and adds its arrow layer.
     * It registers the line in the view model under TrailLine.recording, so resets and reversals
     * can tell it apart from the guide lines.
     */
    private fun createRecordingPolylineAnnotation() {
        val lineWidth = 6.0

        val polylineAnnotationOptions = PolylineAnnotationOptions()
            .withLineColor(ContextCompat.getColor(fragment?.get()?.requireContext()!!, R.color.stages_trail_color))
            .withLineWidth(lineWidth)
            .withLineBorderWidth(1.0)
            .withLineBorderColor(ContextCompat.getColor(fragment?.get()?.requireContext()!!, R.color.stages_trail_color_dark))
            .withPoints(emptyList())

        // The created annotation is the one updateRecordingTrack mutates later; the !! below
        // throws if the manager was never made.
        recordingPolylineAnnotation = recordingPolylineAnnotationManager?.create(polylineAnnotationOptions)

        addDirectionArrowsToPolyline()

        viewModel.addActiveTrailLine(TrailLine.recording, listOf(recordingPolylineAnnotation!!))
    }

    /**
     * Resets the main-trail list to a single empty red polyline on the shared polyline manager.
     */
    private fun createGuidePolylineAnnotation() {
        guidePolylineAnnotation.clear()
        guidePolylineAnnotation.add(
            mapView?.get()?.mapboxMap?.addCustomPolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                Color.RED,
                points = emptyList()
            )!!
        )
    }

    /**
     * Reverses what createAmenityAnnotations stored: the annotation data holds the whole feature
     * as JSON. The Geometry adapter is needed because Gson cannot build the Geometry interface on
     * its own. Returning true marks the click as handled; a parse failure is printed and returns
     * false.
     */
    override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
        try {
            val amenityFeature = GsonBuilder()
                .registerTypeAdapter(Geometry::class.java, GeometryDeserializer())
                .create()
                .fromJson(annotation.data, Feature::class.java)

            fragment?.get()?.showAmenityBottomSheet(amenityFeature, WeakReference(this))

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * For curated recordings the passed collection is not drawn: the main trail is reloaded
     * through TrailLine in the background and the argument lines are redrawn. Other recordings
     * draw the collection directly, with start and end markers. In both cases the collection
     * drives the one-time camera fit.
     */
    fun updateGuideTrailLine(featureCollection: FeatureCollection) {
        if (viewModel.type == "CuratedRecording") {
            addActiveTrailLine(TrailLine.main_Trail)
            addTrailLinesFromArgs(viewModel.trailLines)
        } else {
            setStartEndMarkers(featureCollection.allPointsOnLine())
            addGuideTrailLine(featureCollection)
        }

        // The flag is set before the point check, so the camera is eased at most once per
        // coordinator.
        if (!hasSetBoundingBox) {
            hasSetBoundingBox = true

            if (featureCollection.allPointsOnLine().isNotEmpty()) {
                mapView?.get()?.mapboxMap?.easeToBounds(featureCollection.allPointsOnLine())
            }
        }
    }

    /**
     * The new lines are drawn before the old ones are deleted. The delete gets a snapshot because
     * the list is cleared and refilled right after.
     */
    private fun addGuideTrailLine(featureCollection: FeatureCollection) {
        val guideTrailLines = mapView?.get()?.mapboxMap?.addMultiplePolyline(
            fragment?.get()?.requireContext()!!,
            polylineAnnotationManager!!,
            Color.RED,
            featureCollection,
            registry
        )!!
        polylineAnnotationManager?.delete(guidePolylineAnnotation.toList())
        guidePolylineAnnotation.clear()
        guidePolylineAnnotation.addAll(guideTrailLines)

        // toList hands the view model a new list, so later clears of guidePolylineAnnotation do
        // not change what it was given.
        viewModel.addActiveTrailLine(TrailLine.main_Trail, guidePolylineAnnotation.toList())
    }

    /**
     * The !! throws if the point manager was never created. Clearing the reference lets the next
     * addElevationMarker start fresh.
     */
    fun removeElevationMarker() {
        removeElevationMarker(elevationPoint, pointAnnotationManager!!)
        elevationPoint = null
    }

    /**
     * Returns quietly when there is no point manager. The stored marker is replaced only when the
     * helper returns one, so a null result keeps the previous reference.
     */
    fun addElevationMarker(latLng: Point) {
        addElevationMarker(fragment?.get()?.requireContext()!!, elevationPoint, pointAnnotationManager ?: return, latLng)?.let { elevationPoint = it }
    }

    /**
     * Each call replaces the whole geometry with the given LineString, so the line shown is
     * exactly the track passed in, not an append.
     */
    fun updateRecordingTrack(lineString: LineString) {
        if (recordingPolylineAnnotation == null) {
            createRecordingPolylineAnnotation()
        }

        recordingPolylineAnnotation?.geometry = lineString

        // Changing the geometry alone does not redraw; update pushes the change to the map.
        recordingPolylineAnnotationManager!!.update(recordingPolylineAnnotation!!)
    }

    /**
     * Deletes only what the view model recorded for this amenity; if nothing is recorded, nothing
     * happens.
     */
    private fun removeAmenityMarker(amenity: MarkerType) {
        viewModel.getAmenityPointAnnotations(amenity)?.let { amenitiesPointAnnotationManager!!.delete(it) }
    }

    /**
     * The view model decides the state. A recorded amenity is removed at once, while adding runs
     * in the background, and the amenity counts as active only after its annotations are created.
     */
    fun toggleAmenityMarkers(amenity: MarkerType) {
        if (viewModel.contains(amenity)) {
            removeAmenityMarker(amenity)
            viewModel.removeActiveAmenity(amenity)
        } else {
            addAmenityMarker(amenity)
        }
    }

    /**
     * Skips the work when the fragment's view is not available. The launch runs in the view
     * lifecycle owner's scope, so it is cancelled along with that view.
     */
    private fun addAmenityMarker(amenity: MarkerType) {
        try {
            if (fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) {
                return
            }
            fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                this@RecordingTrailMapCoordinator.addAmenityMarkerCoroutine(amenity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Builds the amenity annotations off the main thread and adds them to the map on the main thread
    private suspend fun addAmenityMarkerCoroutine(amenity: MarkerType) {
        val context = fragment?.get()?.requireContext() ?: return
        // Decoded off the main thread. If decoding yields null, createAmenityAnnotations returns
        // an empty list, and the amenity is still registered with no annotations.
        val iconImage = BitmapFactory.decodeResource(context.resources, amenity.markerIcon)
        // Returns without adding anything when the view model has no collection for this amenity.
        val annotationOptions = viewModel.getAmenityFeatureCollection(amenity)?.let {
            createAmenityAnnotations(it, iconImage)
        } ?: return
        withContext(Dispatchers.Main) {
            amenitiesPointAnnotationManager?.create(annotationOptions)?.let {
                viewModel.addActiveAmenity(amenity, it)
            }
        }
    }

    /**
     * batchSize only groups the work. For example, 23 amenities with batchSize 10 run as batches
     * of 10, 10 and 3, in list order, one amenity after another in a single coroutine. A batchSize
     * of 0 or less is treated as 1.
     */
    fun addAmenityMarkersList(amenities: List<MarkerType>, batchSize: Int = 10) {
        if (fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) {
            return
        }
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            this@RecordingTrailMapCoordinator.addAmenityMarkersListCoroutine(amenities, batchSize)
        }
    }

    private suspend fun addAmenityMarkersListCoroutine(amenities: List<MarkerType>, batchSize: Int) {
        amenities.chunked(batchSize.coerceAtLeast(1)).forEach { batch ->
            batch.forEach { addAmenityMarkerCoroutine(it) }
        }
    }

    /**
     * Runs over every MarkerType, not just the active ones; an inactive type finds nothing to
     * delete.
     */
    fun removeAllAmenityMarkers() {
        MarkerType.entries.forEach { amenity ->
            removeAmenityMarker(amenity)
            viewModel.removeActiveAmenity(amenity)
        }
    }

    /**
     * Features without a point geometry are dropped. With a null iconImage the inner let yields
     * null for every feature, so the result is an empty list rather than null. Null comes back
     * only when the collection has no feature list.
     */
    fun createAmenityAnnotations(geoJson: FeatureCollection, iconImage: Bitmap?): List<PointAnnotationOptions>? {
        return geoJson.features()?.mapNotNull { feature ->
            feature.pointGeometryPoint()?.let { point ->
                val pointAnnotationOptions = PointAnnotationOptions()
                // Serialize the entire feature so it can be read back on click
                val featureJsonElement = Gson().toJsonTree(feature)

                pointAnnotationOptions
                    .withData(featureJsonElement)
                    .withIconSize(0.75)
                    .let { options ->
                        iconImage?.let { image ->
                            options
                                .withIconImage(image)
                                .withPoint(point)
                                .withTextColor(0) // transparent text color
                        }
                    }
            }
        }
    }

    /**
     * Same pattern as toggleAmenityMarkers: removal is immediate, while adding is launched in the
     * background and registers the lines once they are drawn.
     */
    fun toggleTrailLines(trailLine: TrailLine) {
        if (viewModel.contains(trailLine)) {
            removeTrailLine(trailLine)
            viewModel.removeActiveTrailLine(trailLine)
        } else {
            addActiveTrailLine(trailLine)
        }
    }

    /**
     * Every TrailLine is deleted through the shared polyline manager; only the main trail also
     * owns guidePolylineAnnotation.
     */
    private fun removeTrailLine(trailLine: TrailLine) {
        viewModel.getTrailLinesPolyline(trailLine)?.let { polylineAnnotationManager?.delete(it) }
        if (trailLine == TrailLine.main_Trail) {
            guidePolylineAnnotation.clear()
        }
    }

    private fun addActiveTrailLine(trailLine: TrailLine) {
        if (fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) {
            return
        }
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            this@RecordingTrailMapCoordinator.addActiveTrailLineCoroutine(trailLine)
        }
    }

    // Loads the trail line off the main thread and draws it on the main thread
    private suspend fun addActiveTrailLineCoroutine(trailLine: TrailLine) {
        // Nothing is drawn when the trail, its name or its zip timestamp is missing. The timestamp
        // goes through toString and convertStringToDate before TrailLine.get loads the features.
        val trail = viewModel.trail.value ?: return
        var features: FeatureCollection? = trailLine.get(
            trail.id,
            trail.name ?: return,
            (trail.appZipFileCreatedAt ?: return).toString().convertStringToDate()
        )
        // Only a reverseTrail value of exactly true reverses the loaded features before drawing.
        if (viewModel.reverseTrail == true) {
            features = reverseFeaturesIfNeeded(features)
        }
        withContext(Dispatchers.Main) {
            // Recording, and any TrailLine other than the three listed, is not drawn here.
            when (trailLine) {
                TrailLine.main_Trail -> addMainTrailLine(features)
                TrailLine.spurs -> addSpursLines(features)
                TrailLine.alts -> addAltsLines(features)
                else -> Unit
            }
        }
    }

    /**
     * Redraws the start and end markers in the current direction. Curated recordings reload the
     * main trail in the background; others reuse the guide track collection from the view model.
     */
    private fun reverseMainTrailLineMarkers() {
        val isCurated = viewModel.type == "CuratedRecording"
        if (isCurated) {
            fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                val trail = viewModel.trail.value ?: return@launch
                var trailResponse: FeatureCollection? = TrailLine.main_Trail.get(
                    trail.id,
                    trail.name ?: return@launch,
                    (trail.appZipFileCreatedAt ?: return@launch).toString().convertStringToDate()
                )
                if (viewModel.reverseTrail == true) {
                    trailResponse = reverseFeaturesIfNeeded(trailResponse)
                }
                withContext(Dispatchers.Main) {
                    val features = trailResponse
                    if (features != null) {
                        if (features.allPointsOnLine().isNotEmpty()) {
                            setStartEndMarkers(features.allPointsOnLine())
                        }
                    }
                }
            }
        } else {
            setStartEndMarkers(viewModel.guideTrackFeatureCollection.value?.allPointsOnLine() ?: emptyList())
        }
    }

    /**
     * A single point draws nothing. Two or more points place the end marker, then the start
     * marker. A failure such as a detached fragment is printed, not thrown.
     */
    fun setStartEndMarkers(allLineStringLocations: List<Point>) {
        try {
            if (allLineStringLocations.isNotEmpty()) {
                if (allLineStringLocations.size > 1) {
                    pointAnnotationManager?.let {
                        addStartEndMarker(
                            fragment?.get()?.requireContext()!!,
                            allLineStringLocations.last(),
                            it,
                            R.drawable.ic_end_marker
                        )
                    }
                    pointAnnotationManager?.let {
                        addStartEndMarker(
                            fragment?.get()?.requireContext()!!,
                            allLineStringLocations.first(),
                            it,
                            R.drawable.ic_start_marker
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both spur and alt loaders need a non-null collection and a live map and fragment; each !!
     * throws otherwise. The result is registered under its TrailLine so toggles can delete it
     * later.
     */
    fun addSpursLines(featureCollection: FeatureCollection?) {
        viewModel.addActiveTrailLine(
            TrailLine.spurs,
            mapView?.get()?.mapboxMap?.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                ContextCompat.getColor(fragment?.get()?.requireContext()!!, R.color.spurs_color),
                featureCollection!!,
                registry
            )!!
        )
    }

    fun addAltsLines(featureCollection: FeatureCollection?) {
        viewModel.addActiveTrailLine(
            TrailLine.alts,
            mapView?.get()?.mapboxMap?.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                ContextCompat.getColor(fragment?.get()?.requireContext()!!, R.color.alts_color),
                featureCollection!!,
                registry
            )!!
        )
    }

    /**
     * Replaces the tracked main-trail list with the new lines and adds start and end markers from
     * the same collection.
     */
    fun addMainTrailLine(featureCollection: FeatureCollection?) {
        val mainTrailLines = mapView?.get()?.mapboxMap?.addMultiplePolyline(
            fragment?.get()?.requireContext()!!,
            polylineAnnotationManager!!,
            Color.RED,
            featureCollection!!,
            registry
        )!!
        guidePolylineAnnotation.clear()
        guidePolylineAnnotation.addAll(mainTrailLines)

        viewModel.addActiveTrailLine(TrailLine.main_Trail, guidePolylineAnnotation)
        setStartEndMarkers(featureCollection?.allPointsOnLine() ?: emptyList())
    }

    /**
     * Keeps the main trail and the recorded track, and removes every other TrailLine from the map
     * and the view model.
     */
    fun resetTrailLines() {
        TrailLine.entries.forEach { trailLine ->
            if (trailLine != TrailLine.main_Trail && trailLine != TrailLine.recording) {
                removeTrailLine(trailLine)
                viewModel.removeActiveTrailLine(trailLine)
            }
        }
    }

    /**
     * Returns null for null, and the same object for a collection with no features; otherwise it
     * builds a new collection. For example, a LineString A,B,C becomes C,B,A, and a
     * MultiLineString [[A,B],[C,D]] becomes [[D,C],[B,A]], so the whole route runs end to start.
     * Other geometries are wrapped unchanged in new features.
     */
    fun reverseFeaturesIfNeeded(featureCollection: FeatureCollection?): FeatureCollection? {
        return featureCollection?.let { fc ->
            if (fc.features().isNullOrEmpty()) {
                fc
            } else {
                val reversedFeatures = fc.features()?.map { feature ->
                    when (val geometry = feature.geometry()) {
                        is MultiLineString -> {
                            // Reverse the order of LineStrings and then reverse each LineString
                            val reversedMultiLineString = MultiLineString.fromLngLats(geometry.coordinates().reversed().map { lineString ->
                                lineString.reversed() // Reverse each LineString
                            })
                            Feature.fromGeometry(reversedMultiLineString)
                        }
                        is LineString -> {
                            val reversedLineString = LineString.fromLngLats(geometry.coordinates().reversed())
                            Feature.fromGeometry(reversedLineString)
                        }
                        else -> Feature.fromGeometry(geometry)
                    }
                }
                // Create a new FeatureCollection with the reversed features
                FeatureCollection.fromFeatures(reversedFeatures ?: emptyList())
            }
        }
    }

    /**
     * Flips what is already on the map in place instead of redrawing. That covers the stored
     * collection, every non-recording polyline through update, the start and end markers, and the
     * arrow layer on the shared polyline source.
     */
    fun reverseTrailLines() {
        viewModel.featureCollection = reverseFeaturesIfNeeded(viewModel.featureCollection)

        TrailLine.entries.forEach { trailLine ->
            if (trailLine != TrailLine.recording) {
                viewModel.getTrailLinesPolyline(trailLine)?.forEach { polyline ->
                    polyline.geometry = polyline.geometry.reverse()
                    polylineAnnotationManager!!.update(polyline)
                }
            }
        }

        reverseMainTrailLineMarkers()

        fragment?.get()?.requireContext()?.let {
            mapView?.get()?.mapboxMap?.addDirectionArrowsToPolylineSource(it, registry)
        }
    }

    /**
     * Runs inside the style-loaded callback, so a style exists when the layer and image are added.
     */
    private fun addDirectionArrowsToPolyline() {
        mapView?.get()?.mapboxMap?.subscribeStyleLoaded {
            val arrowIconId = "polyline_arrow_symbol"
            val arrowLayerId = "${arrowIconId}_$recordingSourceId"

            // Any layer or image left under this id is removed first, so a repeat call replaces
            // them instead of colliding with an existing id.
            val layer = mapView?.get()?.mapboxMap?.style?.getLayer(arrowLayerId)
            if (layer != null) {
                mapView?.get()?.mapboxMap?.style?.removeStyleLayer(arrowLayerId)
            }

            if (mapView?.get()?.mapboxMap?.style?.getStyleImage(arrowLayerId) != null) {
                mapView?.get()?.mapboxMap?.style?.removeStyleImage(arrowLayerId)
            }

            mapView?.get()?.mapboxMap?.style?.let {
                // The image and the layer share one id, built from the icon name and the recording
                // source id.
                val bitmap = BitmapFactory.decodeResource(
                    getHApplication().resources,
                    R.drawable.polyline_arrow_symbol
                )
                it.addImage(arrowLayerId, bitmap)
            }

            // Repeats the icon along the recorded line every 150 pixels, at a very small size,
            // with overlap allowed.
            val stackedArrowsLayer = symbolLayer(arrowLayerId, recordingSourceId) {
                symbolPlacement(SymbolPlacement.LINE)
                symbolSpacing(150.0)
                iconImage(arrowLayerId)
                iconSize(0.03)
                iconAllowOverlap(true)
                visibility(Visibility.VISIBLE)
                iconColor(Color.WHITE)
            }

            // The arrows go just above the layer whose id equals the recording source id when that
            // layer exists; otherwise they are added on top of the style.
            val recordingPolylineLayer = mapView?.get()?.mapboxMap?.style?.getLayer(recordingSourceId)
            if (recordingPolylineLayer != null) {
                mapView?.get()?.mapboxMap?.style?.addLayerAbove(stackedArrowsLayer, recordingSourceId)
            } else {
                mapView?.get()?.mapboxMap?.style?.addLayer(stackedArrowsLayer)
            }
        }
    }

    private fun addTrailLinesFromArgs(trailLines: List<TrailLine>) {
        trailLines.distinctBy {
            removeTrailLine(it)
            addActiveTrailLine(it)
        }
    }
}
