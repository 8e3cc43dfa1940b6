/*
 * Shows a planned trail on a map: it draws the trail's lines, places start and end markers, moves
 * the camera to the trail, keeps a single movable elevation marker and can redraw the trail
 * reversed with direction arrows. The map view, fragment and location button are held only through
 * weak references, and every drawing call goes through the annotation managers made in the init
 * block. Methods that need a context call requireContext on the fragment, so they throw if the
 * fragment reference is cleared or the fragment is not attached.
 */
package com.pelvotor.hiiker.modules.plannedTrailMap.coordinator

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
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.pointFeatures
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.removeElevationMarker

import java.lang.ref.WeakReference

class PlannedTrailMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<Fragment>,
    userLocationButton: WeakReference<ImageView>?
) : BaseMapCoordinator {

    override var locationObserver: LocationObserver? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null

    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null

    override var userLocationButton: WeakReference<ImageView>? = userLocationButton
    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<Fragment>? = fragment
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking

    /**
     * The elevation marker currently on the map, or null when none is shown; it is passed back
     * into each add or remove so that only one marker exists at a time.
     */
    private var elevationPointAnnotation: PointAnnotation? = null

    init {

        // Each manager is null if the map view has already been collected, and later calls that
        // use !! on a manager will then throw.
        polygonAnnotationManager = mapView.get()?.annotations?.createPolygonAnnotationManager()
        offlinePolygonAnnotationManager = mapView.get()?.annotations?.createPolygonAnnotationManager(AnnotationConfig(sourceId = offlineDownloadsPolygonSourceId))
        // Layer and source share the same id, so lines drawn here go into the polylineSourceId
        // source.
        polylineAnnotationManager = mapView.get()?.annotations?.createPolylineAnnotationManager(AnnotationConfig(layerId = polylineSourceId, sourceId = polylineSourceId))
        pointAnnotationManager = mapView.get()?.annotations?.createPointAnnotationManager()


        // These run after all managers are assigned, so the managers are already set when the
        // style, button and gesture setup runs.
        subscribeStyleLoaded()
        setUserLocationButton()
        setUpGestureListeners()
    }

    fun removeElevationMarker() {
        // Throws if the point manager was never created; the field is cleared afterwards so the
        // next add starts with no existing marker.
        removeElevationMarker(elevationPointAnnotation, pointAnnotationManager!!)
        elevationPointAnnotation = null
    }

    fun addElevationMarker(point: Point) {
        // The current marker is handed in with the new point, and the field is only replaced when
        // the call returns a non-null annotation.
        fragment?.get()?.requireContext()!!.let { context ->
            addElevationMarker(context, elevationPointAnnotation, pointAnnotationManager!!, point)
        }?.let {
            elevationPointAnnotation = it
        }
    }

    /**
     * Draws the lines, eases the camera to fit every point on them, then marks the first and last
     * point; an empty collection makes the marker step throw.
     */
    fun updatePolyline(featureCollection: FeatureCollection) {
        mapView?.get()?.mapboxMap?.let {
            fragment?.get()?.requireContext()!!.let { context ->
                it.addMultiplePolyline(context, polylineAnnotationManager!!, featureCollection = featureCollection)
            }
        }
        mapView?.get()?.mapboxMap?.let{
            easeToBounds(it, featureCollection.allPointsOnLine())
        }
        setStartEndMarkers(featureCollection.allPointsOnLine())
        val pointFeatures = featureCollection.pointFeatures()
        pointFeatures?.filterIndexed { index, feature ->
            index != 0 && index != pointFeatures?.lastIndex
        }
    }

    /**
     * For points [A, B, C] the end marker goes on C and the start marker on A; first() and last()
     * throw on an empty list.
     */
    private fun setStartEndMarkers(lineStringLocations: List<Point>) {
        pointAnnotationManager?.let {
            fragment?.get()?.requireContext()!!.let { context ->
                addStartEndMarker(context, lineStringLocations.last(), it, R.drawable.ic_end_marker)
            }
        }
        pointAnnotationManager?.let {
            fragment?.get()?.requireContext()!!.let { context ->
                addStartEndMarker(context, lineStringLocations.first(), it, R.drawable.ic_start_marker)
            }
        }
    }

    /**
     * All polylines are deleted first so the reversed lines replace the old ones instead of
     * drawing over them.
     */
    fun reverseTrail(featureCollection: FeatureCollection) {
        polylineAnnotationManager?.deleteAll()
        mapView?.get()?.mapboxMap?.let {
            fragment?.get()?.requireContext()!!.let { context ->
                it.addMultiplePolyline(context, polylineAnnotationManager!!, featureCollection = featureCollection)
            }
        }
        // The camera is left where it is, since a reversed trail covers the same points.
        setStartEndMarkers(featureCollection.allPointsOnLine())

        // Direction arrows are added only after the new lines are drawn.
        mapView?.get()?.mapboxMap?.let {
            fragment?.get()?.requireContext()!!.let { context ->
                addDirectionArrowsToPolylineSource(it,context)
            }
        }

    }
}
