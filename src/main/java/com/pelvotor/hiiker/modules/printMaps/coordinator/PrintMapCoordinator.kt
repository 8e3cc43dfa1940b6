/*
 * Lets the user choose and print a map area on a Mapbox map. On construction it creates annotation
 * managers through a LayerRegistry, subscribes to style loading, sets up the user location button,
 * installs gesture and camera listeners, and draws the view model's feature collection. The end of
 * each drag, and each camera change at a bearing of exactly 0, redraws a rectangle centred on the
 * camera. Its size comes from the view model's zoomScale and it is turned with the map bearing.
 * Its ring is saved to the view model as a MULTIPOLYGON WKT string and outlined by a dashed line
 * layer, and printMap copies the camera centre into the view model before asking it to create the
 * print. Phone calls go through a CALL_PHONE permission check, with the number kept in a field.
 */
package com.pelvotor.hiiker.modules.printMaps.coordinator

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.turf.TurfMeasurement
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.pointSourceId
import com.pelvotor.hiiker.common.coordinators.polygonSourceId
import com.pelvotor.hiiker.common.coordinators.polylineSourceId
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.pointGeometryPoint
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.toLatLonWKT
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.printMaps.viewModel.PrintMapViewModel
import java.lang.ref.WeakReference

/**
 * The map view, fragment and location button are held only through weak references, yet init and
 * several methods dereference them with !!, so the coordinator must be built and used while the
 * map view and fragment are alive.
 */
class PrintMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<BaseMapFragment>,
    viewModel: PrintMapViewModel,
    userLocationButton: WeakReference<ImageView>?,
) : BaseMapCoordinator {

    /**
     * Supplies the feature collection and zoomScale, and receives the center and boundsWKT strings
     * written here.
     */
    var viewModel: PrintMapViewModel

    override var userLocationButton: WeakReference<ImageView>?
    override var mapView: WeakReference<MapView>?
    override var fragment: WeakReference<BaseMapFragment>?
    override var userLocationButtonState: UserLocationButtonState =
        UserLocationButtonState.NotTracking
    /**
     * Built in init from the map view's map; every annotation manager and the print frame line
     * layer are created or added through it.
     */
    override var registry: LayerRegistry
    /**
     * Fixed in init; the clipping rectangle manager and the dashed line layer share this source,
     * so the line layer traces the rectangle's edges.
     */
    var clippingRectangleSourceId: String
    /**
     * Holds only the print frame; addPrintMapPolygon clears it before each redraw and then adds a
     * single rectangle.
     */
    var clippingRectanglePolygonAnnotationManager: PolygonAnnotationManager
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var locationObserver: LocationObserver? = null
    /**
     * Assigned from outside; while it is null, a missing permission leads to neither a request nor
     * a call.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null
    /**
     * Last number passed to dialogFragmentAmenitiesPhone; checkPermissions dials it when the
     * permission is already granted.
     */
    var phone: String = ""

    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        // Throws if the fragment reference has been cleared, because of the !! on the activity.
        checkPermissions(this.fragment?.get()?.requireActivity()!!)
    }

    private fun checkPermissions(activity: Activity) {
        // Without CALL_PHONE granted, only the request is launched and no call is made in this
        // pass.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions()
            return
        }
        fragment?.get()?.makeCall(phone)
    }

    private fun requestPermissions() {
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * Turns each feature of the view model's collection into annotations by geometry type; a null
     * collection draws nothing, and geometry types not matched below are skipped.
     */
    private fun setFeatureCollection() {
        if (viewModel.featureCollection != null) {
            for (feature in viewModel.featureCollection!!.features().orEmpty()) {
                when (val geometry = feature.geometry()) {
                    is Point -> {
                        val icon = BitmapFactory.decodeResource(
                            fragment?.get()?.requireContext()!!.resources,
                            R.drawable.ic_point_marker
                        )
                        // The data field carries the drawable resource id as JSON, and the 0.25
                        // icon size draws the bitmap at a quarter of its size.
                        val pointAnnotationOptions = PointAnnotationOptions()
                            .withPoint(feature.pointGeometryPoint()!!)
                            .withIconImage(icon)
                            .withIconSize(0.25)
                            .withData(Gson().toJsonTree(R.drawable.ic_point_marker))

                        pointAnnotationManager?.create(pointAnnotationOptions)
                    }

                    is MultiPoint -> {
                        val icon = BitmapFactory.decodeResource(
                            fragment?.get()?.requireContext()!!.resources,
                            R.drawable.ic_point_marker
                        )
                        // The icon decoded once above is shared by one annotation per coordinate.
                        for (point in (feature.geometry() as MultiPoint).coordinates()) {
                            val pointAnnotationOptions = PointAnnotationOptions()
                                .withPoint(Point.fromLngLat(point.longitude(), point.latitude()))
                                .withIconImage(icon)
                                .withIconSize(0.25)
                                .withData(Gson().toJsonTree(R.drawable.ic_point_marker))

                            pointAnnotationManager?.create(pointAnnotationOptions)
                        }

                    }

                    is LineString -> {
                        // Needs polylineAnnotationManager, which init sets, and a live fragment
                        // for the context.
                        this.mapView?.get()?.mapboxMap?.addCustomPolyline(
                            context = fragment?.get()?.requireContext()!!,
                            polylineAnnotationManager = polylineAnnotationManager!!,
                            points = feature.geometry()!!.toCoordinates(),
                            registry = this.registry
                        )
                    }

                    is MultiLineString -> {
                        // Receives the whole feature collection rather than this feature, so each
                        // MultiLineString feature in the collection leads to another call with the
                        // same collection.
                        this.mapView?.get()?.mapboxMap?.addMultiplePolyline(
                            context = fragment?.get()?.requireContext()!!,
                            polylineAnnotationManager = polylineAnnotationManager!!,
                            featureCollection = viewModel.featureCollection!!,
                            registry = this.registry
                        )
                    }

                    is Polygon -> {
                        // Red fill at 30% opacity with a red outline; the MultiPolygon branch
                        // below uses the same styling.
                        val options = PolygonAnnotationOptions()
                            .withGeometry(geometry)
                            .withFillColor(hApplication.getColor(R.color.red))
                            .withFillOutlineColor(hApplication.getColor(R.color.red))
                            .withFillOpacity(0.3)

                        this.polygonAnnotationManager?.create(options)
                    }

                    is MultiPolygon -> {
                        val multiPolygon = feature.geometry() as MultiPolygon

                        val multiPoints = multiPolygon.coordinates()

                        for (points in multiPoints) {
                            // Each member polygon, holes included, becomes its own annotation.
                            val polygon = Polygon.fromLngLats(points)

                            val options = PolygonAnnotationOptions()
                                .withGeometry(polygon)
                                .withFillColor(hApplication.getColor(R.color.red))
                                .withFillOutlineColor(hApplication.getColor(R.color.red))
                                .withFillOpacity(0.3)

                            this.polygonAnnotationManager?.create(options)
                        }
                    }
                }
            }
        }
    }

    fun printMap() {
        // The centre is read from the live camera when this is called, so the print centres on the
        // current view; throws if the map view is gone.
        viewModel.center = this.mapView?.get()!!.mapboxMap.cameraState.center.toLatLonWKT()
        viewModel.createPrintMap()
    }

    /**
     * Only the first ring is written; an empty list or an empty first ring leaves the previous
     * boundsWKT as it was. Example: points (1,2) and (3,4) give MULTIPOLYGON (((1.0 2.0, 3.0
     * 4.0))).
     */
    fun savePolygonWKT(polygonPoints: List<List<Point>>) {
        if (polygonPoints.isNotEmpty() && polygonPoints[0].isNotEmpty()) {
            val polygonCoordinates = polygonPoints[0].joinToString(", ") { point ->
                "${point.longitude()} ${point.latitude()}"
            }
            this.viewModel.boundsWKT = "MULTIPOLYGON (((${polygonCoordinates})))"
        }
    }

    /**
     * Geodesic destination from origin, with the distance in meters and the bearing in degrees.
     */
    fun moveFrom(origin: Point, distanceMeters: Double, bearingDegrees: Double): Point {
        return TurfMeasurement.destination(origin, distanceMeters, bearingDegrees, "meters")
    }

    /**
     * These four helpers move relative to the map bearing, so the frame stays lined up with the
     * screen on a rotated map; at bearing 30, up is 30, down 210, right 120 and left -60.
     */
    fun moveUp(origin: Point, distanceMeters: Double, mapBearing: Double): Point {
        return moveFrom(origin, distanceMeters, mapBearing)
    }

    fun moveDown(origin: Point, distanceMeters: Double, mapBearing: Double): Point {
        return moveFrom(origin, distanceMeters, mapBearing + 180)
    }

    fun moveRight(origin: Point, distanceMeters: Double, mapBearing: Double): Point {
        return moveFrom(origin, distanceMeters, mapBearing + 90)
    }

    fun moveLeft(origin: Point, distanceMeters: Double, mapBearing: Double): Point {
        return moveFrom(origin, distanceMeters, mapBearing - 90)
    }

    /**
     * When the map view is gone, the old frame is still cleared but nothing is redrawn or saved.
     */
    fun addPrintMapPolygon(shouldZoom: Boolean = false) {
        clippingRectanglePolygonAnnotationManager.deleteAll()
        this.mapView?.get()?.mapboxMap?.apply {
            val center = cameraState.center
            val bearing = cameraState.bearing

            // Width and height are multiplied by 1000 and halved to give the distance from the
            // centre to each edge; a width of 2 gives 1000 m on each side, so the frame is 2000 m
            // wide.
            val paperWidth =
                this@PrintMapCoordinator.viewModel.zoomScale.width * 1000 / 2 // convert to meters
            val paperHeight =
                this@PrintMapCoordinator.viewModel.zoomScale.height * 1000 / 2 // convert to meters

            // Corners are reached in two steps: along the bearing to the top and bottom edge
            // midpoints, then sideways from those.
            val topCenter = moveUp(center, paperHeight, bearing)
            val bottomCenter = moveDown(center, paperHeight, bearing)

            val topLeft = moveLeft(topCenter, paperWidth, bearing)
            val topRight = moveRight(topCenter, paperWidth, bearing)
            val bottomRight = moveRight(bottomCenter, paperWidth, bearing)
            val bottomLeft = moveLeft(bottomCenter, paperWidth, bearing)

            val polygonPoints = mutableListOf<Point>()

            polygonPoints.add(topLeft)
            polygonPoints.add(topRight)
            polygonPoints.add(bottomRight)
            polygonPoints.add(bottomLeft)
            // Repeating the first corner closes the ring, as a GeoJSON polygon requires.
            polygonPoints.add(topLeft)

            // A transparent fill at zero opacity leaves only the outline visible over the map.
            val polygonAnnotationOptions = PolygonAnnotationOptions()
                .withPoints(listOf(polygonPoints))
                .withFillColor(Color.TRANSPARENT)
                .withFillOpacity(0.0)
                .withFillOutlineColor(Color.RED)

            clippingRectanglePolygonAnnotationManager.create(polygonAnnotationOptions)

            if (shouldZoom) {
                // Only callers that pass true move the camera; the gesture and camera listeners
                // use the default false.
                easeToBounds(polygonPoints)
            }

            // Saved on every redraw, so boundsWKT follows the latest frame.
            this@PrintMapCoordinator.savePolygonWKT(listOf(polygonPoints))
            // Called on each redraw; the registry call below replaces the layer rather than adding
            // a duplicate.
            addPrintMapLineLayer()
        }
    }

    fun addPrintMapLineLayer() {
        this.mapView?.get()?.mapboxMap?.apply {
            // Skipped while no style is loaded, so the layer is only added once a style exists.
            if (this.style != null) {
                val lineLayer = lineLayer(
                    layerId = "print_map_line_layer",
                    sourceId = this@PrintMapCoordinator.clippingRectangleSourceId
                ) {
                    lineColor(Color.RED)
                    lineOpacity(1.0)
                    lineDasharray(listOf(2.0, 1.0))
                    lineWidth(3.0)
                }

                try {
                    // Errors from adding the layer are printed and swallowed, so the frame's
                    // annotation still shows without the dashed line.
                    this@PrintMapCoordinator.registry.addLayer(
                        layer = lineLayer,
                        sourceId = this@PrintMapCoordinator.clippingRectangleSourceId,
                        category = MapLayerCategory.BaseAnnotations,
                        z = 0,
                        replace = true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Registers two redraw triggers: the end of a drag, and camera changes while the bearing is
     * north.
     */
    fun setUpGestureListeners() {
        val gestures = mapView?.get()?.let {
            it.gestures
        }

        gestures?.addOnMoveListener(object : OnMoveListener {
            // Returning false does not consume the move, so the map still pans normally.
            override fun onMove(detector: MoveGestureDetector): Boolean = false
            override fun onMoveBegin(detector: MoveGestureDetector) {}
            // Redraws once per drag, after the move has ended, rather than on every move step.
            override fun onMoveEnd(detector: MoveGestureDetector) {
                addPrintMapPolygon()
            }
        })

        // Redraw the print frame whenever the camera changes while the map faces north
        mapView?.get()?.mapboxMap?.subscribeCameraChanged {
            // The comparison is exact: any bearing other than 0.0 skips the redraw, which leaves
            // rotated maps to the move-end listener.
            if (this.mapView?.get()?.mapboxMap?.cameraState?.bearing == 0.0) {
                this.addPrintMapPolygon()
            }
        }
    }

    /**
     * Order matters: the registry needs the map, the managers need the registry, and
     * setFeatureCollection runs last because it draws into the point, polyline and polygon
     * managers created here.
     */
    init {
        this.viewModel = viewModel
        this.userLocationButton = userLocationButton
        this.mapView = mapView
        this.fragment = fragment
        // Throws if the map view reference is already cleared.
        this.registry = LayerRegistry(this.mapView?.get()!!.mapboxMap!!)
        this.clippingRectangleSourceId = "clippingRectangleSourceId"
        this.clippingRectanglePolygonAnnotationManager =
            this.registry.makePolygonAnnotationManager(
                this.mapView?.get()!!,
                clippingRectangleSourceId
            )
        this.polylineAnnotationManager = this.registry.makePolylineAnnotationManager(
            this.mapView?.get()!!,
            polylineSourceId
        )
        this.polygonAnnotationManager =
            this.registry.makePolygonAnnotationManager(this.mapView?.get()!!, polygonSourceId)
        this.pointAnnotationManager = this.registry.makePointAnnotationManager(
            this.mapView?.get()!!,
            pointSourceId
        )
        this.offlinePolygonAnnotationManager =
            this.registry.makePolygonAnnotationManager(
                this.mapView?.get()!!,
                offlineDownloadsPolygonSourceId,
                layerId = offlineDownloadsLayerId
            )
        this.subscribeStyleLoaded(this.fragment?.get()?.arguments, false)
        this.setUserLocationButton()
        this.setUpGestureListeners()
        this.setFeatureCollection()
    }
}
