/*
 * Runs the route planner's map: a long-press on the map drops a lettered marker, tapping a marker
 * asks whether to delete it, and a long-press on a marker makes it draggable. The markers live in
 * the view model's marker list, and the annotations on the map are rebuilt from that list. The
 * init block builds the annotation managers through a LayerRegistry and registers this coordinator
 * as their listener. addMarker, addMarkerForOutAndBack, removeMarker, undo and redo push a
 * snapshot of marker states onto the undo stack before changing the list; the polyline work is
 * then handed to the view model on Dispatchers.Default inside the fragment's view lifecycle scope.
 * The coordinator also manages a single elevation marker, restores a plan from GeoJSON, and places
 * phone calls once the CALL_PHONE permission is held.
 */
package com.pelvotor.hiiker.modules.planner.coordinator

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationLongClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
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
import com.pelvotor.hiiker.extensions.addMultiplePolyline
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.dropped
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.getLifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.giveHapticFeedback
import com.pelvotor.hiiker.extensions.grabbed
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.toFeature
import com.pelvotor.hiiker.extensions.toHiikerPointAnnotationData
import com.pelvotor.hiiker.extensions.toPlannerMarkerState
import com.pelvotor.hiiker.extensions.toPointAnnotation
import com.pelvotor.hiiker.extensions.toPointAnnotationOptions
import com.pelvotor.hiiker.extensions.vibrator
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.helpers.plannerMarkerZIndex
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.planner.helpers.DeletePlanMarkerHelper
import com.pelvotor.hiiker.modules.planner.models.HiikerPointAnnotationData
import com.pelvotor.hiiker.modules.planner.viewModel.PlannerViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The map view and fragment are held through WeakReference, so most methods reach them with get()
 * and then !!; those calls throw once the view or fragment is gone. The view model holds the
 * shared marker list, the undo and redo stacks, and the feature collections.
 */
class PlannerMapCoordinator(
    mapView: WeakReference<MapView>,
    fragment: WeakReference<BaseMapFragment>,
    var viewModel: PlannerViewModel,
    override var userLocationButton: WeakReference<ImageView>?
) : BaseMapCoordinator, OnPointAnnotationDragListener, OnPointAnnotationLongClickListener,
    OnPointAnnotationClickListener, OnMapLongClickListener {

    override var mapView: WeakReference<MapView>? = mapView
    override var fragment: WeakReference<BaseMapFragment>? = fragment
    override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking
    override var registry: LayerRegistry

    /**
     * Icon scale used by every planner marker this class creates.
     */
    private var dragPointIconSize: Double = 0.8
    private var dragPointFullSize: Int = 96
    /**
     * Works out to 96 * 0.8 = 76.8. The same value goes to grabbed when a drag starts and to
     * dropped when it ends.
     */
    private var dragPointScaledSize: Double = (dragPointFullSize * 0.8)
    private var plannerPointSourceId: String = "planner-point-source"
    /**
     * Holds the last number passed to dialogFragmentAmenitiesPhone; checkPermissions reads it when
     * dialling.
     */
    var phone = ""
    /**
     * The one elevation marker; null means none has been created, or it was removed or cleared.
     */
    private var elevationPointAnnotation: PointAnnotation? = null
    /**
     * Filled lazily by getImage, so the planner drawable is decoded only once.
     */
    private var iconBitmap: Bitmap? = null
    /**
     * True between drag start and drag finish. While it is set, addMarker does nothing.
     */
    private var isDragging: Boolean = false
    override var onMoveListener: OnMoveListener? = null
    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null
    override var locationObserver: LocationObserver? = null
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
    override var polylineAnnotationManager: PolylineAnnotationManager? = null
    override var polygonAnnotationManager: PolygonAnnotationManager? = null
    override var pointAnnotationManager: PointAnnotationManager? = null
    /**
     * If this is null, requestPermissions does nothing and no call is made.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null

    init {
        // The mapboxMap must exist when the coordinator is built; the !! throws otherwise. The
        // managers are created before any listener is added to them.
        registry = LayerRegistry(mapView.get()?.mapboxMap!!)
        offlinePolygonAnnotationManager =
            registry.makePolygonAnnotationManager(
                mapView.get()!!,
                offlineDownloadsPolygonSourceId,
                layerId = offlineDownloadsLayerId
            )
        polylineAnnotationManager =
            registry.makePolylineAnnotationManager(
                mapView.get()!!,
                polylineSourceId
            )
        pointAnnotationManager = registry.makePointAnnotationManager(
            mapView.get()!!,
            sourceId = plannerPointSourceId,
            MapLayerCategory.Annotations,
            plannerMarkerZIndex
        )
        subscribeStyleLoaded(fragment.get()?.arguments)
        setUserLocationButton()
        setUpGestureListeners()

        // Allowing overlap keeps markers and labels visible when points lie close together.
        pointAnnotationManager?.setIconAllowOverlap(true)
        pointAnnotationManager?.setTextAllowOverlap(true)
        pointAnnotationManager?.addLongClickListener(this)
        pointAnnotationManager?.addClickListener(this)
        pointAnnotationManager?.addDragListener(this)
        // Map long-presses go to onMapLongClick, which adds a marker.
        mapView.get()?.mapboxMap?.let { it.addOnMapLongClickListener(this) }
    }

    override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
        // If the fragment is gone, requireContext or the !! throws. The exception is caught and
        // false is returned, so the click is not consumed.
        try {
            // The marker is removed only when the user confirms in the dialog; a refusal leaves it
            // in place.
            DeletePlanMarkerHelper.alert(fragment?.get()?.requireContext()!!) { decision ->
                if (decision) {
                    removeMarker(annotation)
                }
            }
            return true
        }catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onAnnotationDrag(annotation: Annotation<*>) {}

    override fun onAnnotationDragStarted(annotation: Annotation<*>) {
        // Marks the drag as active so addMarker ignores input, then offsets the grabbed icon by
        // 76.8.
        this.isDragging = true
        (annotation as PointAnnotation).grabbed(dragPointScaledSize)
    }

    override fun onAnnotationDragFinished(annotation: Annotation<*>) {
        // updateMarker does its map and polyline work in a coroutine, so isDragging is cleared
        // before that work finishes.
        fragment?.get()?.showLoading()
        updateMarker(annotation as PointAnnotation)
        this.isDragging = false
        hApplication.vibrator.giveHapticFeedback()
    }

    override fun onAnnotationLongClick(annotation: PointAnnotation): Boolean {
        hApplication.vibrator.giveHapticFeedback()
        // Markers are created with withDraggable(false), so this long-press is what allows a
        // marker to be dragged.
        annotation.setDraggable(true)
        return true
    }

    override fun onMapLongClick(point: Point): Boolean {
        fragment?.get()?.showLoading()
        addMarker(point)
        return true
    }

    fun updatePolylineOnMap(featureCollection: FeatureCollection) {
        // Existing polylines are removed first, so the map shows only the lines from the given
        // collection. The !! calls throw if the fragment or the manager is missing.
        polylineAnnotationManager?.deleteAll()
        mapView?.get()?.mapboxMap?.let {
            it.addMultiplePolyline(
                this.fragment?.get()?.requireContext()!!,
                polylineAnnotationManager!!,
                featureCollection = featureCollection,
                registry = registry
            )
        }
    }

    /**
     * Adds two markers: one at the device's last known location and, 500 ms later, one at
     * viewModel.waypointPoint. If the marker list was empty, they are labelled A and B.
     */
    fun createPlanToWaypoint() {
        LocationServiceFactory.getOrCreate()
            .getDeviceLocationProvider(null)
            .value
            ?.getLastLocation {
                // The location callback can arrive after the fragment's view is gone; in that case
                // nothing is done.
                if (this.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) {
                    return@getLastLocation
                }
                fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    // With no last location the method ends here, adds no marker and does not
                    // retry.
                    if (it == null) return@launch
                    val point = Point.fromLngLat(it.longitude, it.latitude)
                    mapView?.get()?.mapboxMap?.easeTo(point)
                    // Retry until the annotation manager is ready
                    if (point == null || pointAnnotationManager == null) {
                        // The retry calls the whole method again, so the location is requested
                        // again each time.
                        delay(500L)
                        createPlanToWaypoint()
                        return@launch
                    }
                    addMarker(point)
                    delay(500L)
                    fragment?.get()?.showLoading()
                    // waypointPoint must be set by this point; the !! throws otherwise.
                    addMarker(viewModel.waypointPoint!!)
                }
            }
    }

    /**
     * The label comes from the current marker count before the new marker is added, so with
     * markers A and B the new one is C. Its data records whether snap mode is on.
     */
    fun addMarker(
        point: Point,
        textOffset: List<Double> = listOf(2.0, 2.0),
        iconRotation: Double = 0.0
    ) {
        if (!this.isDragging) {
            hApplication.vibrator.giveHapticFeedback()
            // A new edit clears the redo stack, so a redo cannot reapply states that came before
            // this marker.
            viewModel.redoMarkers.clear()
            val currentState =
                ArrayList(viewModel.markers.map { it.toPlannerMarkerState() })
            // The snapshot is taken before the new marker exists, so undo returns to the list
            // without it.
            viewModel.undoMarkers.add(currentState)
            addFonts(pointAnnotationManager)
            val options = PointAnnotationOptions()
                .withPoint(point)
                .withIconAnchor(IconAnchor.TOP_LEFT)
                .withIconSize(dragPointIconSize)
                .withDraggable(false)
                .withTextField(
                    getLabel(
                        viewModel.markers.size
                    )
                )
                .withTextOffset(textOffset)
                .withIconRotate(iconRotation)
                .withTextSize(16.0)
                .withIconImage(getImage())
                .withData(
                    Gson().toJsonTree(
                        HiikerPointAnnotationData(
                            viewModel.isSnapMode
                        )
                    )
                )
            viewModel.markers.add(pointAnnotationManager!!.create(options))
            // If the view is gone, the marker and its undo entry remain, but the feature
            // collection and the polyline are not updated.
            if (this.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) return
            // The last marker is read here on the calling thread, and only the polyline work runs
            // off the main thread. The marker has already been added above, so lastIndex refers to
            // the new marker. If it is the only marker, the polyline gets just that one point;
            // otherwise it gets a segment from the previous marker to this one.
            val features =
                (viewModel.featureCollection.features() ?: arrayListOf()).toMutableList()
            // Continuing the example: with markers A, B and C, the feature for C is appended and
            // the segment sent to addPolyline is [B, C].
            features.add(viewModel.markers[viewModel.markers.lastIndex].toFeature())
            viewModel.featureCollection = FeatureCollection.fromFeatures(features)
            val segment = if (viewModel.markers.size > 1) {
                arrayListOf(
                    viewModel.markers[viewModel.markers.lastIndex - 1],
                    viewModel.markers[viewModel.markers.lastIndex],
                )
            } else {
                arrayListOf(
                    viewModel.markers[viewModel.markers.lastIndex]
                )
            }
            fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
                viewModel.addPolyline(segment)
            }
        }
    }

    /**
     * Unlike addMarker, this does not check isDragging, leaves the redo stack alone and gives no
     * haptic feedback. The icon is rotated 90 degrees and the label is offset to the left. It
     * appends to featureCollectionLiveData rather than featureCollection and starts no polyline
     * work.
     */
    fun addMarkerForOutAndBack(point: Point) {
        val currentState =
            ArrayList(viewModel.markers.map { it.toPlannerMarkerState() })
        viewModel.undoMarkers.add(currentState)
        addFonts(pointAnnotationManager)
        val options = PointAnnotationOptions()
            .withPoint(point)
            .withIconAnchor(IconAnchor.TOP_LEFT)
            .withIconRotate(90.0)
            .withIconSize(dragPointIconSize)
            .withDraggable(false)
            .withTextField(
                getLabel(
                    viewModel.markers.size
                )
            )
            .withTextOffset(listOf(-2.0, 2.0))
            .withTextSize(16.0)
            .withIconImage(getImage())
            .withData(
                Gson().toJsonTree(
                    HiikerPointAnnotationData(
                        viewModel.isSnapMode
                    )
                )
            )
        viewModel.markers.add(pointAnnotationManager!!.create(options))
        val features =
            (viewModel.featureCollectionLiveData.value?.features() ?: arrayListOf()).toMutableList()
        features.add(viewModel.markers[viewModel.markers.lastIndex].toFeature())
        viewModel.featureCollectionLiveData.value = FeatureCollection.fromFeatures(features)
    }

    /**
     * The sizes passed to dropped are dragPointScaledSize (96 * 0.8 = 76.8, the same size the
     * grabbed icon was offset by) and 64 * 0.8 = 51.2. The stored snap flag is
     * replaced with the current snap mode, so a dragged marker follows the present mode.
     */
    fun updateMarker(pointAnnotation: PointAnnotation) {
        // Both !! calls throw if the map or the fragment is gone.
        val map = mapView?.get()?.mapboxMap!!
        val context: Context = fragment?.get()?.requireContext()!!
        pointAnnotation.dropped(
            map,
            context,
            dragPointScaledSize,
            64 * 0.8,
            64 * 0.8
        )
        // Returns null when the annotation carries no readable data; then the snap flag is not
        // set.
        val data = pointAnnotation.toHiikerPointAnnotationData()
        data?.snap = viewModel.isSnapMode
        if (this.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) return
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            pointAnnotation.setData(Gson().toJsonTree(data))
            this@PlannerMapCoordinator.pointAnnotationManager!!.update(pointAnnotation)
            // Markers are matched by the objectId in their data rather than by reference. If no
            // match is found, the index is -1 and the polyline is left as it was.
            val index = viewModel.markers.indexOfFirst {
                it.toHiikerPointAnnotationData()?.objectId == pointAnnotation.toHiikerPointAnnotationData()?.objectId
            }
            if (index < 0 || index > viewModel.markers.lastIndex) return@launch
            // Swaps in the moved annotation so updatePolyline reads the new position.
            viewModel.markers[index] = pointAnnotation
            pointAnnotationManager?.update(pointAnnotation)
            if (this@PlannerMapCoordinator.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) return@launch
            withContext(Dispatchers.Default) {
                // The polyline is rebuilt from the whole marker list, not just the segments next
                // to the moved marker.
                viewModel.updatePolyline(viewModel.markers)
            }
        }
    }

    fun undo() {
        // Example: with markers A, B, C and the last undo entry [A, B], the state [A, B, C] goes
        // onto the redo stack and the markers are rebuilt as A and B.
        if (viewModel.undoMarkers.isEmpty()) {
            Log.d("PlannerMapCoordinator", "No more undo states available.")
            return
        }
        val currentState =
            ArrayList(viewModel.markers.map { it.toPlannerMarkerState() })
        viewModel.redoMarkers.add(currentState)
        val previousState =
            viewModel.undoMarkers.removeAt(viewModel.undoMarkers.lastIndex)
        // All annotations are deleted and recreated, so labels are assigned again by position.
        pointAnnotationManager!!.deleteAll()
        viewModel.markers = ArrayList(previousState.mapIndexed { index, plannerMarkerState ->
            plannerMarkerState.toPointAnnotation(
                pointAnnotationManager!!,
                getImage(),
                getLabel(index),
                dragPointIconSize
            )
        })
        // Deletes and recreates the annotations a second time from the new list.
        refreshMarkers()
        if (this.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) return
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            viewModel.updatePolyline(viewModel.markers)
        }
    }

    fun redo() {
        if (viewModel.redoMarkers.isEmpty()) {
            Log.d("PlannerMapCoordinator", "No more redo states available.")
            return
        }
        // Mirror of undo: the current state goes onto the undo stack and the last redo entry
        // becomes the marker list.
        viewModel.undoMarkers.add(ArrayList(viewModel.markers.map { it.toPlannerMarkerState() }))
        val nextState = viewModel.redoMarkers.removeAt(viewModel.redoMarkers.lastIndex)
        pointAnnotationManager!!.deleteAll()
        viewModel.markers = ArrayList(nextState.mapIndexed { index, plannerMarkerState ->
            plannerMarkerState.toPointAnnotation(
                pointAnnotationManager!!,
                getImage(),
                getLabel(index),
                dragPointIconSize
            )
        })
        refreshMarkers()
        if (this.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) return
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            viewModel.updatePolyline(viewModel.markers)
        }
    }

    /**
     * Relabels the markers by position, so after a removal the remaining ones read A, B, C with no
     * gaps. The annotations created here are not stored back into the marker list.
     */
    private fun refreshMarkers() {
        pointAnnotationManager!!.deleteAll()
        viewModel.markers.forEachIndexed { index, it ->
            pointAnnotationManager?.create(it.toPointAnnotationOptions(getImage(), getLabel(index)))
        }
        pointAnnotationManager?.update(viewModel.markers)
    }

    fun removeMarker(pointAnnotation: PointAnnotation) {
        // A removal counts as a new edit: the redo stack is cleared and the prior state is pushed
        // for undo.
        viewModel.redoMarkers.clear()
        val currentState =
            ArrayList(viewModel.markers.map { it.toPlannerMarkerState() })
        viewModel.undoMarkers.add(currentState)
        val id = pointAnnotation.toHiikerPointAnnotationData()?.objectId
        // Removes every marker whose objectId matches. If the annotation has no data, id is null
        // and every marker without data matches as well.
        viewModel.markers.removeAll { it.toHiikerPointAnnotationData()?.objectId == id }
        // Example: removing B from A, B, C leaves two markers, which refreshMarkers relabels A and
        // B.
        pointAnnotationManager!!.delete(pointAnnotation)
        refreshMarkers()
        if (this.fragment?.get()?.getLifeCycleOwnerViewNotAvailable() == true) return
        fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            viewModel.updatePolyline(viewModel.markers)
        }
    }

    fun restoreMarkersFromGeoJson() {
        // featureCollectionToRestore must be set; the !! throws otherwise. The undo and redo
        // stacks are emptied, so the restore itself cannot be undone.
        viewModel.featureCollection = viewModel.featureCollectionToRestore!!
        viewModel.redoMarkers.clear()
        viewModel.undoMarkers.clear()
        addFonts(pointAnnotationManager)
        // index counts the markers actually created, so features with no marker state leave no gap
        // in the labels. Example: features [line, point, point] give labels A and B.
        var index = -1
        // features() must be non-null; the !! throws otherwise.
        viewModel.markers = ArrayList(viewModel.featureCollection.features()!!.mapNotNull {
            val annotation = it.toPlannerMarkerState()?.let { plannerMarkerState ->
                plannerMarkerState.toPointAnnotation(
                    pointAnnotationManager!!,
                    getImage(),
                    getLabel(index + 1),
                    dragPointIconSize
                )
            }
            if (annotation != null) index++
            return@mapNotNull annotation
        })
        // When the GeoJSON has only line geometry, markers A and B are placed at the first and
        // last points of the line.
        if (viewModel.markers.isEmpty()) {
            val points = viewModel.featureCollection.allPointsOnLine()
            if (points.isNotEmpty()) {
                viewModel.markers.add(addStartMarker(points[0], 0))
                viewModel.markers.add(addStartMarker(points[points.lastIndex], 1))
            }
        }
        // The camera moves only when the collection contains line points.
        viewModel.locations = viewModel.featureCollection.allPointsOnLine()
        if (viewModel.locations.isNotEmpty()) {
            mapView?.get()?.mapboxMap?.easeToBounds(viewModel.locations)
        }
    }

    /**
     * Builds the same marker as addMarker but always records snap as true. It does no undo, haptic
     * or polyline work and returns the annotation for the caller to store.
     */
    private fun addStartMarker(
        point: Point,
        index: Int
    ): PointAnnotation {
        addFonts(pointAnnotationManager)
        val options = PointAnnotationOptions()
            .withPoint(point)
            .withIconAnchor(IconAnchor.TOP_LEFT)
            .withIconSize(dragPointIconSize)
            .withDraggable(false)
            .withTextField(
                getLabel(
                    index
                )
            )
            .withTextOffset(listOf(2.0, 2.0))
            .withTextSize(16.0)
            .withIconImage(getImage())
            .withData(
                Gson().toJsonTree(
                    HiikerPointAnnotationData(
                        true
                    )
                )
            )
        return pointAnnotationManager!!.create(options)
    }

    /**
     * The names form a font stack: labels use the first font, and the second is used for glyphs
     * the first lacks.
     */
    private fun addFonts(pointAnnotationManager: PointAnnotationManager?) {
        pointAnnotationManager?.setTextFont(
            listOf(
                "Montserrat SemiBold",
                "Arial Unicode MS Bold"
            )
        )
    }

    // Labels run A..Z, then AA..ZZ, AAA..ZZZ and so on
    private fun getLabel(index: Int): String {
        // index must not be negative, or the remainder is negative and the list lookup throws.
        // Example: 27 % 26 = 1 gives B, and 27 / 26 + 1 = 2 repeats it, so the label is "BB";
        // index 25 gives "Z".
        val alphabet = ('A'..'Z').toList()
        val letter = alphabet[index % alphabet.size]
        val repeatCount = index / alphabet.size + 1
        return letter.toString().repeat(repeatCount)
    }

    private fun getImage(): Bitmap {
        if (iconBitmap == null) {
            // The drawable is looked up by name at runtime. If it is not found, the id is 0,
            // decodeResource returns null and the !! below throws.
            val id = hApplication.resources.getIdentifier(
                "hiiker_planner",
                "drawable",
                hApplication.packageName
            )
            iconBitmap = BitmapFactory.decodeResource(hApplication.resources, id)
        }
        return iconBitmap!!
    }

    fun addElevationMarker(context: Context, point: Point) {
        // Any failure, such as a missing manager or bitmap, is logged rather than thrown.
        try {
            // Decoded on every call, even when an existing marker is only being moved.
            val elevationBitmap =
                BitmapFactory.decodeResource(context.resources, R.drawable.elevation_icon)

            var currentMarker = elevationPointAnnotation
            // Only the first call creates the marker; later calls move it. If
            // pointAnnotationManager is null, create returns null and the field stays null.
            if (currentMarker != null) {
                currentMarker.point = Point.fromLngLat(point.longitude(), point.latitude())
                pointAnnotationManager?.update(currentMarker)
            } else {
                currentMarker = pointAnnotationManager?.create(
                    PointAnnotationOptions()
                        .withPoint(Point.fromLngLat(point.longitude(), point.latitude()))
                        .withIconImage(elevationBitmap!!)
                        .withIconSize(1.0)
                )

                elevationPointAnnotation = currentMarker
            }
        } catch (throwable: Throwable) {
            Log.e("Mapbox", "Failed to add or update the elevation marker.", throwable)
        }
    }

    fun removeElevationMarker() {
        elevationPointAnnotation?.let { pointAnnotationManager?.delete(it) }
        // Clearing the field lets the next addElevationMarker create a new marker.
        elevationPointAnnotation = null
    }

    /**
     * Empties both managers, the marker list and the undo and redo stacks. The view model's
     * feature collections are not reset here.
     */
    fun clearMap() {
        pointAnnotationManager?.deleteAll()
        polylineAnnotationManager?.deleteAll()
        elevationPointAnnotation = null
        viewModel.markers.clear()
        viewModel.redoMarkers.clear()
        viewModel.undoMarkers.clear()
    }

    /**
     * Called from BaseMapCoordinator's contract with a number picked in the amenities dialog.
     * requireActivity and the !! throw if the fragment is detached.
     */
    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        checkPermissions(fragment?.get()?.requireActivity()!!)
    }

    /**
     * Dials immediately when CALL_PHONE is already granted. Otherwise it only launches the
     * request; this method places no call after the permission is granted.
     */
    private fun checkPermissions(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        } else {
            fragment?.get()?.makeCall(phone)
        }
    }

    private fun requestPermissions() {
        phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
    }

    /**
     * Redraws the markers already in the view model, labelled by position, without touching the
     * undo stacks or the polylines. When the list is empty it does nothing, so any annotations
     * already on the map stay.
     */
    fun restoreMarkers() {
        if (viewModel.markers.isNotEmpty()) {
            pointAnnotationManager?.deleteAll()
            viewModel.markers.forEachIndexed { index, it ->
                pointAnnotationManager?.create(
                    it.toPointAnnotationOptions(
                        getImage(),
                        getLabel(index)
                    )
                )
            }
        }
    }
}
