/*
 * Draws a guide trail and a live recorded track on a Mapbox map, and places calls requested from
 * an amenities dialog. The guide trail comes from the view model's guideTrackFeatureCollection.
 * addGuideTrailData turns it into red polylines, start and end markers, a camera fit and direction
 * arrows. The recorded track arrives as LineStrings through updateRecordingTrack, which draws them
 * on a separate polyline manager and source layered above the guide. All of these managers come
 * from one LayerRegistry built in the constructor. A phone request stores the number in phone,
 * then either calls straight away or asks for CALL_PHONE through phonePermissionsCallback, which
 * must be assigned first.
 */
package com.pelvotor.hiiker.modules.recording.coordinators

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.mapbox.common.location.LocationObserver
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.extensions.addElevationMarker
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.addStartEndMarker
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.removeElevationMarker
import com.pelvotor.hiiker.extensions.reverse
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.poiDetail.fragment.AmenitiesDialogFragmentDelegate
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.recording.viewmodels.RecordingViewModel
import java.lang.ref.WeakReference

/**
 * Holds the map view and fragment only weakly, but the property initializers and init block
 * dereference both with !!, so both must still be alive when the coordinator is constructed.
 */
class RecordingMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<BaseMapFragment>,
    var viewModel: RecordingViewModel,
    override var userLocationButton: WeakReference<ImageView>?,
    var recordingDelegate: WeakReference<RecordingNavigationDelegate>
) : BaseMapCoordinator, AmenitiesDialogFragmentDelegate {

    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<BaseMapFragment>? = fragment
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var onMoveListener: OnMoveListener? = null
    private var elevationPoint: PointAnnotation? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var locationObserver: LocationObserver? = null
    /**
     * Built from the map view's mapboxMap during construction, so construction throws if the map
     * view reference is already empty.
     */
    override var registry: LayerRegistry = LayerRegistry(mapView.get()?.mapboxMap!!)
    /**
     * Keeps the number between the dialog callback and the actual call, so a later call uses the
     * most recently requested number.
     */
    var phone: String = ""

    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    /**
     * Kept apart from polylineAnnotationManager, so removing or reversing guide lines does not
     * touch the recorded track. Its zIndex of 30 against the guide's 20 draws the recording on
     * top.
     */
    private var recordingPolylineAnnotationManager: PolylineAnnotationManager? = null
    private var recordingPolylineAnnotation: PolylineAnnotation? = null
    private val recordingSourceId = "recording-polyline-id"
    var locationUpdaterSet = false
    /**
     * Tracks only the guide annotations created by addTrailLineToMap, so removeGuideLine can
     * delete them from the shared polyline manager without clearing other polylines.
     */
    private var guidePolylineAnnotation = ArrayList<PolylineAnnotation>()

    init {
        // All annotation managers are created before the style and gesture subscriptions, which
        // can rely on the fields being set.
        offlinePolygonAnnotationManager = registry.makePolygonAnnotationManager(
            mapView.get()!!,
            "offline-downloads-polygon-source-id",
            layerId = "offline-downloads-layer-id"
        )
        polylineAnnotationManager =
            registry.makePolylineAnnotationManager(mapView.get()!!, "polyline-source-id", zIndex = 20)
        pointAnnotationManager =
            registry.makePointAnnotationManager(mapView.get()!!, "point-source-id")
        recordingPolylineAnnotationManager = registry.makePolylineAnnotationManager(
            mapView.get()!!,
            recordingSourceId,
            zIndex = 30
        )
        subscribeStyleLoaded(fragment.get()?.arguments)
        setUserLocationButton(baseMapCoordinator = this)
        setUpGestureListeners()
    }

    /**
     * Creates a single empty polyline styled from resources and adds direction arrows to its
     * source. It is called lazily on the first track update and needs the fragment attached,
     * because requireContext throws otherwise.
     */
    private fun createRecordingPolylineAnnotation() {
        val pointOptions = PolylineAnnotationOptions()
            .withLineColor(
                ContextCompat.getColor(
                    fragment?.get()?.requireContext()!!,
                    R.color.stages_trail_color
                )
            ).withLineWidth(6.0).withLineBorderWidth(1.0)
            .withLineBorderColor(
                ContextCompat.getColor(
                    fragment?.get()?.requireContext()!!,
                    R.color.stages_trail_color_dark
                )
            )
            .withPoints(listOf())
        recordingPolylineAnnotation = recordingPolylineAnnotationManager?.create(pointOptions)
        mapView?.get()?.mapboxMap?.addDirectionArrowsToPolylineSource(
            context = fragment?.get()?.requireContext()!!,
            registry = registry,
            sourceId = recordingSourceId
        )
    }

    /**
     * Entry point from the amenities dialog. The fragment must still be attached to an activity
     * here.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        checkPermissions(fragment?.get()?.requireActivity()!!)
    }

    private fun checkPermissions(activity: Activity) {
        // Any result other than PERMISSION_GRANTED, including denial, leads to a request rather
        // than a call.
        when (activity.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CALL_PHONE
            )
        }
        ) {
            PackageManager.PERMISSION_GRANTED -> {
                fragment?.get()?.makeCall(phone)
            }
            else -> {
                requestPermissions()
            }
        }
    }

    private fun requestPermissions() {
        // If no launcher has been assigned, the safe call does nothing and no request or call
        // happens.
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)

    }

    private fun setStartEndMarkers() {
        val points =
            viewModel.guideTrackFeatureCollection.value?.allPointsOnLine()
        // Markers need at least two points, so an empty or single-point track gets none. The end
        // marker is added before the start marker.
        if (points?.isNotEmpty() == true && points.size > 1) {
            pointAnnotationManager?.let {
                addStartEndMarker(
                    context = fragment?.get()?.requireContext()!!,
                    latLng = points.last(),
                    pointAnnotationManager = it,
                    drawable = R.drawable.ic_end_marker
                )
            }
            pointAnnotationManager?.let {
                addStartEndMarker(
                    context = fragment?.get()?.requireContext()!!,
                    latLng = points.first(),
                    pointAnnotationManager = it,
                    drawable = R.drawable.ic_start_marker
                )
            }
        }
    }


    /**
     * Clears previous guide lines and every point annotation before drawing again, so repeated
     * calls do not stack duplicate lines or markers.
     */
    fun addGuideTrailData() {
        removeGuideLine()
        setStartEndMarkers()
        addTrailLineToMap()
        val points = viewModel.guideTrackFeatureCollection.value?.allPointsOnLine()
        if (points?.isNotEmpty() == true) {
            // The camera eases to fit every guide point, so an empty collection skips the camera
            // move.
            mapView?.get()?.mapboxMap?.easeToBounds(points = points)
        }
        // Uses the application context here, so this step does not need the fragment to be
        // attached.
        mapView?.get()?.mapboxMap?.addDirectionArrowsToPolylineSource(
            hApplication, registry,
            "polyline-source-id"
        )
    }

    private fun addTrailLineToMap() {
        val featureCollection = viewModel.guideTrackFeatureCollection.value
        // With a non-null collection, the trailing !! throws if the map view reference has been
        // cleared. With a null collection, the stored guide list is left unchanged.
        val polylineAnnotations = if (featureCollection != null) {
            mapView?.get()?.mapboxMap?.addMultiplePolyline(
                context = fragment?.get()?.requireContext()!!,
                polylineAnnotationManager = polylineAnnotationManager!!,
                color = Color.RED,
                featureCollection = featureCollection,
                registry = registry
            )!!
        } else null
        if (polylineAnnotations != null) {
            guidePolylineAnnotation.clear()
            guidePolylineAnnotation.addAll(polylineAnnotations)
        }
    }


    /**
     * Throws if pointAnnotationManager is null. Clearing the field afterwards means the next
     * addElevationMarker starts from no existing marker.
     */
    fun removeElevationMarker() {
        elevationPoint.removeElevationMarker(pointAnnotationManager!!)
        elevationPoint = null
    }

    fun addElevationMarker(latLng: Point) {
        val context = fragment?.get()?.requireContext()!!
        // The current elevationPoint is handed to the extension so it can work from the existing
        // marker. The field keeps its old value when no manager exists.
        val point = if (pointAnnotationManager != null) {
            addElevationMarker(
                context,
                elevationPoint,
                pointAnnotationManager!!,
                latLng
            )
        } else null
        if (point != null) {
            elevationPoint = point
        }
    }

    fun updateRecordingTrack(lineString: LineString) {
        // The first update creates the annotation. Each update replaces the whole geometry with
        // the given line, and the manager's update call is what pushes the change to the map.
        if (recordingPolylineAnnotation == null) createRecordingPolylineAnnotation()
        recordingPolylineAnnotation?.geometry = lineString
        recordingPolylineAnnotationManager!!.update(recordingPolylineAnnotation!!)
    }

    fun reverseTrailLines() {
        // Walks the shared guide polyline manager and reverses each line's geometry in place. For
        // example, a line running A→B→C becomes C→B→A.
        val lines = polylineAnnotationManager?.annotations
        if (lines != null) {
            for (line in lines) {
                // Meeting the recording annotation returns from the whole method, which also skips
                // the marker and arrow refresh below.
                if (line == recordingPolylineAnnotation) return
                line.geometry = line.geometry.reverse()
                polylineAnnotationManager!!.update(line)
            }
        }
        setStartEndMarkers()
        // Arrows are redrawn after reversing, so they follow the new direction of the lines. This
        // step is skipped when the fragment has no context.
        fragment?.get()?.requireContext()?.let {
            mapView?.get()?.mapboxMap?.addDirectionArrowsToPolylineSource(
                context = it,
                registry = registry,
                sourceId = "polyline-source-id"
            )
        }
    }

    fun removeGuideLine() {
        // Deletes only the tracked guide lines but clears every point annotation, including start,
        // end and elevation markers.
        polylineAnnotationManager?.delete(guidePolylineAnnotation)
        pointAnnotationManager?.deleteAll()
    }
}
