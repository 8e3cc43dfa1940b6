/*
 * Draws a trail's static lines on a Mapbox map and runs an animated preview along the same trail.
 * Construction adds 3D layers, creates the annotation managers, draws the view model's features
 * and then subscribes to the animator's frame flow. startAnimationPreparation builds the trail
 * points, simplifies them off the main thread, measures the line and hands the setup data to
 * TrailPreviewAnimator. Each frame the animator emits redraws a progress polyline, moves the
 * camera and sends formatted distance and elevation to the delegate. The playback calls forward to
 * the animator, and onDestroyCalled stops it, cancels the scope and removes the preview
 * annotations.
 */
package com.pelvotor.hiiker.modules.trailPreview.coordinator

import android.widget.ImageView
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.add3DLayers
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.trailPreview.helper.AnimationFrameState
import com.pelvotor.hiiker.modules.trailPreview.helper.AnimatorSetupData
import com.pelvotor.hiiker.modules.trailPreview.helper.PolylineSimplifier
import com.pelvotor.hiiker.modules.trailPreview.helper.TrailPreviewAnimator
import com.pelvotor.hiiker.modules.trailPreview.model.MarkerConfig
import com.pelvotor.hiiker.modules.trailPreview.model.TrailCameraOptions
import com.pelvotor.hiiker.modules.trailPreview.viewmodels.TrailPreviewViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The map, fragment and delegate are held weakly, but the map must still be reachable during
 * construction because the registry and managers dereference it with !!.
 */
class TrailPreviewCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<BaseMapFragment>,
    var viewModel: TrailPreviewViewModel,
    var delegate: WeakReference<TrailPreviewCoordinatorDelegate>
) : BaseMapCoordinator {

    /**
     * Reset to false when preparation starts and set to true only when a frame reports finished
     * with progress at or above 1.0.
     */
    var isFinished: Boolean = false
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null
    override var locationObserver: LocationObserver? = null
    override var userLocationButton: WeakReference<ImageView>? = null
    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<BaseMapFragment>? = fragment
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    /**
     * Built once from the map at construction and shared with the polyline helpers so they can
     * register the layers they add.
     */
    override var registry: LayerRegistry = LayerRegistry(mapView.get()!!.mapboxMap)

    private val trailAnimator = TrailPreviewAnimator()
    /**
     * Main dispatcher so frame handling can touch the map and the UI directly; SupervisorJob keeps
     * a failed child, such as the preparation job, from cancelling the frame collector.
     */
    private val coordinatorScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Created on the first frame and then updated in place, so the progress line stays a single
     * annotation rather than one per frame.
     */
    private var animationProgressPolyline: PolylineAnnotation? = null // Polyline for animation progress
    private var animationMarker: PointAnnotation? = null

    /**
     * Passed as the mode in every AnimatorSetupData built here.
     */
    private val animatorMode: String = "slow"
    private val animatorCameraOptions = TrailCameraOptions()
    val measurementPref = MeasurementPref.preference(hApplication)
    /**
     * Has no initializer, so the init block must assign it.
     */
    private var animatorMarkerConfig: MarkerConfig

    init {
        mapView.get()?.add3DLayers(true) // Ensure 3D layers
        // Managers are created before drawing because setStaticFeatureCollection uses
        // polylineAnnotationManager with !!.
        polylineAnnotationManager = registry.makePolylineAnnotationManager(mapView.get()!!, "polyline-source-id")
        pointAnnotationManager = registry.makePointAnnotationManager(mapView.get()!!, "point-source-id")

        // Setup initial map view from the view model's trail features
        setStaticFeatureCollection(viewModel.featureCollection.value)
        animatorMarkerConfig = MarkerConfig(R.drawable.ic_preview_marker, 24, 24)
        // Subscribed last, once the managers exist, since each frame writes through
        // polylineAnnotationManager.
        observeAnimatorState()
    }

    /**
     * A null collection draws nothing, and geometries other than LineString and MultiLineString
     * are skipped. The camera eases to zoom 16 for every matching feature, so with several
     * features it ends on the last one drawn.
     */
    private fun setStaticFeatureCollection(featureCollection: FeatureCollection?) {
        featureCollection?.let {

            for (feature in it.features().orEmpty()) {
                if (feature.geometry() is LineString) {
                    val trailGeometry = (feature.geometry() as LineString).toCoordinates()
                    mapView?.get()?.mapboxMap?.addCustomPolyline(
                        fragment?.get()?.requireContext()!!,
                        polylineAnnotationManager!!,
                        points = trailGeometry,
                        registry = registry
                    )
                    // first() needs a nonempty coordinate list and throws on an empty one.
                    mapView?.get()?.mapboxMap?.easeTo(trailGeometry.first(), 16.0)
                }
                else if (feature.geometry() is MultiLineString) {
                    val trailGeometry = (feature.geometry() as MultiLineString).toCoordinates()
                    // The whole view model collection is passed here, not just the current
                    // feature.
                    mapView?.get()?.mapboxMap?.addMultiplePolyline(
                        fragment?.get()?.requireContext()!!,
                        polylineAnnotationManager!!,
                        featureCollection = viewModel.featureCollection.value!!,
                        registry = registry
                    )
                    mapView?.get()?.mapboxMap?.easeTo(trailGeometry.first(), 16.0)
                }
            }
        }
    }

    /**
     * Does nothing when the view model has no features or no points. Otherwise it launches
     * background work that ends in trailAnimator.prepareAsync, and frames then arrive through
     * observeAnimatorState.
     */
    fun startAnimationPreparation() {
        isFinished = false
        val rawPoints3D = viewModel.featureCollection.value?.allPointsOnLine()
        if (rawPoints3D.isNullOrEmpty()) {
            return
        }
        val trailCoords3D = ArrayList<Point>(rawPoints3D.size)
        for (p in rawPoints3D) {
            // Points without altitude get 0.0, so every entry in the 3D list the animator receives
            // has an elevation.
            trailCoords3D.add(if (!p.hasAltitude()) Point.fromLngLat(p.longitude(), p.latitude(), 0.0) else p)
        }

        // Runs on Default so copying and simplifying long trails stays off the main thread; it
        // only reads trailCoords3D.
        coordinatorScope.launch(Dispatchers.Default) {
            val coords2D = trailCoords3D.map { Point.fromLngLat(it.longitude(), it.latitude()) }
            // Only trails over 1000 points are simplified, with tolerance 0.00005 in coordinate
            // units. For example, 2500 points are reduced, while 800 pass through unchanged.
            val useCoords = if (coords2D.size > 1000) PolylineSimplifier.simplify(coords2D, 0.00005) else coords2D
            
            // A lone point is doubled so the LineString gets the two positions it needs, for
            // example [A] becomes [A, A].
            val finalPointsForLine = if (useCoords.isEmpty()) useCoords else if (useCoords.size < 2) listOf(useCoords.first(), useCoords.first()) else useCoords
            // A second fallback that doubles the first raw point when the 2D list came out empty.
            val safeFinalPointsForLine = if (finalPointsForLine.isEmpty() && trailCoords3D.isNotEmpty()) listOf(trailCoords3D.first(), trailCoords3D.first()) else finalPointsForLine

            // In the empty case the animator is still prepared, with a zero-length line and a
            // distance of 0.0.
            if (safeFinalPointsForLine.isEmpty()) {
                val startPoint = trailCoords3D.firstOrNull() ?: Point.fromLngLat(0.0, 0.0)
                val dummyLine = LineString.fromLngLats(listOf(startPoint, startPoint))
                val emptySetupData = AnimatorSetupData(dummyLine, trailCoords3D, 0.0, animatorMode, animatorCameraOptions)
                trailAnimator.prepareAsync(emptySetupData)
                return@launch
            }
            val simplifiedLine = LineString.fromLngLats(safeFinalPointsForLine)
            // Measured on the simplified line, so the total can be slightly shorter than the raw
            // trail's length.
            val totalLengthKm = TurfMeasurement.length(simplifiedLine, "kilometers")
            val setupData = AnimatorSetupData(
                trailLineString = simplifiedLine,
                originalTrailCoords3D = trailCoords3D,
                totalDistanceKm = totalLengthKm,
                mode = animatorMode,
                cameraOptions = animatorCameraOptions
            )
            // Setup is handed to the animator from the background coroutine, and results come back
            // through animationFrameStateFlow.
            trailAnimator.prepareAsync(setupData)
        }
    }

    /**
     * Null frames are dropped, and each remaining frame is handled on the main scope in emission
     * order: hide loading, update the map, update the UI, then check for the end.
     */
    private fun observeAnimatorState() {
        trailAnimator.animationFrameStateFlow
            .filterNotNull()
            .onEach { frameState ->
                fragment?.get()?.hideLoading()
                updateMapFromFrame(frameState)
                updateFragmentUIFromFrame(frameState)
                // Both checks must hold, so a frame marked finished but with progress below 1.0
                // does not notify the delegate.
                if (frameState.isFinished && frameState.normalizedProgressT >= 1.0) {
                    isFinished = true
                    delegate.get()?.previewFinished()
                }
            }
            .launchIn(coordinatorScope)
    }

    private fun updateMapFromFrame(frame: AnimationFrameState) {
        mapView?.get()?.mapboxMap?.let { mapboxMap ->
            val lineCoords = if (frame.progressLineCoordinates.isEmpty()) listOf(frame.currentMapPosition, frame.currentMapPosition) else frame.progressLineCoordinates
            var poly = animationProgressPolyline
            if (poly == null) {
                poly = polylineAnnotationManager?.create(
                    PolylineAnnotationOptions()
                        .withPoints(lineCoords)
                        .withLineColor("#2cc2e3")
                        .withLineWidth(3.0)
                        .withLineJoin(LineJoin.ROUND)
                )
                animationProgressPolyline = poly
            } else {
                // Reassigning points has no visible effect until update is called on the manager.
                poly.points = lineCoords
                polylineAnnotationManager?.update(poly)
            }
            // The camera follows each frame at a fixed zoom of 16, using the frame's bearing and
            // pitch.
            mapboxMap.flyTo(
                CameraOptions.Builder()
                    .center(frame.currentMapPosition)
                    .bearing(frame.cameraBearing)
                    .pitch(frame.cameraPitch)
                    .zoom(16.0)
                    .build(),
                MapAnimationOptions.mapAnimationOptions {
                    // Only the initial frame animates, over 1000 ms. Later frames use 0 ms, so the
                    // camera jumps and stays in step with the animation.
                    duration(if (frame.isInitialState) 1000L else 0L)
                }
            )
        }
    }

    private fun updateFragmentUIFromFrame(frame: AnimationFrameState) {
        // Distance is formatted in the large unit and elevation in the small unit, both using the
        // user's measurement preference.
        val distText = measurementPref.kilometer().bigUnitFormatted(measurementPref, frame.currentDistanceKm, false)
        val eleText = measurementPref.meter().smallUnitFormatted(measurementPref, frame.currentElevation, true)
        delegate.get()?.updateUI(distText, eleText)
    }

    /**
     * Each playback call forwards straight to the animator, which owns the timing and state.
     */
    fun play() { trailAnimator.start() }
    fun pause() { trailAnimator.pause() }
    fun resume() { trailAnimator.resume() }
    fun rewind() { trailAnimator.rewind() }
    fun fastForward() { trailAnimator.fastForward() }
    val isPaused: Boolean get() = trailAnimator.isPaused

    /**
     * The animator is destroyed first so no new frames are produced, then the scope is cancelled
     * to stop the collector. The annotations are removed last. After this call, launches on the
     * cancelled scope no longer run, so the coordinator cannot be reused.
     */
    fun onDestroyCalled() {
        trailAnimator.destroy()
        coordinatorScope.cancel() // Cancel coordinator's own scope
        animationMarker?.let { pointAnnotationManager?.delete(it) }
        animationProgressPolyline?.let { polylineAnnotationManager?.delete(it) }
        animationMarker = null
        animationProgressPolyline = null
    }

    override fun dialogFragmentAmenitiesPhone(phone: String) {

    }
}
