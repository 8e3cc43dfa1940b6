/*
 * Shows waypoint markers on a Mapbox map and keeps them in step with the view model's in-memory
 * waypoint list. One point annotation manager, made by the layer registry at construction, holds
 * every marker. Each marker stores its waypoint's clientId, converted to a JSON tree by Gson, as
 * its data, and later lookups find, replace or delete markers by comparing against a freshly built
 * tree of the same id. Icon bitmaps come from drawable resources and are cached per resource id.
 * Bulk loading reads the repository, builds marker options on the IO dispatcher and creates the
 * markers on the main thread, while the single-waypoint methods change the manager and
 * viewModel.waypoints together.
 */
package com.pelvotor.hiiker.modules.waypoints.coordinators

import android.graphics.Bitmap
import android.util.Log
import android.util.SparseArray
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.helpers.waypointsZIndex
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.viewmodel.WaypointsViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment and map view are held only through weak references, so most methods reach them with
 * get() and skip or throw once they are gone.
 */
class WaypointMapCoordinator(
    fragment: WeakReference<BaseMapFragment>,
    mapView: WeakReference<MapView>,
    val viewModel: WaypointsViewModel,
    layerRegistry: LayerRegistry
) : BaseMapCoordinator {

    override var mapView: WeakReference<MapView>? = mapView

    override var fragment: WeakReference<BaseMapFragment>? = fragment

    override var registry: LayerRegistry = layerRegistry

    override var polygonAnnotationManager: PolygonAnnotationManager? = null

    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null

    override var pointAnnotationManager: PointAnnotationManager? = null

    override var polylineAnnotationManager: PolylineAnnotationManager? = null

    /**
     * Keyed by drawable resource id; a stored null reads back the same as a missing entry, so a
     * failed load is tried again on the next call.
     */
    private val iconCache: SparseArray<Bitmap?> = SparseArray() // reusing map icons

    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking

    override var onMoveListener: OnMoveListener? = null

    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null

    override var locationObserver: LocationObserver? = null

    override var userLocationButton: WeakReference<ImageView>? = null

    /**
     * Passed to the registry as the source id of the layer that holds the waypoint markers.
     */
    var waypointsSourceId: String = "waypoints-source-id"

    var waypointAnnotationManager: PointAnnotationManager? = null

    init {
        // Runs during construction, so the map view must still be alive then or the !! throws.
        waypointAnnotationManager = registry.makePointAnnotationManager(
            mapView = mapView.get()!!,
            sourceId = waypointsSourceId,
            category = MapLayerCategory.Annotations,
            z = waypointsZIndex)
    }

    /**
     * Does nothing more when the view model returns no waypoint; otherwise the marker is drawn and
     * the waypoint is appended to viewModel.waypoints.
     */
    fun addNewWaypoint(point: Point, displayName: String) {
        val waypoint = viewModel.addNewWaypoint(point, displayName)

        Log.e("waypoint", "addNewWaypoint: ${waypoint.toString()}")

        if (waypoint == null) return

        // The job is tied to the fragment's view lifecycle and is cancelled when that view is
        // destroyed; the icon and options are built on the IO dispatcher.
        fragment?.get()!!.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // When fromString gives null, the marker uses the icon of MarkerType.other.
            val markerType = MarkerType.fromString(waypoint.type) ?: MarkerType.other
            val image = getImage(markerType.waypointIcon)

            // The clientId data is the key every later find or delete matches on, so all
            // marker-building paths must encode it the same way.
            val pointAnnotationOptions = PointAnnotationOptions()
                .withData(Gson().toJsonTree(waypoint.clientId))
                .withPoint(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
                .withIconAnchor(IconAnchor.BOTTOM)
                .withIconOffset(listOf<Double>(0.0, 12.0))
                .withIconSize(0.18)
                .withDraggable(false)
                .withIconImage(image!!)

            // The manager and the list are changed together on the main thread.
            withContext(Dispatchers.Main) {
                waypointAnnotationManager?.create(pointAnnotationOptions)
                viewModel.waypoints.add(waypoint)
            }

        }


    }

    fun addWaypoints() {
        // Returns early if the fragment is gone, detached or has no view, since viewLifecycleOwner
        // is needed below.
        if (fragment?.get() == null || !fragment?.get()!!.isAdded || fragment?.get()?.view == null) return

        fragment?.get()!!.viewLifecycleOwner.lifecycleScope.launch {

            // Replaces the whole list with the repository's non-deleted waypoints; the cast
            // succeeds only if that call returns an ArrayList.
            viewModel.waypoints = viewModel.waypointsRepository.getAllNonDeletedWaypointsSync() as ArrayList<Waypoint>

            // Clears the old markers first so that reloading does not draw duplicates.
            waypointAnnotationManager?.deleteAll()

            withContext(Dispatchers.IO){
                val waypointsAnnotations: List<PointAnnotationOptions> = viewModel.waypoints.map { waypoint ->
                    val markerType = MarkerType.fromString(waypoint.type) ?: MarkerType.other
                    val image = getImage(markerType.waypointIcon)

                    PointAnnotationOptions()
                        .withData(Gson().toJsonTree(waypoint.clientId))
                        .withPoint(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
                        .withIconAnchor(IconAnchor.BOTTOM)
                        .withIconOffset(listOf<Double>(0.0, 12.0))
                        .withIconSize(0.18)
                        .withDraggable(false)
                        .withIconImage(image!!)
                }

                withContext(Dispatchers.Main){
                    // All markers are created in one batch, and the loading indicator is hidden
                    // only after that.
                    waypointAnnotationManager?.create(waypointsAnnotations)

                    fragment?.get()?.hideLoading()
                }
            }
        }

    }

    /**
     * Draws the drawable at its own size into a bitmap once per resource id. For example, two
     * waypoints of the same type decode the icon once, and the second call gets it from iconCache.
     * The fragment must be alive, or the resources lookup throws.
     */
    internal fun getImage(key: Int): Bitmap? {
        var bitmap = iconCache.get(key)
        if (bitmap == null) {
            val drawable =
                ResourcesCompat.getDrawable(fragment?.get()?.resources!!, key, null)
            bitmap = drawable?.toBitmap()
            iconCache.put(key, bitmap)
        }


        return bitmap
    }

    /**
     * Needs a non-null manager. A marker that is already on the map only moves the camera, keeping
     * the zoom. A missing marker is first created and its waypoint appended to the list.
     */
    fun zoomToWaypoint(waypoint: Waypoint){
        waypointAnnotationManager!!.annotations.forEach {
            if(it.data == Gson().toJsonTree(waypoint.clientId)) {
                val cameraPosition = CameraOptions.Builder()
                    .center(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
                    .build()

                mapView?.get()?.mapboxMap?.flyTo(cameraPosition)

                // Leaves zoomToWaypoint itself, not just this forEach step, so the add path below
                // is skipped.
                return
            }
        }

        // not on the map yet: add its marker before flying to it
        val markerType = MarkerType.fromString(waypoint.type) ?: MarkerType.other
        val image = getImage(markerType.waypointIcon)

        val pointAnnotationOptions = PointAnnotationOptions()
            .withData(Gson().toJsonTree(waypoint.clientId))
            .withPoint(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
            .withIconAnchor(IconAnchor.BOTTOM)
            .withIconOffset(listOf<Double>(0.0, 12.0))
            .withIconSize(0.18)
            .withDraggable(false)
            .withIconImage(image!!)

        waypointAnnotationManager!!.create(pointAnnotationOptions)


        val cameraPosition = CameraOptions.Builder()
            .center(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
            .build()

        mapView?.get()?.mapboxMap?.flyTo(cameraPosition)

        viewModel.waypoints.add(waypoint)

    }

    /**
     * Centers on the first waypoint only and keeps the current zoom; an empty list makes first
     * throw NoSuchElementException.
     */
    fun zoomToGroup(waypoints: List<Waypoint>){

        val firstWaypoint = waypoints.first { true }

        val cameraPosition = CameraOptions.Builder()
            .center(Point.fromLngLat(firstWaypoint.longitude, firstWaypoint.latitude))
            .build()

        mapView?.get()?.mapboxMap?.flyTo(cameraPosition)

    }

    fun removeWaypoints() {
        // Clears the map and the in-memory list, but not the repository.
        waypointAnnotationManager?.deleteAll()
        viewModel.waypoints.clear()

    }

    fun updateWaypoint(waypoint: Waypoint){
        // Any old marker with this clientId is removed before a fresh one is drawn, so a changed
        // type or position shows up; if none is found, only the new marker is added.
        waypointAnnotationManager?.annotations?.find { it.data == Gson().toJsonTree(waypoint.clientId) }
            ?.let { waypointAnnotationManager?.delete(it) }

        val markerType = MarkerType.fromString(waypoint.type) ?: MarkerType.other
        val image = getImage(markerType.waypointIcon)

        waypointAnnotationManager?.create(PointAnnotationOptions()
            .withData(Gson().toJsonTree(waypoint.clientId))
            .withPoint(Point.fromLngLat(waypoint.longitude, waypoint.latitude))
            .withIconAnchor(IconAnchor.BOTTOM)
            .withIconOffset(listOf<Double>(0.0, 12.0))
            .withIconSize(0.18)
            .withDraggable(false)
            .withIconImage(image!!))


        // Removing before adding leaves one entry for this waypoint, now at the end of the list.
        viewModel.waypoints.remove(waypoint)
        viewModel.waypoints.add(waypoint)
    }

    fun deleteWaypoint(waypoint: Waypoint) {
        // Changes only the map and the in-memory list; nothing is written to the repository here.
        waypointAnnotationManager?.annotations?.find { it.data == Gson().toJsonTree(waypoint.clientId) }
            ?.let { waypointAnnotationManager?.delete(it) }

        viewModel.waypoints.remove(waypoint)
    }

    fun deleteWaypointsInGroup(waypoints: List<Waypoint>) {
        waypoints.forEach { waypoint ->
            waypointAnnotationManager?.annotations?.find { it.data == Gson().toJsonTree(waypoint.clientId) }
                ?.let { waypointAnnotationManager?.delete(it) }

            viewModel.waypoints.remove(waypoint)
        }

         // Called once after the whole group has been removed.
         fragment?.get()?.hideLoading()
    }

    /**
     * Does nothing in this coordinator.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
    }

}
