/*
 * Draws a recorded route on a Mapbox map with a draggable start and end handle, and keeps the view
 * model's crop distances in step with those handles. updatePolyline must run first: it draws the
 * muted full route and a second line kept in mainLineAnnotations, fits the camera, and creates
 * both markers. updateMapPolylineAndMarkers then takes the view model's start and end distances in
 * kilometres, slices the original line between them, and moves the kept line and the markers to
 * match. Dragging a marker goes the other way: the drag position is snapped with findClosestPoint
 * and turned into a distance along the line. That distance is clamped against the other handle and
 * stepKm, written to the view model, and reported to the delegate. The class can also dial a phone
 * number once CALL_PHONE permission is held.
 */
package com.pelvotor.hiiker.modules.recordingCropping.coordinator

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.findClosestPoint
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.toSingleLineString
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.recordingCropping.viewmodel.RecordingCropViewModel
import java.lang.ref.WeakReference
import kotlin.math.abs

class CropRecordingMapCoordinator(
    mapView: WeakReference<MapView?>,
    fragment: WeakReference<BaseMapFragment?>,
    var viewModel: RecordingCropViewModel,
    var delegate: WeakReference<CropRecordingMapCoordinatorDelegate?>
) : BaseMapCoordinator, OnPointAnnotationDragListener {
    // BaseMapCoordinator
    override var mapView: WeakReference<MapView?>? = mapView
    override var fragment: WeakReference<BaseMapFragment?>? = fragment
    override var userLocationButton: WeakReference<ImageView?>? = null
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    /**
     * Assigned in init from the map's mapboxMap, and used there to create the line and point
     * annotation managers under fixed source ids.
     */
    override var registry: LayerRegistry
    override var polylineAnnotationManager: PolylineAnnotationManager?
    override var pointAnnotationManager: PointAnnotationManager?
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var locationObserver: LocationObserver? = null
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null

    /**
     * Set by dialogFragmentAmenitiesPhone just before the permission check, so checkPermissions
     * dials this number when permission is already granted.
     */
    var phone: String = ""
    /**
     * When this launcher is null, requestPermissions does nothing and no call is placed.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null
    var startMarker: PointAnnotation? = null
    var endMarker: PointAnnotation? = null
    /**
     * The line that updateMapPolylineAndMarkers reshapes; it must have been created by
     * updatePolyline before a slice of two or more points is applied, or the update at that step
     * throws.
     */
    var mainLineAnnotations: PolylineAnnotation? = null


    /**
     * The constructor parameter mapView and its mapboxMap must be non-null here, or construction
     * throws. Registering the drag listener is what routes marker drags into onAnnotationDrag.
     */
    init {
        registry = LayerRegistry(mapView!!.get()!!.mapboxMap!!)
        polylineAnnotationManager =
            registry.makePolylineAnnotationManager(mapView!!.get()!!, "polyline-source-id")
        pointAnnotationManager =
            registry.makePointAnnotationManager(mapView!!.get()!!, "point-source-id")
        pointAnnotationManager?.addDragListener(this)
    }

    // MARK: - Map updates
    fun updatePolyline(featureCollection: FeatureCollection) {
        mapView?.get()?.mapboxMap?.let {
            it.addMultiplePolyline(
                context = fragment?.get()!!.requireContext(),
                polylineAnnotationManager = polylineAnnotationManager!!,
                color = hApplication.getColor(R.color.muted),
                featureCollection = featureCollection,
                registry = registry,
            )
        }
        mainLineAnnotations = mapView?.get()?.mapboxMap?.let {
            it.addCustomPolyline(
                context = fragment?.get()!!.requireContext(),
                polylineAnnotationManager = polylineAnnotationManager!!,
                points = allPointsOnLine(featureCollection),
                registry = registry,
            )
        }

        mapView?.get()?.mapboxMap?.let {
            easeToBounds(
                mapboxMap = it,
                points = allPointsOnLine(featureCollection)
            )
        }
        // An empty point list makes first() or last() throw inside setStartEndMarkers.
        setStartEndMarkers(allPointsOnLine(featureCollection))

    }

    /**
     * Both markers are made draggable so that this class, as the drag listener, receives their
     * moves. The end marker is created before the start marker.
     */
    private fun setStartEndMarkers(lineStringLocations: List<Point>) {
        pointAnnotationManager?.let {
            endMarker = addStartEndMarker(
                context = fragment?.get()!!.requireContext(),
                latLng = lineStringLocations.last(),
                pointAnnotationManager = it,
                drawable = R.drawable.ic_end_marker
            )
            endMarker?.isDraggable = true
        }

        pointAnnotationManager?.let {
            startMarker = addStartEndMarker(
                context = fragment?.get()!!.requireContext(),
                latLng = lineStringLocations.first(),
                pointAnnotationManager = it,
                drawable = R.drawable.ic_start_marker
            )
            startMarker?.isDraggable = true
        }
    }

    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        // Requires the fragment to still exist and be attached to an activity.
        this.checkPermissions(fragment!!.get()!!.requireActivity())
    }

    /**
     * Without the permission, the launcher is started and no call is made at this point. With it,
     * the call is placed at once, or nothing happens if the fragment reference has been cleared.
     */
    private fun checkPermissions(activity: Activity) {
        val phonePermission =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions()
        } else {
            (fragment?.get() ?: return).makeCall(
                number = phone
            )
        }
    }

    private fun requestPermissions() {
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * Does nothing until originalLineString and the point manager exist. The nearest original
     * vertex indices are stored first, so they are updated even when the handles have met. Passing
     * false reshapes the line but leaves both markers where they are.
     */
    fun updateMapPolylineAndMarkers(updateMarkers: Boolean = true) {
        viewModel.originalLineString ?: return
        pointAnnotationManager ?: return
        val newStartDist = viewModel.currentStartDistanceKm
        val newEndDist = viewModel.currentEndDistanceKm

        viewModel.startIndex = findOriginalPointIndexNearDistance(
            newStartDist,
            viewModel.originalFullCoordinates,
            viewModel.totalDistanceKm
        )
        viewModel.endIndex = findOriginalPointIndexNearDistance(
            newEndDist,
            viewModel.originalFullCoordinates,
            viewModel.totalDistanceKm
        )

        // Handles have met: both markers go to the start distance
        if (newStartDist >= newEndDist - viewModel.stepKm / 2.0) {
            viewModel.originalLineString?.let { origLs ->
                val coords = origLs.coordinates()
                if (coords.isNotEmpty() && updateMarkers) {
                    val single = toSingleLineString(
                        origLs
                    )
                    // Measures along the flattened original line, so both markers land on the same
                    // point at the start distance.
                    val singlePoint = TurfMeasurement.along(
                        single, newStartDist, TurfConstants.UNIT_KILOMETERS
                    )
                    placeMapMarker(singlePoint!!, true)
                    placeMapMarker(singlePoint, false)
                }
            }
        } else {
            // Slice the geometry
            viewModel.currentLineString = TurfMisc.lineSliceAlong(
                toSingleLineString(viewModel.originalLineString!!),
                newStartDist,
                newEndDist,
                TurfConstants.UNIT_KILOMETERS
            )

            val currentSlicedCoords = viewModel.currentLineString!!.coordinates()

            // A slice of two or more points reshapes the kept line and puts the markers at its
            // ends. A single point only moves both markers onto it, and an empty slice changes
            // nothing.
            if (currentSlicedCoords.size >= 2) {
                this.mainLineAnnotations?.points = currentSlicedCoords
                polylineAnnotationManager?.update(mainLineAnnotations!!)
                if (updateMarkers) {
                    placeMapMarker(currentSlicedCoords.last(), false)
                    placeMapMarker(currentSlicedCoords.first(), true)
                }
            } else if (currentSlicedCoords.isNotEmpty() && updateMarkers) {
                placeMapMarker(currentSlicedCoords.first(), true)
                placeMapMarker(currentSlicedCoords.first(), false)
            }
        }
    }

    /**
     * Moves the chosen marker and pushes it to the annotation manager so the map redraws it.
     * Relies on the markers created by setStartEndMarkers.
     */
    private fun placeMapMarker(point: Point, isStart: Boolean) {
        if (!isStart) {
            endMarker?.point = point
            if (pointAnnotationManager != null) {
                pointAnnotationManager!!.update(endMarker!!)
            }
        } else {
            startMarker!!.point = point
            if (pointAnnotationManager != null) {
                pointAnnotationManager!!.update(startMarker!!)
            }
        }
    }


    /**
     * Walks the segments, adding up their Turf lengths, and returns the index of whichever end of
     * the matching segment is nearer. Example: with segments of 1.0 and 2.0 km, a target of 1.4
     * passes the first segment (accumulated becomes 1.0). In the second segment it is 0.4 from the
     * start and 1.6 from the end, so index 1 is returned. A target of 2.5 gives 1.5 against 0.5,
     * so index 2 is returned.
     */
    private fun findOriginalPointIndexNearDistance(
        targetDistanceKm: Double,
        originalCoordinates: List<Point>,
        totalOriginalDistanceKm: Double
    ): Int {
        // -1 is returned only for an empty list, and callers store it as the index unchanged.
        if (originalCoordinates.isEmpty()) return -1

        // Handle edge cases for distance
        if (targetDistanceKm <= 0.001) return 0 // Start of the line
        if (targetDistanceKm >= totalOriginalDistanceKm - 0.001) {
            // End of the line
            return (originalCoordinates.size - 1).coerceAtLeast(0)
        }

        if (originalCoordinates.size == 1) return 0

        var accumulatedDistanceKm = 0.0

        for (i in 0 until originalCoordinates.size - 1) {
            val p1 = originalCoordinates[i]
            val p2 = originalCoordinates[i + 1]

            // Skip if coordinates have NaN values for this segment
            if (p1.longitude().isNaN() || p1.latitude().isNaN() || p2.longitude()
                    .isNaN() || p2.latitude().isNaN()
            ) {
                // A skipped segment adds nothing to the accumulated distance, so vertices after it
                // are reached at shorter distances.
                Log.w("FindIndex", "NaN coordinate found at index $i or ${i + 1}")
                continue
            }

            val segmentDistanceKm = TurfMeasurement.distance(p1, p2, TurfConstants.UNIT_KILOMETERS)

            // Both bounds are inclusive, so a target exactly on a shared vertex matches the
            // earlier segment. A tie between the two ends returns i + 1.
            if (targetDistanceKm >= accumulatedDistanceKm && targetDistanceKm <= accumulatedDistanceKm + segmentDistanceKm) {
                // Target distance is within this segment.
                // Determine if closer to start point p1 (index i) or end point p2 (index i+1)
                val distFromStartOfSegment = targetDistanceKm - accumulatedDistanceKm
                val distToEndOfSegment =
                    (accumulatedDistanceKm + segmentDistanceKm) - targetDistanceKm

                return if (distFromStartOfSegment < distToEndOfSegment) {
                    i // Closer to p1
                } else {
                    i + 1 // Closer to p2
                }
            }
            accumulatedDistanceKm += segmentDistanceKm
        }
        // If the loop completes without returning, it means targetDistance is at or beyond total.
        return (originalCoordinates.size - 1).coerceAtLeast(0)
    }

    /**
     * Throws if originalLineString is null, because the flattened line is built before the
     * annotation type is checked.
     */
    override fun onAnnotationDrag(annotation: Annotation<*>) {
        val ls: LineString =
            viewModel.originalLineString?.let { toSingleLineString(it) }!!
        if (annotation !is PointAnnotation) return
        var cp: Point = viewModel.originalFullCoordinates.findClosestPoint(annotation.geometry)
        // compute new distance along line
        var distKm = try {
            // The length of the slice from the line's first coordinate to the snapped point is the
            // distance along the route. If slicing fails, the handle keeps its current view model
            // distance; any marker other than start falls back to the end distance.
            val slice = TurfMisc.lineSlice(ls.coordinates().first(), cp, ls)
            TurfMeasurement.length(slice, TurfConstants.UNIT_KILOMETERS)
        } catch (e: Exception) {
            if (annotation.id == startMarker?.id) viewModel.currentStartDistanceKm else viewModel.currentEndDistanceKm
        }
        val updated: Boolean
        // Markers are told apart by id; any other annotation is ignored after the distance is
        // computed.
        if (annotation.id == startMarker?.id) {
            updated = updateStartDistance(distKm)
            // Rereading the view model value puts the marker at the clamped distance rather than
            // the raw drag distance.
            distKm = viewModel.currentStartDistanceKm
        } else if (annotation.id == endMarker?.id) {
            updated = updateEndDistance(distKm)
            distKm = viewModel.currentEndDistanceKm
        } else {
            return
        }
        // place the marker exactly on the line at the clamped distance
        try {
            // If along fails, the marker stays on the snapped original point.
            cp = TurfMeasurement.along(ls, distKm, TurfConstants.UNIT_KILOMETERS)
        } catch (ignored: Exception) {
        }
        annotation.point = cp
        pointAnnotationManager?.update(annotation)
        // The delegate is told only when the stored distance actually changed, with true when the
        // start handle moved.
        if (updated) {
            delegate.get()
                ?.updateViews(annotation.id == startMarker?.id)
        }

    }


    /**
     * Keeps the start at least stepKm before the current end and before the total. Example: with
     * total 10, end 5, step 0.5 and a request of 4.8, 4.8 >= 4.5 clamps the start to 4.5, which
     * passes the later limits. A negative request becomes 0.
     */
    private fun updateStartDistance(newStartKmParam: Double): Boolean {
        val currentEnd = viewModel.currentEndDistanceKm
        val total = viewModel.totalDistanceKm
        val minDiff = viewModel.stepKm

        // Clamp N to be >= 0
        var N = newStartKmParam.coerceAtLeast(0.0)

        // Ensure N is at most M - d from the perspective of the incoming currentEndDistanceKm
        // (which is currentEnd)
        // This ensures that N itself doesn't try to force the end handle too close to the start.
        if (N >= currentEnd - minDiff) {
            N = (currentEnd - minDiff).coerceAtLeast(0.0) // Clamp N so M-N >= d
        }

        // N must also be at most totalDistanceKm - d.
        // This N will be final for this step if it's valid.
        N = N.coerceAtMost((total - minDiff).coerceAtLeast(0.0))

        // Final safety clamp: N is within [0, Total Distance].
        N = N.coerceIn(0.0, total)
        // Changes of 0.0001 km (10 cm) or less are not stored, so tiny drags report no update.
        if (abs(viewModel.currentStartDistanceKm - N) > 0.0001) {
            viewModel.currentStartDistanceKm = N
            return true
        }

        return false
    }

    /**
     * Keeps the end at least stepKm after the current start, at least stepKm from zero, and no
     * more than the total. Example: with total 10, start 3, step 0.5 and a request of 3.2, the end
     * becomes 3.5. With start 0, a request of 0.2 also becomes 0.5.
     */
    private fun updateEndDistance(newEndKmParam: Double): Boolean {
        val currentStart = viewModel.currentStartDistanceKm
        val total = viewModel.totalDistanceKm
        val minDiff = viewModel.stepKm

        // Clamp M to be <= Total Distance
        var M = newEndKmParam.coerceAtMost(total)

        // Ensure M is at least N + d from the perspective of the incoming currentStartDistanceKm
        // (which is currentStart)
        if (M <= currentStart + minDiff) {
            M = (currentStart + minDiff).coerceAtMost(total) // Clamp M so M-N >= d
        }

        // M must also be at least d from the origin (point 0).
        // This M will be final for this step if it's valid.
        M = M.coerceAtLeast((minDiff).coerceAtMost(total))

        // Final safety clamp: M is within [0, Total Distance].
        M = M.coerceIn(0.0, total)
        // The total clamp can pull the end below the start, for example when the total is shorter
        // than the start. This keeps the end from falling before the start.
        if (M < currentStart) {
            M = currentStart
        }
        if (abs(viewModel.currentEndDistanceKm - M) > 0.0001) {
            viewModel.currentEndDistanceKm = M
            return true
        }
        return false
    }

    /**
     * Left empty: positions are already applied on each drag event.
     */
    override fun onAnnotationDragFinished(annotation: Annotation<*>) {

    }

    override fun onAnnotationDragStarted(annotation: Annotation<*>) {

    }
}
