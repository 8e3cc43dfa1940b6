/*
 * Connects the explore map to its view model and keeps the trail, country and cluster overlays in
 * step with what the view model publishes. The constructor builds the annotation managers through
 * one LayerRegistry, then subscribes to LiveData, registers itself for move gestures and hooks
 * style loads. Trail updates draw or reuse a single polyline stored under the key "polyline" and
 * add start and end markers. Camera moves from style loads, the end of a pan and the zoom helpers
 * all end in search, which sends the current bounds to the view model. A phone number from the
 * amenities dialog is stored first, then called or a permission request is launched.
 */
package com.pelvotor.hiiker.modules.explore.coordinator

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.showUserLocation
import com.pelvotor.hiiker.extensions.addClusters
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.bounds
import com.pelvotor.hiiker.extensions.removeClusterMarker
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.explore.viewModel.ExploreFragmentViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import java.lang.ref.WeakReference

// Drives the explore map:
// 1. Centers the map on regions, bounds and POIs
// 2. Centers the map around the trail when passed by the ViewModel
// 3. Draws the polyline and start/end markers of the trail on the map
// 4. Searches the visible area whenever the map stops moving
class ExploreCoordinator(
    mapViewWeakReference: WeakReference<MapView>,
    baseMapFragmentWeakReference: WeakReference<BaseMapFragment>,
    viewModel: ExploreFragmentViewModel,
    userLocationButton: WeakReference<ImageView>?,
) : BaseMapCoordinator, OnMoveListener {
    override var userLocationButton: WeakReference<ImageView>?
    override var mapView: WeakReference<MapView>?
    override var fragment: WeakReference<BaseMapFragment>?
    var viewModel: ExploreFragmentViewModel
    override var userLocationButtonState: UserLocationButtonState
    /**
     * Holds at most one entry, under "polyline". updateTrailPolyline reuses it, and clearPolyline
     * and zoomToRegion remove it so the next trail gets a new annotation.
     */
    private var polylineAnnotations: HashMap<String, PolylineAnnotation>
    override var pointAnnotationManager: PointAnnotationManager?
    override var locationObserver: LocationObserver? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null
    override var registry: LayerRegistry
    override var polylineAnnotationManager: PolylineAnnotationManager?
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager?
    override var polygonAnnotationManager: PolygonAnnotationManager?
    var phone: String = ""
    /**
     * Nothing in this class assigns it, so while it stays null requestPermissions launches
     * nothing.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null

    init {
        this.viewModel = viewModel

        userLocationButtonState = UserLocationButtonState.NotTracking

        this.userLocationButton = userLocationButton
        mapView = mapViewWeakReference
        fragment = baseMapFragmentWeakReference
        // The double !! makes construction throw if the MapView reference is already cleared or
        // the map is missing.
        val mapboxMap = mapViewWeakReference.get()!!.mapboxMap!!
        registry = LayerRegistry(mapboxMap)
        this.polylineAnnotations = hashMapOf<String, PolylineAnnotation>()

        offlinePolygonAnnotationManager =
            registry.makePolygonAnnotationManager(mapViewWeakReference.get()!!, offlineDownloadsPolygonSourceId, layerId = offlineDownloadsLayerId)

        // Country outlines from addExplorePolygons go here, kept apart from the offline downloads
        // manager so deleteAll on one leaves the other intact.
        polygonAnnotationManager =
            registry.makePolygonAnnotationManager(mapViewWeakReference.get()!!, "explore-polygon-source", z = 71 )
        polylineAnnotationManager =
            registry.makePolylineAnnotationManager(mapViewWeakReference.get()!!, polylineSourceId)
        pointAnnotationManager =
            registry.makePointAnnotationManager(mapViewWeakReference.get()!!, "explore-point-source")

        subscribeStyleLoaded(baseMapFragmentWeakReference.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()
        // Runs after the managers exist because LiveData hands a stored value to a new active
        // observer at once, and those callbacks use the managers. It also needs the fragment's
        // view lifecycle owner to exist.
        setObservers()

        val sharedPreferences = hApplication.getSharedPreferences()

        val center = sharedPreferences.getString("SavedCenter", null)

        // The map shows the user's location only when no "SavedCenter" string has been saved.
        if (center == null) {
            mapViewWeakReference.get()?.showUserLocation(baseMapFragmentWeakReference.get()?.activity)
        }
        // Listen for map moves so that a new search runs when the user stops panning
        mapViewWeakReference.get()?.let {
            val gestures = it.gestures
            gestures?.addOnMoveListener(this)
        }
        setStyleChangedCallback()
    }

    private fun setStyleChangedCallback() {
        // Each style load, including a later style switch, starts a new search of the visible
        // area.
        mapView?.get()?.mapboxMap?.subscribeStyleLoaded {
            // The map style is now loaded
            search()
        }
    }

    private fun setObservers() {
        // A new trail removes the cluster markers and the country polygons, so the trail is the
        // only overlay left.
        viewModel.trailEncodedPolyline.observe(fragment!!.get()!!.viewLifecycleOwner) {
            updateTrailPolyline(it)
            mapView?.get()?.mapboxMap?.removeClusterMarker()
            polygonAnnotationManager?.deleteAll()
            fragment?.get()?.hideLoading()
        }

        viewModel.trailsGeoJson.observe(fragment!!.get()!!.viewLifecycleOwner) {
            // The !! throws if the view model publishes null GeoJSON.
            mapView?.get()?.mapboxMap?.addClusters(fragment!!.get()!!.requireContext(), it!!, registry)
            fragment?.get()?.hideLoading()
        }
    }

    /**
     * A null string changes nothing. The string is decoded twice: once into the line geometry and
     * once into the points for the camera and markers. A trail with one point moves neither the
     * camera nor the markers.
     */
    private fun updateTrailPolyline(encodedPolyline: String?) {
        encodedPolyline?.let {
            val ls = getLineStringFromEncodedPolyline(it)

            // Update the polyline if present
            if (polylineAnnotations.containsKey("polyline")) {
                polylineAnnotations.get("polyline")?.geometry = ls
                polylineAnnotationManager?.update(polylineAnnotations.get("polyline")!!)
            }
            // Add the polyline if not present
            else {
                addPolyline(ls)
            }

            val points = getPointsFromEncodedPolyline(it)
            if (points.size > 1) {
                mapView?.get()?.mapboxMap?.easeToBounds(points)
            }
            setStartEndMarkers(points)
        }
    }

    /**
     * The end marker is added before the start marker. Any exception, including one from a
     * detached fragment's !!, is printed and the polyline stays drawn.
     */
    private fun setStartEndMarkers(points: List<Point>) {
        try {
            if (!points.isNullOrEmpty() && points.size > 1) {
                pointAnnotationManager?.let {
                    addStartEndMarker(fragment?.get()!!.requireContext(), points.last(), it, R.drawable.ic_end_marker)
                }
                pointAnnotationManager?.let {
                    addStartEndMarker(fragment?.get()!!.requireContext(), points.first(), it, R.drawable.ic_start_marker)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Throws if the context, the manager or the returned annotation is missing. On success the
     * annotation becomes the "polyline" entry that later updates reuse.
     */
    private fun addPolyline(lineString: LineString) {
        val polyline = mapView?.get()?.mapboxMap?.addCustomPolyline(
            fragment?.get()?.requireContext()!!,
            polylineAnnotationManager!!,
            Color.RED,
            points = lineString.toCoordinates(),
            registry = registry
        )
        polylineAnnotations["polyline"] = polyline!!
    }

    private fun getLineStringFromEncodedPolyline(encodedPolyline: String): LineString {

        // Precision 5 reads each coordinate as an integer scaled by 100000, so a decoded value of
        // 3850000 becomes 38.5 degrees.
        val points: List<Point> = PolylineUtils.decode(encodedPolyline, 5)

        return LineString.fromLngLats(points)
    }

    private fun getPointsFromEncodedPolyline(encodedPolyline: String): List<Point> {

        val points: List<Point> = PolylineUtils.decode(encodedPolyline, 5)

        return points
    }

    /**
     * Removes the trail polyline and the country polygons, moves the camera to zoom 10, then
     * searches.
     */
    fun zoomToRegion(latlng: Point) {
        polylineAnnotationManager?.deleteAll()
        polylineAnnotations.remove("polyline")
        polygonAnnotationManager?.deleteAll()
        mapView?.get()?.mapboxMap?.easeTo(latlng, 10.0)
        search()
    }

    /**
     * Deletes every point annotation, so the start and end markers and anything else in the point
     * manager are removed.
     */
    fun clearPolyline() {
        if (polylineAnnotations.containsKey("polyline")) {
            polylineAnnotationManager?.delete(polylineAnnotations.get("polyline")!!)
            polylineAnnotations.remove("polyline")
        }
        pointAnnotationManager?.deleteAll()
    }

    /**
     * The string must be a GeoJSON Feature. Loading is hidden even when the feature has no
     * geometry.
     */
    fun addCountryPolygon(it: String) {
        val polygonFeature = Feature.fromJson(it)

        addExplorePolygons(polygonFeature?.geometry())
        fragment?.get()?.hideLoading()
    }

    /**
     * The Polygon cast is tried first. A failed cast falls through to MultiPolygon, and any other
     * geometry type throws from that second cast. Earlier polygons are cleared, and each polygon
     * becomes one annotation filled at 40% opacity.
     */
    private fun addExplorePolygons(geometry: Geometry?) {
        geometry?.let {
            val polygons = try {
                listOf(geometry as Polygon)
            } catch (e: Throwable) {
                (geometry as MultiPolygon).polygons()!!
            }

            polygonAnnotationManager?.deleteAll()

            val polygonManagers =
                polygons.map {
                    PolygonAnnotationOptions()
                        .withGeometry(it)
                        .withFillColor(ColorUtils.colorToRgbaString(Color.parseColor("#DB2B35")))
                        .withFillOutlineColor(ColorUtils.colorToRgbaString(Color.parseColor("#880808")))
                        .withFillOpacity(0.4)
                }
            polygonAnnotationManager?.create(polygonManagers)
        }
    }

    /**
     * Eases to zoom 13, nearer than zoomToRegion's 10, then searches.
     */
    fun zoomToPOI(point: Point) {
        mapView?.get()?.mapboxMap?.easeTo(point, 13.0)
        search()
    }

    /**
     * The number is stored before the permission check because makeCall reads this field.
     * requireActivity throws if the fragment is detached.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        checkPermissions(this.fragment?.get()?.requireActivity()!!)
    }

    /**
     * With permission already granted the call is placed at once. Otherwise only the request is
     * launched, and this method places no call afterwards.
     */
    private fun checkPermissions(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        } else fragment?.get()?.let { it.makeCall(phone) }
    }

    private fun requestPermissions() {
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * Expects longitude and latitude pairs. For example [-10.5, 51.4, -5.4, 55.4] gives the
     * corners (-10.5, 51.4) and (-5.4, 55.4). A list with fewer than four values throws.
     */
    fun zoomToBounds(doubles: List<Double>) {
        mapView?.get()?.mapboxMap?.easeToBounds(
            listOf(
                Point.fromLngLat(doubles[0], doubles[1]),
                Point.fromLngLat(doubles[2], doubles[3])
            )
        )
        search()
    }

    /**
     * Searches the current camera bounds; with no map the ViewModel receives null bounds.
     */
    fun search() {
        viewModel.callMapSearch(
            bounds = this.mapView?.get()?.mapboxMap?.let { it.bounds },
        )
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    /**
     * Returning false leaves the event unconsumed, so Mapbox still pans the map.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean {
        return false
    }

    /**
     * Searching only at the end of a gesture gives one request per pan rather than one per move
     * event.
     */
    override fun onMoveEnd(detector: MoveGestureDetector) {
        search()
    }

    /**
     * Zooms two levels in, for example from 8.0 to 10.0. The 0.0 fallback applies only if the
     * second map lookup finds no camera state.
     */
    fun clusterTapped(point: Point) {
        mapView?.get()?.mapboxMap?.easeTo(
            point,
            mapView?.get()?.mapboxMap?.cameraState?.zoom?.plus(2) ?: 0.0
        )
    }
}
