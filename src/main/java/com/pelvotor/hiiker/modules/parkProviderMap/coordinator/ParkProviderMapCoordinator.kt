/*
 * Drives a Mapbox map screen that shows park markers and orange park outlines, and can start phone
 * calls. On construction it builds a layer registry over the map and creates annotation managers
 * for offline download polygons, park polygons and point markers. It then wires style loading, the
 * location button, gestures and marker clicks, starts collecting park points from the view model,
 * and subscribes the outline line layer to style loads. Tapping a marker reads the park slug
 * stored in its data and navigates to the park overview. Both weak references are dereferenced
 * with !! during init, so the map view and fragment must be alive at construction.
 */
package com.pelvotor.hiiker.modules.parkProviderMap.coordinator

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mapbox.common.location.LocationObserver
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.coordinators.BaseMapCoordinator
import com.pelvotor.hiiker.common.coordinators.setUpGestureListeners
import com.pelvotor.hiiker.common.coordinators.setUserLocationButton
import com.pelvotor.hiiker.common.coordinators.subscribeStyleLoaded
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsPolygonSourceId
import com.pelvotor.hiiker.common.coordinators.offlineDownloadsLayerId
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.allPointsMultiPolygon
import com.pelvotor.hiiker.extensions.lifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.parkProviderMap.viewModel.ParkProviderMapViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParkProviderMapCoordinator(
        override var mapView: WeakReference<MapView?>,
        override var fragment: WeakReference<BaseMapFragment>,
        var viewModel: ParkProviderMapViewModel,
        override var userLocationButton: WeakReference<ImageView?>?,
):
        BaseMapCoordinator,
        OnPointAnnotationClickListener {
    //region variables
    override var userLocationButtonState: UserLocationButtonState =
            UserLocationButtonState.NotTracking

    /**
     * Every annotation manager and the outline line layer are created through this registry, which
     * wraps the map's mapboxMap.
     */
    override var registry: LayerRegistry
    /**
     * The source id below is shared by the park polygon annotation manager and the line layer, so
     * the line layer strokes the same polygon geometry the manager fills.
     */
    private var parksPolygonOutlineLineLayerId: String
    private var parksPolygonOutlineSourceLayerId: String

    /**
     * Holds the park markers, and is the manager whose clicks reach onAnnotationClick.
     */
    override var pointAnnotationManager: PointAnnotationManager?
    override var polygonAnnotationManager: PolygonAnnotationManager?
    override var offlinePolygonAnnotationManager: PolygonAnnotationManager?
    override var polylineAnnotationManager: PolylineAnnotationManager? = null

    override var onMoveListener: OnMoveListener? = null
    override var locationObserver: LocationObserver? = null
    var locationUpdaterSet: Boolean = false

    override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null

    /**
     * Assigned from outside; while it is null, requestPermissions does nothing and the number
     * simply stays in phone.
     */
    var phonePermissionsCallback: ActivityResultLauncher<String>? = null
    //endregion

    //region initialisers
    init {
        // Throws if the map view has already been released or has no mapboxMap.
        this.registry = with(mapView.get()?.mapboxMap!!) { LayerRegistry(this) }
        this.parksPolygonOutlineLineLayerId = "parksPolygonOutlineLineLayer"
        this.parksPolygonOutlineSourceLayerId = "parksPolygonOutlineSourceLayerId"

        this.offlinePolygonAnnotationManager = registry.makePolygonAnnotationManager(mapView.get()!!, offlineDownloadsPolygonSourceId, layerId = offlineDownloadsLayerId)

        this.polygonAnnotationManager = registry.makePolygonAnnotationManager(mapView.get()!!, parksPolygonOutlineSourceLayerId)
        this.pointAnnotationManager = registry.makePointAnnotationManager(mapView.get()!!, "polyline-source-id")
        subscribeStyleLoaded(fragment.get()?.arguments)

        setUserLocationButton()
        setUpGestureListeners()

        // Marker taps are routed to onAnnotationClick below.
        pointAnnotationManager?.addClickListener(this)

        this.addParkMarkers()
        setSubscriberForLineLayer()
    }
    //endregion

    //region phone calls
    var phone = ""

    override fun dialogFragmentAmenitiesPhone(phone: String) {
        this.phone = phone
        // requireActivity throws if the fragment has no activity, and the !! throws if the
        // fragment reference is gone.
        checkPermissions(fragment.get()?.requireActivity()!!)
    }

    /**
     * A granted permission places the call at once, and a missing one only launches the request.
     * The call is not retried here after the user grants it.
     */
    private fun checkPermissions(activity: Activity) {
        if (ContextCompat.checkSelfPermission(
                        activity,
                        android.Manifest.permission.CALL_PHONE
                )
                != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions()
        } else {
            fragment.get()?.makeCall(phone)
        }
    }

    private fun requestPermissions() {
        phonePermissionsCallback?.launch(android.Manifest.permission.CALL_PHONE)
    }
    //endregion

    //region MapCoordinator
    override fun addDataOverlayIfNeeded() {
        super.addDataOverlayIfNeeded()
    }

    override fun addWeatherOverlayIfNeeded(shouldAddToMap: Boolean) {
        super.addWeatherOverlayIfNeeded(shouldAddToMap)
    }

    override fun savePOIsFromArgs(bundle: Bundle?) {
        super.savePOIsFromArgs(bundle)
    }

    override fun addMyTrailsOverlayIfNeeded() {
        super.addMyTrailsOverlayIfNeeded()
    }
    //endregion

    //region helper functions
    private fun setSubscriberForLineLayer() {
        // Re-adds the outline layer each time the style-loaded callback fires, not just once.
        this.mapView.get()?.mapboxMap?.subscribeStyleLoaded { addLineLayer() }
    }

    private fun addParkMarkers() {
        // Without a view lifecycle owner no collection is started, so markers are never drawn for
        // this instance.
        if (fragment.get()?.lifeCycleOwnerViewNotAvailable == true) return

        this.fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
            // Each non-empty emission replaces every marker. A null or empty list returns before
            // deleteAll, so the markers already shown stay on the map.
            viewModel.parkPoints.collect {
                    parkShadowInformationList ->
                if (parkShadowInformationList.isNullOrEmpty()) return@collect

                pointAnnotationManager?.deleteAll()

                // Bitmap and options are built off the main thread, and only the final create call
                // switches back to Main.
                withContext(Dispatchers.Default) {
                    // Runs on Default and still needs a live fragment context, otherwise it
                    // throws.
                    val drawable = AppCompatResources.getDrawable(fragment.get()?.requireContext()!!, R.drawable.ic_parks_marker)
                    val bmp = drawable?.toBitmap()

                    // For example, three parks give three options, each carrying its slug as JSON
                    // data so onAnnotationClick can recover it.
                    val parkMarkersOptions = parkShadowInformationList.map { parkShadowInformation ->
                        return@map PointAnnotationOptions()
                            .withData(Gson().toJsonTree(parkShadowInformation.slug))
                            .withIconSize(0.75)
                            .withIconImage(bmp!!)
                            .withIconAnchor(IconAnchor.BOTTOM)
                            .withPoint(WKTParser.parse(parkShadowInformation.location!!))
                    }

                    withContext(Dispatchers.Main) {
                        // All markers are created in one batch from the single options list.
                        this@ParkProviderMapCoordinator.pointAnnotationManager!!.create(parkMarkersOptions)
                    }
                }
            }
        }
    }

    /**
     * Reads the current parkBounds value once instead of collecting it. Each call adds polygons
     * without deleting earlier ones, so repeated calls stack duplicates. The orange fill is at 0.2
     * opacity, and the solid outline comes from the line layer on the same source.
     */
    fun addParkPolygons() {
        viewModel.parkBounds.value?.let {
            val parkBounds = it
            val parkPolygonOutlinePointsOptions = parkBounds.map { parkBound ->
                PolygonAnnotationOptions()
                    .withPoints(parkBound.allPointsMultiPolygon())
                    .withFillColor(hApplication.getColor(R.color.orange))
                    .withFillOpacity(0.2) }

            this.polygonAnnotationManager!!.create(parkPolygonOutlinePointsOptions)
        }
    }

    private fun addLineLayer() {
        // Skips the layer when the map is gone, because the callback can outlive the view.
        if (mapView.get()?.mapboxMap == null) return

        val lineLayer = lineLayer(parksPolygonOutlineLineLayerId, parksPolygonOutlineSourceLayerId) {
            lineColor(hApplication.getColor(R.color.orange))
            lineWidth(3.0)
        }

        try {
            // Any exception from adding the layer is printed and ignored, so the fills still show
            // without an outline.
            this.registry.addLayer(lineLayer, parksPolygonOutlineSourceLayerId, MapLayerCategory.BaseAnnotations, 0, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion

    //region OnPointAnnotationClickListener
    override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
        try {
            // Reverses the toJsonTree call in addParkMarkers. Data that is not a JSON string lands
            // in the catch, and the method returns false, leaving the click unhandled.
            val parkSlug = Gson().fromJson(annotation.getData(), String::class.java)
            // Returns true even when the fragment or nav controller is null and no navigation
            // happens.
            fragment.get()?.topLevelNavController?.navigate(R.id.parkOverviewFragment, bundleOf("slug" to parkSlug))
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
    //endregion
}
