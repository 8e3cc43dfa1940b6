/*
 * Draws other users' live-location sessions on a Mapbox map, giving each session an avatar point
 * marker and a coloured polyline. Both annotation managers are created from the layer registry
 * when the coordinator is built. The per-session state is held on the session object itself:
 * userImageMarker, polylineAnnotation, isMarkerSet and isPolyLineSet. Marker creation is handed to
 * CustomUserMarkerHelper with this coordinator as its delegate, and setCustomMarker stores the
 * created annotation on the session. setPolyline must run before updatePolyline, and
 * removeLiveLocatorSession clears the state so the session can be drawn again.
 */
package com.pelvotor.hiiker.modules.liveLocator.coordinators

import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.lifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.update
import com.pelvotor.hiiker.helpers.CustomUserMarkerCreatorDelegate
import com.pelvotor.hiiker.helpers.CustomUserMarkerHelper
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.helpers.liveLocatorPolylineZIndex
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorActiveSession
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLocatorMapCoordinator(
    fragment: WeakReference<BaseMapFragment?>,
    mapView: WeakReference<MapView?>,
    layerRegistry: LayerRegistry
) : BaseMapCoordinator, CustomUserMarkerCreatorDelegate {
    override var mapView: WeakReference<MapView?>? = mapView
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var fragment: WeakReference<BaseMapFragment?>? = fragment
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var locationObserver: LocationObserver? = null
    override var userLocationButton: WeakReference<ImageView?>? = null
    override var registry: LayerRegistry = layerRegistry

    private val liveLocatorPointSourceId = "live-locator-source-id"
    private val liveLocatorPolylineSourceId = "live-locator-polyline-source-id"
    /**
     * Both managers are created eagerly in the constructor, so mapView.get()!! throws if the map
     * view has already been released when the coordinator is built.
     */
    private var liveLocatorPolylineAnnotationManager: PolylineAnnotationManager? =
        registry.makePolylineAnnotationManager(mapView.get()!!, liveLocatorPolylineSourceId, z = liveLocatorPolylineZIndex)
    private var liveLocatorPointAnnotationManager: PointAnnotationManager? =
        registry.makePointAnnotationManager(mapView.get()!!, liveLocatorPointSourceId)

    /**
     * Moves an existing marker by setting its geometry and pushing it back through the manager. If
     * no marker has been created yet, the geometry assignment and the update are both skipped.
     */
    fun updateMarker(updatedLiveLocatorSession: LiveLocatorActiveSession, point: Point) {
        updatedLiveLocatorSession.userImageMarker?.geometry = point
        updatedLiveLocatorSession.userImageMarker?.let {
            liveLocatorPointAnnotationManager?.update(
                it
            )
        }
    }

    fun updatePolyline(updatedLiveLocatorSession: LiveLocatorActiveSession?, lineString: LineString?) {
        // Only the session is unwrapped unconditionally. Because of the safe call, lineString and
        // the manager are unwrapped only when setPolyline has already stored a polyline.
        updatedLiveLocatorSession!!.polylineAnnotation?.update(lineString!!, liveLocatorPolylineAnnotationManager!!)
    }

    fun checkIfMarkerAdded(currentLocation: Point?, liveLocator: LiveLocatorActiveSession) {
        // Returns early when the fragment's view lifecycle owner is not available, so
        // viewLifecycleOwner is only read while a view exists.
        if (fragment?.get()?.let { it.lifeCycleOwnerViewNotAvailable } == true) return
        fragment?.get()!!.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The check runs inside the coroutine on the main thread, so a marker is requested
            // only if the session still has none when the coroutine starts.
            if (liveLocator.userImageMarker == null) {
                addCustomMarker(currentLocation, liveLocator)
            }
        }
    }

    /**
     * Nothing is drawn without a location. The session's colour must be present, or the forced
     * unwraps throw; a user without an avatar is given an empty URL.
     */
    private fun addCustomMarker(currentLocation: Point?, liveLocator: LiveLocatorActiveSession) {
        if (currentLocation == null) return
        CustomUserMarkerHelper.addMarker(
            currentLocation,
            liveLocator,
            liveLocator.session?.colour!!,
            liveLocator.session?.user!!.avatar?.url ?: "",
            fragment?.get()!!.requireContext(),
            WeakReference(this)
        )
    }

    /**
     * This guard makes repeated calls do nothing until removeLiveLocatorSession clears the flag.
     */
    fun setPolyline(liveLocator: LiveLocatorActiveSession) {
        if (liveLocator.isPolyLineSet) {
            return
        }
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse. The
        // result is null if the map view or its map is gone.
        liveLocator.polylineAnnotation = mapView?.get()?.mapboxMap?.addCustomPolyline(
            fragment?.get()!!.requireContext(),
            liveLocatorPolylineAnnotationManager!!,
            Color.parseColor(liveLocator.session?.colour!!),
            registry = registry,
            directionArrowSourceId = liveLocatorPolylineSourceId
        )
        liveLocator.isPolyLineSet = true
    }

    fun setCurrentLocation(liveLocator: LiveLocatorActiveSession): Point? {
        // currentLonlat is WKT text parsed into a Point. easeTo force-unwraps it, so a session
        // without a location throws here instead of returning null.
        val currentLocation = liveLocator.session?.currentLonlat?.let { WKTParser.parse(it) }
        mapView?.get()?.mapboxMap?.easeTo(currentLocation!!)
        return currentLocation
    }

    /**
     * Deletes both annotations and resets both flags, so checkIfMarkerAdded and setPolyline will
     * draw the session again if it is shown later.
     */
    fun removeLiveLocatorSession(liveLocator: LiveLocatorActiveSession) {
        liveLocator.userImageMarker?.let { liveLocatorPointAnnotationManager?.delete(it) }
        liveLocator.userImageMarker = null
        liveLocator.isMarkerSet = false
        liveLocator.polylineAnnotation?.let { liveLocatorPolylineAnnotationManager?.delete(it) }
        liveLocator.polylineAnnotation = null
        liveLocator.isPolyLineSet = false
    }

    /**
     * Delegate callback that creates the annotation from the options supplied by the caller and
     * records it on the session. A null symbol throws, while a null session only discards the
     * reference.
     */
    override fun setCustomMarker(symbol: PointAnnotationOptions?, liveLocator: LiveLocatorActiveSession?) {
        val pointAnnotation = liveLocatorPointAnnotationManager?.create(symbol!!)
        liveLocator?.userImageMarker = pointAnnotation
        liveLocator?.isMarkerSet = true
    }

    override fun dialogFragmentAmenitiesPhone(phone: String) {
    }
}
