/*
 * Shows a recorded trail on a Mapbox map. Construction builds managers for polygons,
 * offline-download polygons, polylines and point markers, each only if the weakly held map view is
 * still alive. After that, updatePolyline or reverseTrail draws the trail and pins start and end
 * markers, and updatePolyline also frames the camera on it. An elevation marker is added and
 * cleared on its own, with the current one held in a field between calls. The map, fragment and
 * button are reached only through weak references, and most map or context uses force a non-null
 * result.
 */
package com.pelvotor.hiiker.modules.recordedMap.coordinator

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.removeElevationMarker
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import java.lang.ref.WeakReference

class RecordedMapCoordinator(
    mapView: WeakReference<MapView?>,
    fragment: WeakReference<Fragment?>,
    userLocationButton: WeakReference<ImageView?>?
) :
    BaseMapCoordinator {
    override var mapView: WeakReference<MapView?>? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null

    override var userLocationButton: WeakReference<ImageView?>? = null
    override var onMoveListener: OnMoveListener? = null
    override var locationObserver: LocationObserver? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var fragment: WeakReference<Fragment?>? = null
    /**
     * Polylines from the most recent draw. reverseTrail deletes these from
     * polylineAnnotationManager before drawing again. The field stays null until a draw has
     * happened with the map view still present.
     */
    private var polyLines: List<PolylineAnnotation>? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    /**
     * The current elevation marker. It is handed to both helpers and set to null once removed.
     */
    private var elevationPointAnnotation: PointAnnotation? = null

    fun removeElevationMarker() {
        // This requires pointAnnotationManager to exist, which is only the case if the map view
        // was present during construction.
        removeElevationMarker(elevationPointAnnotation, pointAnnotationManager!!)
        elevationPointAnnotation = null
    }

    fun addElevationMarker(point: Point) {
        // requireContext needs the fragment to be attached to a context.
        val context = fragment?.get()?.requireContext()!!
        // Keep the previous marker when no new one was created
        addElevationMarker(
            context,
            elevationPointAnnotation,
            pointAnnotationManager!!, point
        )?.let {
            elevationPointAnnotation = it
        }
    }

    /**
     * Every field is assigned before the three extension calls at the end, so those calls run on a
     * coordinator whose managers are already set.
     */
    init {
        this.userLocationButton = userLocationButton
        this.mapView = mapView
        polygonAnnotationManager = mapView.get()?.let {
            it.annotations.createPolygonAnnotationManager()
        }
        this.fragment = fragment
        userLocationButtonState = UserLocationButtonState.NotTracking
        offlinePolygonAnnotationManager = mapView.get()?.let {
            // The offline download polygons get their own source id, which keeps them in a source
            // separate from the regular polygon manager.
            val annotationConfig = AnnotationConfig(
                sourceId = "offline-downloads-polygon-source-id"
            )
            it.annotations.createPolygonAnnotationManager(annotationConfig)
        }

        polylineAnnotationManager = mapView.get()?.let {
            // Fixed ids give this manager a known layer and source name, in place of generated
            // ones.
            val annotationConfig = AnnotationConfig(
                layerId = "polyline-source-id",
                sourceId = "polyline-source-id"
            )
            it.annotations.createPolylineAnnotationManager(annotationConfig)
        }

        pointAnnotationManager = mapView.get()?.let {
            it.annotations.createPointAnnotationManager()
        }
        subscribeStyleLoaded()
        setUserLocationButton()
        setUpGestureListeners()
    }

    fun updatePolyline(featureCollection: FeatureCollection) {
        // The list that is returned is kept so that reverseTrail can later delete exactly these
        // annotations.
        polyLines = mapView?.get()?.getMapboxMap()?.let {
            it.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                featureCollection = featureCollection
            )
        }
        // The camera eases to the bounds of every point on the lines.
        mapView?.get()?.getMapboxMap()
            ?.let { easeToBounds(it, featureCollection.allPointsOnLine()) }
        setStartEndMarkers(featureCollection.allPointsOnLine())
    }

    /**
     * last() and first() throw on an empty list, so the collection needs at least one point. For a
     * line A, B, C, the end marker goes on C and the start marker on A. A single-point line puts
     * both markers on the same spot.
     */
    private fun setStartEndMarkers(lineStringLocations: List<Point>) {

        pointAnnotationManager?.let {
            addStartEndMarker(
                fragment?.get()?.requireContext()!!,
                lineStringLocations.last(),          //last point in line
                it,
                R.drawable.ic_end_marker
            )
        }

        pointAnnotationManager?.let {
            addStartEndMarker(
                fragment?.get()?.requireContext()!!,
                lineStringLocations.first(),           //first point in line
                it,
                R.drawable.ic_start_marker
            )
        }
    }

    /**
     * The collection is drawn exactly as given; this method does not reverse it. Because first and
     * last are taken from the new collection, the start and end markers swap places when the
     * caller passes the reversed trail. Unlike updatePolyline, it leaves the camera where it is.
     */
    fun reverseTrail(featureCollection: FeatureCollection) {
        polyLines?.let {
            polylineAnnotationManager?.delete(it)
        }
        polyLines = mapView?.get()?.getMapboxMap()?.let {
            it.addMultiplePolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                featureCollection = featureCollection
            )
        }
        setStartEndMarkers(featureCollection.allPointsOnLine())

        // The arrows are added only after the new polylines exist on the map.
        mapView?.get()?.getMapboxMap()?.addDirectionArrowsToPolylineSource(
            fragment?.get()?.requireContext()!!
        )
    }
}
