/*
 * Sets up a Mapbox map for a park screen. On construction it creates annotation managers for
 * offline-download areas and park outlines, subscribes to style loads, sets up the location button
 * and gestures, and starts collecting the view model's selected feature. Each non-null feature
 * opens an amenity bottom sheet and eases the camera to that point. addParkPolygon fills the view
 * model's park bounds in translucent orange, and each style load adds an orange outline layer that
 * reads the same source. Phone numbers from the bottom sheet are stored, then either called
 * directly or used to request the CALL_PHONE permission.
 */
package com.pelvotor.hiiker.modules.parkMap.coordinator

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.mapbox.common.location.LocationObserver
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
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
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.makeCall
import com.pelvotor.hiiker.extensions.pointGeometryPoint
import com.pelvotor.hiiker.extensions.showAmenityBottomSheet
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.parkMap.viewModel.ParkMapViewModel
import com.pelvotor.hiiker.modules.poiDetail.fragment.AmenitiesDialogFragmentDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Map and fragment are held only through weak references, so most calls below do nothing once
 * either is gone; init, however, force-unwraps them and needs both alive.
 */
class ParkMapCoordinator(
        mapView: WeakReference<MapView>,
        fragment: WeakReference<BaseMapFragment>,
        var viewModel: ParkMapViewModel,
        override var userLocationButton: WeakReference<ImageView>?) : BaseMapCoordinator, AmenitiesDialogFragmentDelegate {

  override var mapView: WeakReference<MapView>? = mapView
  override var fragment: WeakReference<BaseMapFragment>? = fragment

  override var pointAnnotationManager: PointAnnotationManager? = null
  /**
   * Assigned in init before any use; both annotation managers and the outline layer are built
   * through it.
   */
  override var registry: LayerRegistry

  override var polygonAnnotationManager: PolygonAnnotationManager? = null
  override var offlinePolygonAnnotationManager: PolygonAnnotationManager? = null
  override var polylineAnnotationManager: PolylineAnnotationManager? = null

  override var userLocationButtonState: UserLocationButtonState = UserLocationButtonState.NotTracking

  /**
   * The park polygon manager writes to this source id and the outline line layer reads from it, so
   * the two must match.
   */
  private val parksPolygonOutlineSourceLayerId = "parksPolygonOutlineSourceLayerId"
  private val parksPolygonOutlineLineLayerId = "parksPolygonOutlineLineLayer"

  /**
   * OnMove gesture listener
   */
  override var onMoveListener: OnMoveListener? = null

  override var locationObserver: LocationObserver? = null

  override var onBearingChangedListener: OnIndicatorBearingChangedListener? = null

  var locationUpdaterSet = false

  /**
   * The registry is created first because both annotation managers are made through it; a missing
   * map view or mapboxMap throws NullPointerException here.
   */
  init {
    registry = LayerRegistry(mapView.get()?.mapboxMap!!)
    offlinePolygonAnnotationManager = registry.makePolygonAnnotationManager(
      mapView = mapView.get()!!,
      sourceId = offlineDownloadsPolygonSourceId,
      layerId = offlineDownloadsLayerId)

    // Shares the outline source, so the line layer added in addLineLayer draws the border of
    // whatever polygons this manager holds.
    polygonAnnotationManager = registry.makePolygonAnnotationManager(
      mapView = mapView.get()!!,
      sourceId = parksPolygonOutlineSourceLayerId)

    subscribeStyleLoaded(fragment.get()?.arguments)
    setUserLocationButton()
    setUpGestureListeners()
    openPOIBottomSheet()
    setSubscriberForLineLayer()
  }

  private fun setSubscriberForLineLayer() {
    // Runs on every style load, so the outline layer is added again after each style change.
    mapView?.get()?.mapboxMap?.subscribeStyleLoaded { style ->
      addLineLayer()
    }
  }

  private fun openPOIBottomSheet() {
    // Launched in the fragment's view lifecycle scope, so collection stops when the view is
    // destroyed.
    fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch {
      viewModel.poiFeature.collect { feature ->
        if (feature != null) {
          fragment?.get()?.let { fragment ->
            fragment.showAmenityBottomSheet(
              feature,
              WeakReference(this@ParkMapCoordinator),
              null)
          }

          // The point geometry is force-unwrapped, so a feature without one throws inside the
          // collector.
          mapView?.get()?.mapboxMap?.easeTo(feature.pointGeometryPoint()!!)

        }
      }
    }
  }

  /**
   * Needs parkBounds to hold a value and the manager from init, or it throws; each call adds
   * another polygon, so repeated calls stack fills. An opacity of 0.2 gives an 80% see-through
   * orange.
   */
  fun addParkPolygon() {
    val polygonAnnotationOptions: PolygonAnnotationOptions =
      PolygonAnnotationOptions()
        .withPoints(viewModel.parkBounds.value!!.allPointsMultiPolygon())
        .withFillColor(hApplication.getColor(R.color.orange))
        .withFillOpacity(0.2)
    polygonAnnotationManager!!.create(polygonAnnotationOptions)
  }

  private fun addLineLayer() {
    mapView?.get()?.let { view ->
      view.mapboxMap ?: return

      val lineLayer = lineLayer(
        layerId = parksPolygonOutlineLineLayerId,
        sourceId =  parksPolygonOutlineSourceLayerId
        ) {
          lineColor(hApplication.getColor(R.color.orange))
        lineWidth(3.0)
      }

      // A failed add is only printed, so the style-loaded callback never propagates the error.
      try {
        registry.addLayer(
          layer = lineLayer,
          sourceId = parksPolygonOutlineSourceLayerId,
          category = MapLayerCategory.BaseAnnotations,
          z = 0)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /*
  ---------------------
    AmenitiesDialogFragmentDelegate Logic
  ---------------------
    */
  private var phonePermissionsCallback: ActivityResultLauncher<String>? = null
  /**
   * Kept on the instance so the granted-permission branch can call the last number passed in.
   */
  var phone: String = ""

  /**
   * Throws if the fragment is gone or not attached to an activity.
   */
  override fun dialogFragmentAmenitiesPhone(phone: String) {
    this.phone = phone
    checkPermissions(
      activity = fragment?.get()?.requireActivity()!!)
  }

  private fun checkPermissions(activity: Activity) {
    when {
      // Permission is granted. Continue the action or workflow in your app.
      ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) ==
          PackageManager.PERMISSION_GRANTED -> {
        // With permission already granted, the call starts at once with the stored number.
        fragment?.get()?.makeCall(phone)
      }
      else -> {
        // Ask for permissions
        requestPermissions()
      }
    }
  }

  private fun requestPermissions() {
    // Does nothing while no launcher is assigned.
    phonePermissionsCallback?.launch(Manifest.permission.CALL_PHONE)
  }

}
