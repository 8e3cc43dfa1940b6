/*
 * Lets the user measure between two points on a Mapbox map and reports distance, elevation gain,
 * duration and an elevation chart to a delegate. Construction builds polyline and marker
 * annotation managers through a LayerRegistry, draws an empty polyline, decodes the marker bitmap
 * and registers tap, drag and long-click listeners. The first tap places a start marker and the
 * second an end marker; when a trail LineString was supplied, taps and drags snap onto it and the
 * measured path is a slice of the trail. Otherwise the path is a straight line sampled every 100
 * metres, and a server elevation lookup later re-sends the stats. clearMeasurementTool removes the
 * listeners and annotations, and addListeners must be called again before taps are handled.
 */
package com.pelvotor.hiiker.modules.measurementTool.coordinators

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationLongClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.altitude
import com.pelvotor.hiiker.extensions.createLineStringWithSpacing
import com.pelvotor.hiiker.extensions.findClosestPoint
import com.pelvotor.hiiker.extensions.giveHapticFeedback
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.toDistanceMeters
import com.pelvotor.hiiker.extensions.toDuration
import com.pelvotor.hiiker.extensions.toElevationGain
import com.pelvotor.hiiker.extensions.toLineChartDataForMeasurementTool
import com.pelvotor.hiiker.extensions.vibrator
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.measurementToolPointZIndex
import com.pelvotor.hiiker.helpers.measurementToolPolylineZIndex
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.measurementTool.managers.MeasurementIndex
import com.pelvotor.hiiker.modules.planner.api.HiikerElevationAPI
import com.pelvotor.hiiker.modules.planner.models.toPoints

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor dereferences the map view and fragment with !!, so both must still be alive when
 * it runs, or it throws.
 */
class MeasurementToolMapCoordinator(
    mapView: WeakReference<MapView?>,
    fragment: WeakReference<BaseMapFragment>,
    lineString: LineString?,
    delegate: WeakReference<MeasurementToolCoordinatorDelegate>,
) : BaseMapCoordinator, OnPointAnnotationDragListener, OnPointAnnotationLongClickListener, OnMapClickListener{

    /**
     * Trail geometry to snap to and slice; it is null when measuring freely.
     */
    var lineString: LineString? = null
    var delegate: WeakReference<MeasurementToolCoordinatorDelegate>
    override var mapView: WeakReference<MapView?>?
    override var fragment: WeakReference<BaseMapFragment>?
    override var locationObserver: LocationObserver? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var onMoveListener: OnMoveListener? = null
    override var userLocationButton: WeakReference<ImageView?>? = null
    override var userLocationButtonState: UserLocationButtonState =
        UserLocationButtonState.NotTracking
    override var registry: LayerRegistry
    /**
     * Fixed source ids under which the registry creates the marker and line managers.
     */
    var measurementToolPointSourceId: String
    var measurementToolPolylineSourceId: String

    /**
     * Decided once in init from whether a trail was passed; assigning lineString later does not
     * change it.
     */
    private var isOnTrailPage = false

    /**
     * Markers live in their own manager, so deleteAll on it leaves the base pointAnnotationManager
     * untouched.
     */
    var measurementPointAnnotationManager: PointAnnotationManager? = null
    /**
     * Null until the first tap; once both markers exist, further taps add nothing and only
     * recompute the line.
     */
    var startPoint: PointAnnotation? = null
    var endPoint: PointAnnotation? = null
    var elevationMarker: PointAnnotation? = null
    var polylineAnnotation: PolylineAnnotation? = null
    /**
     * Required by addMeasurementMarker, which dereferences it with !!.
     */
    private var imageSource: Bitmap? = null

    init {
        this.lineString = lineString
        this.delegate = delegate

        this.mapView = mapView
        this.fragment = fragment
        registry = LayerRegistry(this.mapView?.get()?.getMapboxMap()!!)
        measurementToolPointSourceId = "measurement_tool_point_source_id"
        measurementToolPolylineSourceId = "measurement_tool_polyline_source_id"
        isOnTrailPage = lineString != null
        // The polyline manager must exist before addCustomPolyline below, which is handed it with
        // !!.
        polylineAnnotationManager = registry.makePolylineAnnotationManager(mapView.get()!!, measurementToolPolylineSourceId, z = measurementToolPolylineZIndex)
        measurementPointAnnotationManager = registry.makePointAnnotationManager(mapView.get()!!, measurementToolPointSourceId, z = measurementToolPointZIndex)
        // Drawn with width 4.0 here, while initializePolyline passes no width.
        polylineAnnotation = mapView.get()?.getMapboxMap()?.let {
            it.addCustomPolyline(
                fragment.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                ContextCompat.getColor(hApplication, R.color.block_green),
                4.0,
                registry = registry
            )
        }
        imageSource = BitmapFactory.decodeResource(fragment.get()?.resources!!, R.drawable.measurement_marker)
        // Registered last because the listeners rely on the managers created above.
        addListeners()
    }

    /**
     * Counterpart of clearMeasurementTool, which removes these same three listeners.
     */
    fun addListeners() {
        measurementPointAnnotationManager!!.addDragListener( this )
        measurementPointAnnotationManager!!.addLongClickListener( this )
        mapView?.get()?.getMapboxMap()?.addOnMapClickListener(this)
    }

    /**
     * Recreates the line after clearMeasurementTool has nulled it; updatePolylineIfNecessary calls
     * it lazily.
     */
    fun initializePolyline() {
        polylineAnnotation = mapView?.get()?.getMapboxMap()?.let {
            it.addCustomPolyline(
                fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                ContextCompat.getColor(hApplication, R.color.block_green),
                registry = registry
            )
        }
    }
    /**
     * These overrides only forward to the base coordinator, and the phone callback does nothing.
     */
    override fun savePOIsFromArgs(poiData: Bundle?) {
        super.savePOIsFromArgs(poiData)
    }

    override fun dialogFragmentAmenitiesPhone(phone: String) {

    }

    override fun addDataOverlayIfNeeded() {
        super.addDataOverlayIfNeeded()
    }

    override fun addMyTrailsOverlayIfNeeded() {
        super.addMyTrailsOverlayIfNeeded()
    }

    override fun addWeatherOverlayIfNeeded(isForMapPreference: Boolean) {
        super.addWeatherOverlayIfNeeded(isForMapPreference)
    }

    override fun onAnnotationDrag(annotation: Annotation<*>) {

    }

    /**
     * Dragging stays enabled after the drop, and on a trail page the marker is moved to the
     * closest trail coordinate before anything is redrawn.
     */
    override fun onAnnotationDragFinished(annotation: Annotation<*>) {
        annotation.isDraggable = true
        val pointAnnotation = annotation as PointAnnotation
        // On a trail page the dragged marker snaps back onto the trail
        if (isOnTrailPage) pointAnnotation.geometry = lineString!!.coordinates().findClosestPoint(pointAnnotation.geometry)
        // Launched in the view lifecycle scope, so the work is cancelled if the fragment view is
        // destroyed; the marker is updated before the line so both show the same position.
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            measurementPointAnnotationManager?.update(pointAnnotation)
            updatePolylineIfNecessary()
        }
    }

    override fun onAnnotationDragStarted(annotation: Annotation<*>) {

    }

    /**
     * A long press makes the marker draggable and vibrates; returning true consumes the event.
     */
    override fun onAnnotationLongClick( annotation: PointAnnotation): Boolean {
        annotation.isDraggable = true
        hApplication.vibrator.giveHapticFeedback()
        return true
    }

    override fun onMapClick(point: Point): Boolean {
        // Snapping needs at least two trail coordinates; with one or none the raw tap is used.
        val pointSnappedToLine = if (isOnTrailPage && lineString!!.coordinates().size > 1) { lineString!!.coordinates().findClosestPoint(point) } else { point }
        if (startPoint == null) addMeasurementMarker(pointSnappedToLine, MeasurementIndex.First)
        else if (endPoint == null && startPoint!!.geometry != point ) addMeasurementMarker(pointSnappedToLine, MeasurementIndex.Second)
        updatePolylineIfNecessary()
        return true
    }

    /**
     * The MeasurementIndex is stored as JSON in the annotation data; First fills startPoint and
     * any other index fills endPoint, replacing whatever was there.
     */
    private fun addMeasurementMarker(point: Point, index: MeasurementIndex) {
        val jsonElement = gson.toJsonTree(index)
        val options = PointAnnotationOptions()
            .withPoint(Point.fromLngLat(point.longitude(), point.latitude(), point.altitude()))
            .withData(jsonElement)
            .withIconImage(imageSource!!)
            .withIconSize(.35)
            .withIconOffset(listOf(0.0, -60.0))
            .withDraggable(true)
        if (index == MeasurementIndex.First) startPoint = measurementPointAnnotationManager?.create(options)
        else endPoint = measurementPointAnnotationManager?.create(options)
    }

    /**
     * Runs only when both markers exist and sit at different points; the geometry is built on
     * Dispatchers.Default, then drawn and reported on the scope's default dispatcher.
     */
    private fun updatePolylineIfNecessary() {
        if (startPoint != null && endPoint != null && startPoint?.point != endPoint?.point) {
            fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
                val lineString = withContext(Dispatchers.Default) {
                    if (isOnTrailPage) {
                        // Cuts the trail between the two markers' nearest positions on it.
                        TurfMisc.lineSlice(startPoint!!.point, endPoint!!.point, this@MeasurementToolMapCoordinator.lineString!!)
                    } else {
                        LineString.fromLngLats(getCoordinatesBetween(startPoint!!.point, endPoint!!.point))
                    }
                }
                // The elevation request runs concurrently; its result reaches the delegate after
                // the stats sent below and replaces them.
                if (!isOnTrailPage)  getElevationData(lineString.createLineStringWithSpacing())
                // The line is null after clearMeasurementTool, so it is rebuilt before its points
                // are set.
                polylineAnnotation?: initializePolyline()
                polylineAnnotation?.points = lineString.coordinates()
                polylineAnnotationManager?.update(polylineAnnotation!!)
                // Stats sent here come from the geometry just built, which on a free measurement
                // still lacks server elevations.
                delegate.get()?.measureToolUpdateStats(lineString.toDistanceMeters(), lineString.toElevationGain(), lineString.toDuration())
                delegate.get()?.measureToolUpdateLineChart(lineString.toLineChartDataForMeasurementTool())
            }
        }
    }

    // Straight line from start to end with an intermediate point every stepDistance metres
    private fun getCoordinatesBetween(start: Point, end: Point, stepDistance: Double = 100.0 ): List<Point> {
        // Builds a two-point line, which has to carry each marker's altitude, only to measure it
        // and interpolate along it.
        val lineString = LineString.fromLngLats(listOf( Point.fromLngLat(start.longitude(), start.latitude(), start.altitude),Point.fromLngLat(end.longitude(), end.latitude(), end.altitude)))
        // Example: 350 m gives 3.5, rounded to 4, so points are taken at 0, 100, 200 and 300 m;
        // 420 m gives 4.2, also 4 points, and the end follows 300 m.
        val numberOfIntervals = (TurfMeasurement.length(lineString, "meters").roundToInt() / stepDistance).roundToInt()
        return buildList {
            // The start is always first and the end always last; the point at i = 0 lies on the
            // start position as well.
            add(start)
            repeat(numberOfIntervals) { i ->
                add(TurfMeasurement.along(lineString, i * stepDistance, "meters"))
            }
            add(end)
        }
    }

    /**
     * The call is synchronous on Dispatchers.IO; a successful body becomes points with elevations
     * and the stats and chart are recomputed and sent on Main.
     */
    private fun getElevationData(pointsOnLine: ArrayList<ArrayList<Double>>) {
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val api = HiikerElevationAPI.create(hApplication)
                val response = api.postElevation(pointsOnLine as ArrayList<List<Double>>).execute()
                if (response.isSuccessful) {
                    val elevations = response.body()
                    // A null body, an unsuccessful response or any exception leaves the earlier
                    // stats in place; exceptions are only printed.
                    elevations?.let {
                        val points = it.toPoints()
                        val updatedLineString = LineString.fromLngLats(points)
                        withContext(Dispatchers.Main) {
                            delegate.get()?.measureToolUpdateStats(updatedLineString.toDistanceMeters(), updatedLineString.toElevationGain(), updatedLineString.toDuration() )
                            delegate.get()?.measureToolUpdateLineChart(updatedLineString.toLineChartDataForMeasurementTool())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Markers and line are deleted and their references nulled, so the next tap starts a fresh
     * start marker once addListeners has been called again.
     */
    fun clearMeasurementTool() {
        mapView?.get()?.getMapboxMap()?.removeOnMapClickListener(this)
        measurementPointAnnotationManager?.removeDragListener( this )
        measurementPointAnnotationManager?.removeLongClickListener( this )
        measurementPointAnnotationManager?.deleteAll()
        polylineAnnotationManager?.deleteAll()
        polylineAnnotation = null
        startPoint = null
        endPoint = null
    }

}
