/*
 * Sets up the main map for the map tab when the coordinator is constructed. The init block builds
 * the annotation managers through a shared LayerRegistry, then runs the BaseMapCoordinator setup
 * for style loading, the user-location button and gestures. The coordinator holds the map view and
 * fragment only through weak references, so it does not keep them alive. The user-location button
 * state and the listeners are kept here for that shared setup to read and replace.
 */
package com.pelvotor.hiiker.modules.mainMap.coordinators

import android.Manifest.permission.CALL_PHONE
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mapbox.common.location.LocationObserver
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.pointSourceId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import java.lang.ref.WeakReference

/**
 * The map tab's coordinator: the map with the user's overlays, POIs and offline areas (rebuilt on
 * every style load), the user-location button and the registry the tab's managers share.
 */
class MainMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<BaseMapFragment>,
    override var userLocationButton: WeakReference<ImageView>?,
) : BaseMapCoordinator {

    /**
     * Callers read these through get(), which returns null once the view or fragment is gone.
     */
    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<BaseMapFragment>? = fragment

    /**
     * Tracking starts off, so the button starts in its not-tracking state until the user taps it.
     */
    override var userLocationButtonState = UserLocationButtonState.NotTracking
    override var locationObserver: LocationObserver? = null
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null

    /**
     * The registry is built from the live map, so the coordinator must be created while the
     * MapView still exists; otherwise the non-null assertion throws.
     */
    override var registry: LayerRegistry = LayerRegistry(mapView.get()?.mapboxMap!!)
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    /**
     * The general polygon manager stays null here, and only the offline-areas polygon manager is
     * created in init.
     */
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null

    init {
        // The offline areas manager is the only one given an explicit layer id; the polyline and
        // point managers are created with a source id only.
        offlinePolygonAnnotationManager = registry.makePolygonAnnotationManager(
            mapView.get()!!,
            offlineDownloadsPolygonSourceId,
            layerId = offlineDownloadsLayerId
        )
        polylineAnnotationManager = registry.makePolylineAnnotationManager(mapView.get()!!, polylineSourceId)
        pointAnnotationManager = registry.makePointAnnotationManager(mapView.get()!!, pointSourceId)

        // The managers are created before this setup runs. The fragment's arguments are passed on,
        // and may be null if the fragment is already gone.
        subscribeStyleLoaded(fragment.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()
    }

    /**
     * The phone number of a POI tapped on the map: called at once when CALL_PHONE is granted.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        // A tap that arrives after the fragment is released does nothing.
        val fragment = fragment?.get() ?: return
        // When CALL_PHONE is not granted, this method places no call and asks for nothing.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            fragment.makeCall(phone)
        }
    }
}
