/*
 * Connects the go-to-location feature to the map: it centres the camera on a chosen point and
 * passes points to the waypoint manager to become waypoints. The map view and fragment are held
 * weakly, so the map calls quietly do nothing once the view is gone, but the constructor needs the
 * view to still be present to build the layer registry. The BaseMapCoordinator state starts as
 * null or NotTracking and is not set anywhere in this class.
 */
package com.pelvotor.hiiker.modules.goToLocation.coordinator

import android.util.Log
import android.widget.ImageView
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.waypoints.managers.WaypointManager
import java.lang.ref.WeakReference

class GoToLocationCoordinator(mapView: WeakReference<MapView>, fragment: WeakReference<BaseMapFragment>, var waypointManager: WaypointManager) : BaseMapCoordinator {
    override var locationObserver: LocationObserver? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var registry: LayerRegistry
    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<BaseMapFragment>? = fragment
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var userLocationButton: WeakReference<ImageView>? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null

    init {
        // The !! throws a NullPointerException if the weak reference has already been cleared when
        // the coordinator is built.
        registry = LayerRegistry(mapView.get()!!.mapboxMap)
    }

    fun zoomToLocation(point: Point) {
        // Only the centre is set, so flyTo keeps the current zoom, bearing and pitch; a null map
        // view or map skips the call.
        this.mapView?.get()?.mapboxMap?.flyTo(
            CameraOptions.Builder()
                .center(point)
                .build()
        )
    }

    fun addNewWaypoint(point: Point) {
        Log.e("waypoint", "addNewWaypoint: $point")
        waypointManager.addNewWaypointFromLink(point)
    }

    /**
     * Phone requests are ignored in this coordinator.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        return
    }
}
