/*
 * Draws a curated trail on a Mapbox map and manages its markers, camera and amenity phone calls.
 * The init block builds a LayerRegistry from the MapView, creates the polygon, polyline and point
 * annotation managers from it, then wires style loading, the location button and gestures. Each
 * TrailLine kind is loaded on a background dispatcher and drawn on the main thread. The main
 * trail's collection is stored in viewModel.featureCollection, and start/end markers, camera
 * fitting, stage redraws and reversal all read it from there. Amenity phone taps come back through
 * the dialog delegate, are stored in phone, and either request CALL_PHONE or place the call.
 */
package com.pelvotor.hiiker.modules.curatedTrailMap.coordinators

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.common.location.LocationObserver
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.coordinators.updateOrAddPOILayer
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.coordinators.pointSourceId
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.getLifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.extensions.showAmenityBottomSheet
import com.pelvotor.hiiker.extensions.toFeature
import com.pelvotor.hiiker.extensions.toMarkerType
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.helpers.markersZIndex
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.curatedTrailMap.sharedPref.TrailDirectionPref
import com.pelvotor.hiiker.modules.curatedTrailMap.viewmodels.CuratedTrailMapViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.POIsToDisplayPref
import com.pelvotor.hiiker.modules.poiDetail.fragment.AmenitiesDialogFragmentDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The map, fragment and button are held as weak references while the view model is held strongly.
 * Construction throws if mapView or its MapView is null, because init dereferences them with !!.
 */
class CuratedTrailMapCoordinator(
    override var mapView: WeakReference<MapView>?,
    override var fragment: WeakReference<BaseMapFragment>?,
    var viewModel: CuratedTrailMapViewModel,
    override var userLocationButton: WeakReference<ImageView>?
): BaseMapCoordinator, AmenitiesDialogFragmentDelegate {

    /**
     * Assigned first in init because every annotation manager below is created through it; it is
     * also passed to the polyline and arrow helpers.
     */
    override lateinit var registry: LayerRegistry
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var locationObserver: LocationObserver? = null

    /**
     * The single elevation marker on the map; null means none is shown, so addElevationMarker
     * moves an existing marker instead of stacking new ones.
     */
    private var elevationPoint: PointAnnotation? = null

    var locationUpdaterSet: Boolean = false

    /**
     * Supplied from outside; while it is null, requestPermissions silently does nothing.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null

    /**
     * The number last chosen in the amenities dialog, kept in a field so that checkPermissions can
     * read it when placing the call.
     */
    var phone = ""

    /**
     * The order matters: the registry must exist before the managers it creates, and the managers
     * exist before the style, button and gesture setup runs.
     */
    init {
        registry = LayerRegistry(mapView?.get()?.mapboxMap!!)
        phone = ""
        offlinePolygonAnnotationManager = registry.makePolygonAnnotationManager(
            mapView!!.get()!!, offlineDownloadsPolygonSourceId, z = 10, layerId = offlineDownloadsLayerId)

        polylineAnnotationManager = registry.makePolylineAnnotationManager(
            mapView!!.get()!!, polylineSourceId)
        pointAnnotationManager = registry.makePointAnnotationManager(
            mapView!!.get()!!, pointSourceId, z = markersZIndex)

        // Receives the fragment's arguments, or null if the fragment has already been collected.
        subscribeStyleLoaded(fragment?.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()
    }

    /**
     * These four overrides only forward to the BaseMapCoordinator defaults.
     */
    override fun addDataOverlayIfNeeded() {
        super.addDataOverlayIfNeeded()
    }

    override fun addMyTrailsOverlayIfNeeded() {
        super.addMyTrailsOverlayIfNeeded()
    }

    override fun addWeatherOverlayIfNeeded(isPreview: Boolean) {
        super.addWeatherOverlayIfNeeded(isPreview)
    }

    override fun savePOIsFromArgs(arguments: Bundle?) {
        super.savePOIsFromArgs(arguments)
    }

    /**
     * Requires viewModel.poi.value to be non-null, because both uses dereference it with !!. The
     * sheet gets this coordinator as its delegate, so phone taps return to
     * dialogFragmentAmenitiesPhone. The POI's marker type is recorded and the layer refreshed even
     * when the fragment is gone and no sheet opens.
     */
    fun showSelectedPOI() {

        fragment?.get()?.let {
            it.showAmenityBottomSheet(
                feature = viewModel.poi.value!!.toFeature(),
                delegate = WeakReference(this),
                null)
        }

        POIsToDisplayPref.addSelectedPOI(viewModel.poi.value!!.toMarkerType().name, hApplication)
        updateOrAddPOILayer(hApplication)
    }

    /**
     * The number is stored before the check because checkPermissions and makeCall read the field,
     * not this parameter. requireActivity throws if the fragment is detached.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone

        checkPermissions(fragment?.get()?.requireActivity()!!)
    }

    /**
     * Places the call only when CALL_PHONE is already granted; otherwise it launches the
     * permission request.
     */
    private fun checkPermissions(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        } else {
            fragment?.get()?.let {
                it.makeCall(phone)
            } //TODO: HANDLE CASE IF FRAGMENT IS NULL
        }
    }

    private fun requestPermissions() {
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * Uses the points of the main trail collection, and only when there are at least two. The end
     * marker is added before the start marker. Exceptions from inside the try, such as
     * requireContext on a detached fragment, are printed and swallowed. The featureCollection!!
     * read comes before the try, so a null collection still throws.
     */
    private fun setStartEndMarkers() {
        val point = allPointsOnLine(viewModel.featureCollection.value!!)

        try {
            if (point.isNotEmpty() && point.size > 1) {
                pointAnnotationManager?.let {
                    addStartEndMarker(
                        fragment?.get()?.requireContext()!!,
                        point.last(), it, R.drawable.ic_end_marker
                    )
                }
                pointAnnotationManager?.let { addStartEndMarker(fragment?.get()?.requireContext()!!,
                    point.first(), it, R.drawable.ic_start_marker) }
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Starts one asynchronous load per trail kind and then, after one second, fits the camera to
     * the main trail's points. The delayed block runs in the view lifecycle scope, so it is
     * cancelled if the view is destroyed. It expects featureCollection to be set by then.
     */
    fun addTrailLines() {
        addAllTrailLines()
        if (fragment?.get()?.let { getLifeCycleOwnerViewNotAvailable(it) } == true) {
            return
        }

        // Fit the camera to the trail after a short delay
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
            delay(1000L)
            val point = allPointsOnLine(viewModel.featureCollection.value!!)

            if (point.isNotEmpty()) {
                mapView?.get()?.mapboxMap?.let { mapbox -> easeToBounds(mapbox, allPointsOnLine(viewModel.featureCollection.value!!)) }
            }
        }
    }

    /**
     * Launches one load per TrailLine entry, recording included, although the recording result is
     * never drawn.
     */
    private fun addAllTrailLines() {
        for (trailType in TrailLine.entries) {
            addActiveTrailLine(trailType)
        }
    }

    /**
     * Only longitude and latitude are copied into the marker's point. The icon is decoded on every
     * call, even when only the position changes. If pointAnnotationManager is null, elevationPoint
     * stays null. Failures are logged rather than thrown.
     */
    fun addElevationMarker(point: Point) {
        try {
            val icon = BitmapFactory.decodeResource(
                hApplication.resources,
                R.drawable.elevation_icon
            )
            if (elevationPoint != null) {
                // Update the existing marker
                elevationPoint!!.point = Point.fromLngLat(
                    point.longitude(),
                    point.latitude()
                )
                pointAnnotationManager?.update(elevationPoint!!)
            } else {
                // Add a new marker
                val pointAnnotationOptions: PointAnnotationOptions =
                    PointAnnotationOptions()
                        .withPoint(
                            Point.fromLngLat(point.longitude(), point.latitude())
                        )
                        .withIconImage(icon!!)
                        .withIconSize(1.0)
                elevationPoint =
                    pointAnnotationManager?.create(pointAnnotationOptions)
            }
        } catch (e: Throwable) {
            Log.e("Mapbox", "Failed to add or update the elevation marker.", e)
        }
    }

    /**
     * The reference is always cleared, so the next addElevationMarker call creates a fresh marker.
     */
    fun removeElevationMarker() {
        if (elevationPoint != null) {
            pointAnnotationManager?.delete(elevationPoint!!)
        }
        elevationPoint = null
    }

    /**
     * Redraws the current featureCollection as a custom polyline and fits the camera immediately,
     * without a delay. It then reloads every kind except main_Trail. Skipping main_Trail keeps
     * featureCollection from being replaced by a fresh load.
     */
    fun updateStagesTrail() {
        setStartEndMarkers()

        mapView?.get()?.mapboxMap?.let {
            it.addCustomPolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager = polylineAnnotationManager!!,
                points = allPointsOnLine(
                    viewModel.featureCollection.value!!
                ),
                registry = registry
            )
        }

        if (allPointsOnLine(viewModel.featureCollection.value!!).isNotEmpty()) {
            mapView?.get()?.mapboxMap?.let { mapbox -> easeToBounds(mapbox, allPointsOnLine(viewModel.featureCollection.value!!)) }
        }

        val trailType = TrailLine.entries
        for (trail in trailType) {
            if (trail != TrailLine.main_Trail) {
                addActiveTrailLine(trail)
            }
        }
    }

    /**
     * The lifecycle check runs before the background load and again after it, because the view can
     * be destroyed while loading. Requires the trail's id, name and appZipFileCreatedAt to be
     * non-null.
     */
    private fun addActiveTrailLine(trailLine: TrailLine) {
        if (fragment?.get()?.let { getLifeCycleOwnerViewNotAvailable(it) } == true) {
            return
        }

        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {

            val collection = trailLine.get(
                viewModel.trail.value!!.id,
                viewModel.trail.value!!.name!!,
                convertStringToDate(viewModel.trail.value!!.appZipFileCreatedAt!!.toString())
            )// check if trail null

            if (fragment?.get()?.let { getLifeCycleOwnerViewNotAvailable(it) } == true) {
                return@launch
            }

            // Drawing and view-model writes happen on the main thread.
            withContext(Dispatchers.Main) {

                when (trailLine) {
                    TrailLine.main_Trail -> {
                        // The raw collection is stored first, then replaced by its reversed form
                        // only when reverseTrail is exactly true. A null reverseTrail counts as
                        // not reversed. addMainTrailLine draws whatever ends up stored.
                        viewModel.featureCollection.value = collection
                        if (viewModel.reverseTrail == true) {
                            viewModel.featureCollection.value = reverseFeaturesIfNeeded(collection)
                        }

                        addMainTrailLine(viewModel.featureCollection.value)
                    }
                    TrailLine.alts -> {
                        addAltsLines(collection)
                    }
                    TrailLine.spurs -> {
                        addSpursLines(collection)
                    }
                    TrailLine.recording -> {}
                }
            }
        }
    }

    /**
     * A null collection throws at the !!; spurs are drawn with the spurs_color resource.
     */
    private fun addSpursLines(featureCollection: FeatureCollection?) {
        mapView?.get()?.mapboxMap?.let {
            it.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                ContextCompat.getColor(fragment?.get()?.requireContext()!!, R.color.spurs_color),
                featureCollection!!,
                registry
            )
        }
    }

    /**
     * Same as spurs but with the alts_color resource.
     */
    private fun addAltsLines(featureCollection: FeatureCollection?) {
        mapView?.get()?.mapboxMap?.let {
            it.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                ContextCompat.getColor(fragment?.get()?.requireContext()!!, R.color.alts_color),
                featureCollection!!,
                registry
            )
        }
    }

    /**
     * The main trail uses a fixed color literal instead of a color resource. Start/end markers are
     * placed after the line so they reflect the collection just drawn.
     */
    private fun addMainTrailLine(featureCollection: FeatureCollection?) {
        mapView?.get()?.mapboxMap?.let {
            it.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                color = -0x10000,
                featureCollection = featureCollection!!,
                registry = registry
            )
        }

        setStartEndMarkers()
    }

    /**
     * Despite its name, it always reverses a non-null collection. It also saves the current
     * reverseTrail flag for this trail id, with null stored as false.
     */
    private fun reverseFeaturesIfNeeded(featureCollection: FeatureCollection?): FeatureCollection? {
        TrailDirectionPref.saveDirectionForTrail(
            trailId = viewModel.trail.value!!.id,
            reversed = viewModel.reverseTrail ?: false
        )
        return featureCollection?.reverse()
    }

    /**
     * Reverses the stored collection and then every polyline annotation in the manager in place,
     * so alts and spurs flip too. The markers are then rebuilt from the reversed points, which
     * swaps start and end, and the direction arrows are added again. The saved direction is
     * whatever viewModel.reverseTrail holds at call time.
     */
    fun reverseTrailLines() {
        viewModel.featureCollection.value = reverseFeaturesIfNeeded(viewModel.featureCollection.value)

        polylineAnnotationManager?.annotations?.forEach { polyline ->
            polyline.geometry = polyline.geometry.reverse()
            polylineAnnotationManager!!.update(polyline)
        }

        setStartEndMarkers()

        mapView?.get()?.mapboxMap?.let { map ->
            map.addDirectionArrowsToPolylineSource(fragment?.get()?.requireContext()!!, registry)
        }
    }
}
