/*
 * Drives the Mapbox map shown while a hike is being recorded. It draws one track line that callers
 * reshape, shows or clears one elevation marker, and turns on or off a camera that follows the
 * location puck. cameraTrackingStarted attaches this object as the move listener and adds the
 * puck's position and bearing listeners. A user pan detaches all three and saves the zoom, which
 * restoreMapZoom later eases back to. The annotation managers and the track line are built once in
 * init, and later calls force-unwrap them.
 */
package com.pelvotor.hiiker.modules.recordingNew.coordinator

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.extensions.removeElevationMarker
import com.pelvotor.hiiker.extensions.showUserLocation
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference

/**
 * Both references are dereferenced with !! during construction, so the map view and an attached
 * fragment must still be alive when this is built.
 */
class RecordingNewMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<Fragment>,
    userLocationButton: WeakReference<ImageView>?,
) : BaseMapCoordinator, OnMoveListener {
    override var locationObserver: LocationObserver? = null
    /**
     * Zoom saved when a user pan ends. It stays null until the first pan ends, and while it is
     * null restoreMapZoom does nothing.
     */
    private var zoomLevel: Double? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override lateinit var userLocationButtonState: UserLocationButtonState

    /**
     * The one annotation reused for the whole track. Each update replaces its geometry instead of
     * adding another line.
     */
    private var trackPolyline: PolylineAnnotation? = null

    /**
     * The marker currently shown. It is passed back to addElevationMarker on every call and set to
     * null on removal.
     */
    private var elevationPointAnnotation: PointAnnotation? = null

    override var userLocationButton: WeakReference<ImageView>? = userLocationButton
    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<Fragment>? = fragment
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    /**
     * Built from the map's MapboxMap while properties initialise, so it throws if the map view is
     * already gone. It is declared above init, so it exists when init passes it to
     * addCustomPolyline.
     */
    override var registry: LayerRegistry = LayerRegistry(mapView.get()?.getMapboxMap()!!)

    init {

        // Tracking starts off until cameraTrackingStarted is called.
        this.userLocationButtonState = UserLocationButtonState.NotTracking
        this.polygonAnnotationManager =
            mapView.get()?.annotations?.createPolygonAnnotationManager()

        // A separate source id keeps offline-download polygons apart from those of the default
        // polygon manager above.
        this.offlinePolygonAnnotationManager = mapView.get()?.annotations?.createPolygonAnnotationManager(
            AnnotationConfig(
                sourceId = "offline-downloads-polygon-source-id"
            )
        )
        // This must run before the track line is created, because that call force-unwraps this
        // manager.
        this.polylineAnnotationManager = mapView.get()?.annotations?.createPolylineAnnotationManager(
            AnnotationConfig(
                layerId = "polyline-source-id",
                sourceId = "polyline-source-id"
            )
        )
        this.pointAnnotationManager = mapView.get()?.annotations?.createPointAnnotationManager()

        // requireContext throws if the fragment is no longer attached to a context.
        this.trackPolyline = mapView.get()?.mapboxMap?.addCustomPolyline(
            context = fragment.get()?.requireContext()!!,
            polylineAnnotationManager = polylineAnnotationManager!!,
            color = fragment.get()?.requireContext()!!.getColor(R.color.stages_trail_color),
            registry = registry
        )

        subscribeStyleLoaded(fragment.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()

        // The map is only moved to the user's location when no "SavedCenter" string is stored;
        // otherwise init leaves the camera where it is.
        if(hApplication.getSharedPreferences().getString("SavedCenter", null) == null) {
            mapView.get()?.showUserLocation(activity = fragment.get()?.activity)
        }
    }

    /**
     * Each bearing update sets only the camera bearing, so the map turns with the puck while its
     * centre and zoom stay as they are.
     */
    private val onIndicatorBearingChangedListener = OnIndicatorBearingChangedListener {
        mapView.get()?.mapboxMap?.apply {
            val bearing = CameraOptions.Builder().bearing(it).build()
            setCamera(bearing)
        }
    }

    // Keeps the camera centred on the location puck and zooms around it
    private val onIndicatorPositionChangedListener = OnIndicatorPositionChangedListener {
        mapView.get()?.mapboxMap?.apply {
            val focalPoint = CameraOptions.Builder().center(it).build()
            setCamera(focalPoint)
        }
        // The pixel is worked out after the camera has been recentred on the puck, so pinch
        // gestures scale around the puck's new screen position.
        mapView.get()?.gestures?.setFocalPoint(mapView.get()?.mapboxMap?.pixelForCoordinate(it))
    }

    /**
     * Following stops as soon as a drag begins, so the puck listeners do not keep pulling the
     * camera back while the user pans.
     */
    override fun onMoveBegin(detector: MoveGestureDetector) {
        mapView?.get()?.location?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView?.get()?.location?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }

    /**
     * Returning false does not consume the gesture, so the map pans as usual.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean {
        return false
    }

    /**
     * This also removes this object as the move listener, so later pans do not call back until
     * cameraTrackingStarted runs again.
     */
    private fun cameraTrackingDismissed() {
        mapView?.get()?.mapboxMap?.removeOnMoveListener(this)
        mapView?.get()?.location?.removeOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView?.get()?.location?.removeOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }

    fun cameraTrackingStarted() {
        mapView?.get()?.mapboxMap?.addOnMoveListener(this)
        mapView?.get()?.location?.addOnIndicatorPositionChangedListener(onIndicatorPositionChangedListener)
        mapView?.get()?.location?.addOnIndicatorBearingChangedListener(onIndicatorBearingChangedListener)
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        // The zoom is read before the listeners are detached, so the saved value is the zoom the
        // user ended the pan on.
        zoomLevel = mapView?.get()?.mapboxMap?.cameraState?.zoom
        cameraTrackingDismissed()
    }

    /**
     * The camera eases to its current centre with the saved zoom, and then showUserLocation runs.
     * zoomLevel is not cleared here, so calling this again reuses the same zoom.
     */
    fun restoreMapZoom() {
        if (zoomLevel != null) {
            mapView?.get()?.mapboxMap?.cameraState?.center?.let {
                mapView?.get()?.mapboxMap?.easeTo(it, zoomLevel!!)
            }
            mapView?.get()?.showUserLocation(fragment?.get()?.requireActivity())
        }
    }

    fun updateTrackPolyline(lineString: LineString) {
        trackPolyline?.geometry = lineString
        // The force-unwrap throws if the track line was never created in init.
        polylineAnnotationManager?.update(trackPolyline!!)
    }

    fun addElevationPointMarker(point: Point) {
        addElevationMarker(
            context = fragment?.get()?.requireContext()!!,
            annotation = elevationPointAnnotation,
            pointAnnotationManager = pointAnnotationManager!!,
            point = point
        )?.also {
            // The reference is only replaced when the helper returns an annotation, so a null
            // result keeps the previous marker.
            elevationPointAnnotation = it
        }
    }

    fun removeElevationMarker() {
        removeElevationMarker(symbol = elevationPointAnnotation, pointAnnotationManager = pointAnnotationManager!!)
        // The reference is cleared after the helper call. The next addElevationPointMarker then
        // passes null and gets a fresh marker.
        elevationPointAnnotation = null
    }

    /**
     * The new recording's map opens no amenity sheet (a map tap only toggles the buttons), so no
     * phone number arrives here.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
    }
}
