/*
 * Sets up a Mapbox map for showing one trail and the user's position on it. On construction it
 * gets offline-polygon, polyline and point annotation managers from a LayerRegistry bound to the
 * map, subscribes to style loading with the fragment's arguments, and wires the location button
 * and gesture listeners. Callers draw a trail with updatePolyline or reverseTrail, and move a
 * single elevation marker with addElevationMarker and removeElevationMarker. A phone request
 * stores the number, checks the CALL_PHONE permission, and then either places the call or launches
 * phonePermissionsCallback, which has to be assigned from outside first.
 */
package com.pelvotor.hiiker.modules.myTrailsMap.coordinator

import android.Manifest.permission.CALL_PHONE
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.pointSourceId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.pointFeatures
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.removeElevationMarker
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import java.lang.ref.WeakReference

class MyTrailsMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<BaseMapFragment>,
    override var userLocationButton: WeakReference<ImageView>?,
) : BaseMapCoordinator {

    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<BaseMapFragment>? = fragment

    override var userLocationButtonState = UserLocationButtonState.NotTracking
    override var locationObserver: LocationObserver? = null
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null

    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    /**
     * The one elevation marker now on the map. It is handed back to the helper as the existing
     * annotation, so add and remove always work on the same marker.
     */
    private var elevationPointAnnotation: PointAnnotation? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    /**
     * Built from the map view at construction. Because of the !! a cleared MapView reference makes
     * the constructor throw NullPointerException.
     */
    override var registry: LayerRegistry = LayerRegistry(mapView.get()?.getMapboxMap()!!)
    /**
     * Last number passed to dialogFragmentAmenitiesPhone. It stays empty until that is called, and
     * checkPermissions reads it when the permission is already granted.
     */
    var phone: String = ""
    /**
     * While this is null, requestPermissions does nothing because of the safe call, so no
     * permission prompt appears.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null

    init {
        offlinePolygonAnnotationManager = registry.makePolygonAnnotationManager(
            mapView.get()!!,
            offlineDownloadsPolygonSourceId,
            layerId = offlineDownloadsLayerId
        )

        polylineAnnotationManager = registry.makePolylineAnnotationManager(
            mapView.get()!!,
            polylineSourceId
        )
        pointAnnotationManager = registry.makePointAnnotationManager(
            mapView.get()!!,
            pointSourceId
        )

        // Fragment arguments are passed on as they are and are null if the fragment reference has
        // been cleared.
        subscribeStyleLoaded(fragment.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()
    }

    override fun addDataOverlayIfNeeded() {
        super.addDataOverlayIfNeeded()
    }

    override fun addMyTrailsOverlayIfNeeded() {
        super.addMyTrailsOverlayIfNeeded()
    }

    override fun addWeatherOverlayIfNeeded(forceAdd: Boolean) {
        super.addWeatherOverlayIfNeeded(forceAdd)
    }

    override fun savePOIsFromArgs(args: Bundle?) {
        super.savePOIsFromArgs(args)
    }

    /**
     * Removes the marker through the helper and then clears the field, so the next add does not
     * get an annotation that is already gone. Throws if pointAnnotationManager is null.
     */
    fun removeElevationMarker() {
        removeElevationMarker(
            symbol = elevationPointAnnotation,
            pointAnnotationManager = pointAnnotationManager!!
        )
        elevationPointAnnotation = null
    }

    fun addElevationMarker(point: Point) {
        val addedAnnotation = addElevationMarker(
            context = fragment?.get()?.requireContext()!!,
            annotation = elevationPointAnnotation,
            pointAnnotationManager = pointAnnotationManager!!,
            point = point
        )
        // A null result keeps the previously stored annotation instead of overwriting it.
        if (addedAnnotation != null) {
            this.elevationPointAnnotation = addedAnnotation
        }
    }

    /**
     * Draws every line in the collection, eases the camera to fit all of their points, then places
     * start and end markers on those same points. The steps run only while the map view is still
     * alive.
     */
    fun updatePolyline(featureCollection: FeatureCollection) {
        mapView?.get()?.getMapboxMap()?.let {
            it.addMultiplePolyline(
                context = fragment?.get()?.requireContext()!!,
                polylineAnnotationManager = polylineAnnotationManager!!,
                featureCollection = featureCollection,
                registry = registry
            )
        }
        mapView?.get()?.getMapboxMap()?.let { easeToBounds(mapboxMap = it, points = allPointsOnLine(featureCollection)) }
        setStartEndMarkers(allPointsOnLine(featureCollection))

        val features = pointFeatures(featureCollection)
        // Keeps every feature except the first and last. For example, with five features indices 1
        // to 3 remain, and with one or two features the list is empty. A null feature list also
        // gives an empty list.
        val markerPoints = features?.mapIndexedNotNull { index, element ->
            if (index != 0 && index != features.lastIndex) element else null
        } ?: emptyList()
    }

    /**
     * Needs a non-empty list, because first() and last() throw NoSuchElementException on an empty
     * one. With a single point both markers sit at the same spot. The end marker is added before
     * the start marker.
     */
    private fun setStartEndMarkers(lineStringLocations: List<Point>) {
        pointAnnotationManager?.let {
            addStartEndMarker(
                context = fragment?.get()?.requireContext()!!,
                latLng = lineStringLocations.last(),
                pointAnnotationManager = it,
                drawable = R.drawable.ic_end_marker
            )
        }
        pointAnnotationManager?.let {
            addStartEndMarker(
                context = fragment?.get()?.requireContext()!!,
                latLng = lineStringLocations.first(),
                pointAnnotationManager = it,
                drawable = R.drawable.ic_start_marker
            )
        }
    }

    /**
     * Clears the existing polylines first so that only the reversed lines are drawn. Unlike
     * updatePolyline, it leaves the camera where it is.
     */
    fun reverseTrail(featureCollection: FeatureCollection) {
        polylineAnnotationManager?.deleteAll()
        mapView?.get()?.getMapboxMap()?.let {
            it.addMultiplePolyline(
                context = fragment?.get()?.requireContext()!!,
                polylineAnnotationManager = polylineAnnotationManager!!,
                featureCollection = featureCollection,
                registry = registry
            )
        }
        setStartEndMarkers(allPointsOnLine(featureCollection))
        mapView?.get()?.getMapboxMap()?.let {
            // Arrows are added after the new lines have been drawn.
            it.addDirectionArrowsToPolylineSource(
                context = fragment?.get()?.requireContext()!!,
                registry = registry
            )
        }
    }

    /**
     * The number is stored before the check because the granted branch reads it from this field.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        checkPermissions(fragment?.get()?.requireActivity()!!)
    }

    /**
     * If CALL_PHONE is granted it calls straight away. Otherwise it only launches the request, and
     * the call is not placed here.
     */
    private fun checkPermissions(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        } else {
           // Skipped when the fragment reference has been cleared.
           fragment?.get()?.let { it.makeCall(this.phone) }
        }
    }

    private fun requestPermissions() {
        // The result of the request goes to the callback registered with this launcher, not back
        // to this class.
        phonePermissionsCallback?.launch(CALL_PHONE)
    }
}
