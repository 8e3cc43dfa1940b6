/*
 * Gives every map screen's coordinator shared map behaviour as default and extension functions on
 * one interface: putting stored overlays and POIs back on each style load, switching styles and 3D
 * terrain, drawing offline-area outlines, and driving the user-location button. Each function
 * reaches the map through the coordinator's weak references and returns quietly when the map,
 * style or fragment view is gone. Most layers go through the coordinator's LayerRegistry with a
 * category and z-index rather than straight onto the style. The location button runs a small state
 * machine whose listeners are stored on the coordinator, so that a later pan can detach them
 * again.
 */
package com.pelvotor.hiiker.common.coordinators

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.bindgen.Expected
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.LocationError
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationService
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Feature
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.rasterSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.UserLocationButtonState
import com.pelvotor.hiiker.extensions.activateLocationComponent
import com.pelvotor.hiiker.extensions.add3DLayers
import com.pelvotor.hiiker.extensions.addDirectionArrowsToPolylineSource
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.easeTo
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.lifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.remove3DLayers
import com.pelvotor.hiiker.extensions.roundTo2Digits
import com.pelvotor.hiiker.extensions.showAmenityBottomSheet
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.helpers.MapLayerCategory
import com.pelvotor.hiiker.helpers.offlineDownloadsSymbolZIndex
import com.pelvotor.hiiker.helpers.offlinePolygonZIndex
import com.pelvotor.hiiker.helpers.poisZIndex
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.ForecastTimes
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.manager.OfflineMapsDownloadManager
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.POIsToDisplayPref
import com.pelvotor.hiiker.modules.poiDetail.fragment.AmenitiesDialogFragmentDelegate
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val offlineDownloadsPolygonSourceId = "offline-downloads-polygon-source-id"
const val offlineDownloadsLayerId = "offline-downloads-layer-id"
/**
 * The line layer id is this prefix joined to the offline source id, so it changes if that source
 * id is renamed.
 */
const val offlinePolygonLineLayerId = "offline-polygon-line-layer" + offlineDownloadsPolygonSourceId
const val offlinePolygonSymbolLayerId = "offline_label_pill" + offlineDownloadsPolygonSourceId
const val poiSourceId = "poi-source-id"
const val poiLayerId = "poi-symbol-layer"
const val polylineSourceId = "polyline-source-id"
const val pointSourceId = "point-source-id"
var polygonSourceId = "polygonSourceId"

/**
 * What every map screen's coordinator holds: the map and its screen (weakly), the layer registry
 * and annotation managers it draws with, and the user-location button with its listeners. The
 * overlays and POIs the user has switched on are put back on each style load (subscribeStyleLoaded)
 * through the four functions below; a coordinator overrides them where its map shows less.
 */
interface BaseMapCoordinator : AmenitiesDialogFragmentDelegate {
  val mapView: WeakReference<out MapView?>?
  val fragment: WeakReference<out Fragment?>?
  val userLocationButton: WeakReference<out ImageView?>?
  var userLocationButtonState: UserLocationButtonState
  var registry: LayerRegistry
  var pointAnnotationManager: PointAnnotationManager?
  var polylineAnnotationManager: PolylineAnnotationManager?
  var polygonAnnotationManager: PolygonAnnotationManager?
  var offlinePolygonAnnotationManager: PolygonAnnotationManager?
  var locationObserver: LocationObserver?
  var onMoveListener: OnMoveListener?
  var onBearingChangedListener: OnIndicatorBearingChangedListener?

  /**
   * Weather overlays are Pro Plus only: the selected one is drawn for the forecast time stored
   * for it.
   */
  fun addWeatherOverlayIfNeeded(isProPlus: Boolean) {
    if (!isProPlus) return
    // With no stored weather overlay choice, nothing is drawn even for Pro Plus users.
    val overlay = OverlaysEnum.getWeatherOverlayPreference(hApplication) ?: return
    addWeatherOverlayToMap(
      OverlaysEnum.getWeatherOverlayUrl(overlay, ForecastTimes.getDate(overlay, hApplication)),
      true
    )
  }

  fun addMyTrailsOverlayIfNeeded() {
    // Every stored trails overlay gets its own layers, because addMyTrailsOverlayToMap builds its
    // ids from the overlay's name.
    OverlaysEnum.getMyTrailsOverlayPreferences(hApplication).forEach { overlay ->
      addMyTrailsOverlayToMap(OverlaysEnum.getTrailsOverlayUrl(overlay, hApplication), true, overlay)
    }
  }

  fun addDataOverlayIfNeeded() {
    // Only HiiKERTrails, CellTowers and SlopeAngle draw anything; addDataOverlaysToMap ignores any
    // other stored overlay.
    OverlaysEnum.getDataOverlayPreferences(hApplication).forEach { overlay ->
      addDataOverlaysToMap(OverlaysEnum.getDataOverLayUrls(overlay), true, overlay)
    }
  }

  /**
   * A map opened from a link that names accommodations or amenities ("MarkerType" in its
   * arguments) shows those POI types from then on.
   */
  fun savePOIsFromArgs(arguments: Bundle?) {
    // A null Bundle or a missing key leaves the preference as it was; names are only added here,
    // never removed.
    arguments?.getStringArrayList("MarkerType")?.forEach { POIsToDisplayPref.addSelectedPOI(it) }
  }
}

/**
 * Maps each marker's server type to a darker hex text colour, built once on first use and reused
 * for every POI layer rebuild.
 */
private val POI_TEXT_COLOR_MAP by lazy {
  MarkerType.entries.associate {
    val baseColor = Color.parseColor(it.colorHex)
    // Each channel is scaled to 60% and truncated, e.g. base #FF8000 gives red 255*0.6=153 (0x99),
    // green 128*0.6=76.8 -> 76 (0x4C), blue 0, so the colour becomes #994C00.
    val darkerColor = Color.rgb(
      (Color.red(baseColor)   * 0.6).toInt(),
      (Color.green(baseColor) * 0.6).toInt(),
      (Color.blue(baseColor)  * 0.6).toInt()
    )
    // Color.rgb sets alpha to 0xFF; masking with 0xFFFFFF drops it, so the format always yields
    // six hex digits.
    it.serverType to "#%06X".format(0xFFFFFF and darkerColor)
  }
}

/**
 * Registers the work to redo after every style load, since a style change drops the runtime
 * layers; addOverlays=false leaves out the user overlays and POIs for maps that show less.
 */
fun BaseMapCoordinator.subscribeStyleLoaded(
    arguments: Bundle?,
    addOverlays: Boolean = true,
) {
  mapView?.get()?.mapboxMap?.subscribeStyleLoaded {
    // Offline outlines and route direction arrows are added on every load, whatever addOverlays
    // says.
    addOfflineMaps()
    mapView?.get()?.mapboxMap?.addDirectionArrowsToPolylineSource(hApplication, registry)

    if (addOverlays) {
      // Weather needs the subscription state, so it is added inside the customer-info callback and
      // not inline with the other overlays.
      Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
        val isProPlus = customerInfo.isProPlus()
        addWeatherOverlayIfNeeded(isProPlus)
      }
      addMyTrailsOverlayIfNeeded()
      addDataOverlayIfNeeded()
      // Link arguments are saved before the POI layer is built, so the filter built in
      // updateOrAddPOILayer already includes the types named in the link.
      savePOIsFromArgs(arguments)
      updateOrAddPOILayer(hApplication)
    }
    // The location puck layers go on top after the overlays are added, so the overlays never hide
    // the user's position.
    reorderLocationPuck()
    // Called last in the callback, after every layer for this style has been handed to the
    // registry.
    registry.replay()
  }
  mapView?.get()?.mapboxMap?.getStyle {
    // Applies the user's chosen language to the labels of the current style.
    it.localizeLabels(LanguagePreference.preference(hApplication).locale)
  }
  mapView?.get()?.mapboxMap?.getStyle {
    it.localizeLabels(LanguagePreference.preference(hApplication).locale)
  }
}

/**
 * Layer ids of the Mapbox location component, from the pulsing ring up to the bearing arrow;
 * moving each to the top in this order keeps the indicator and bearing above the accuracy circle.
 */
private val LOCATION_LAYER_IDS = listOf(
  "mapbox-location-pulsing-circle-layer",
  "mapbox-location-accuracy-layer",
  "mapbox-location-indicator-layer",
  "mapbox-location-bearing-layer"
)

private fun BaseMapCoordinator.reorderLocationPuck() {
  // With no location component, or one that is disabled, there are no puck layers to move.
  val locationComponent = mapView?.get()?.location ?: return
  if (!locationComponent.enabled) return

  LOCATION_LAYER_IDS.forEach { layerId ->
    try {
      // The style is read again for each id; once it is gone, the remaining ids are skipped.
      val style = mapView?.get()?.mapboxMap?.style ?: return@forEach
      if (style.styleLayerExists(layerId)) {
        // A LayerPosition with no above, below or index moves the layer to the top of the stack.
        mapView?.get()?.mapboxMap?.style?.moveStyleLayer(layerId, LayerPosition(null, null, null))
      }
    } catch (e: Exception) {
      // A failed move is logged and the loop goes on with the next id.
      Log.e("StyleLoad", "Error moving location layer '$layerId' to top: ${e.message}", e)
    }
  }
}

fun BaseMapCoordinator.setMapStyle(
  mapStyle: MapStyleV3,
  isFromQuickActions: Boolean = false
) {
  // A change made from anywhere other than quick actions clears the quick-action toggle flag on
  // the BaseMapFragment.
  if (!isFromQuickActions) {
    (fragment?.get() as? BaseMapFragment)?.quickActionManager?.mapToggled = false
  }
  // loadStyle fires the style-loaded subscription set up in subscribeStyleLoaded, which puts
  // overlays back; the callback here only localizes labels.
  mapView?.get()?.mapboxMap?.loadStyle(mapStyle.styleUrl) {
      it.localizeLabels(LanguagePreference.preference(hApplication).locale)
  }
}

fun BaseMapCoordinator.toggle3DTerrain(enabled3DTerrain: Boolean) {
  if (enabled3DTerrain) {
    mapView?.get()?.add3DLayers()
  } else {
    mapView?.get()?.remove3DLayers()
  }
}

fun BaseMapCoordinator.addOfflineMaps() {
  // The offline-map list arrives in a callback; by then the fragment's view may be gone, so the
  // view lifecycle is checked again before launching.
  OfflineMapsDownloadManager.getOfflineMaps { offlineMaps ->
    if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return@getOfflineMaps
    // Launched in the view lifecycle scope so the work is cancelled with the view; it runs on the
    // IO dispatcher.
    fragment?.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
      addOfflineMapsPolygons(offlineMaps, this@addOfflineMaps)
    }
  }
}

fun BaseMapCoordinator.addOfflineMapsLabelSymbolLayer() {
  val mapboxMap = mapView?.get()?.mapboxMap ?: return
  val style = mapboxMap.style ?: return

  // The layer id also serves as the style image id, so the icon and the layer share one name.
  val offlineLabelPillId = offlinePolygonSymbolLayerId

  // The pill image is added to the style only when it is not already there, so repeated calls for
  // the same style decode it once.
  if (style.getStyleImage(offlineLabelPillId) == null) {
    try {
      val bitmap = BitmapFactory.decodeResource(
        fragment?.get()?.resources,
        R.drawable.offline_label_pill
      )

      // If the drawable cannot be decoded, no layer is added at all; the offline outlines then
      // have no labels.
      if (bitmap == null || bitmap.isRecycled) {
        Log.e("BaseMapCoordinator", "Failed to decode offline label bitmap")
        return
      }

      style.addImage(offlineLabelPillId, bitmap, false)
    } catch (e: Exception) {
      Log.e("BaseMapCoordinator", "Error loading offline label icon", e)
      return
    }
  }

  val symbolLayer = symbolLayer(offlinePolygonSymbolLayerId, offlineDownloadsPolygonSourceId) {
    symbolPlacement(SymbolPlacement.LINE)
    // With line placement and a near-zero spacing, pills are packed as densely as the engine
    // allows along each offline-area outline.
    symbolSpacing(0.01)
    iconImage(offlineLabelPillId)
    iconSize(1.0)
    textField(Expression.literal(hApplication.getString(R.string.offline_map)))
    textSize(10.0)
    visibility(Visibility.VISIBLE)
    textFont(listOf("Arial Unicode MS Bold"))
    textColor(ColorUtils.colorToRgbaString(Color.WHITE))
    // Overlap and placement are ignored for both icon and text, so the pills are drawn even where
    // they collide with other labels.
    iconAllowOverlap(true)
    textAllowOverlap(true)
    iconIgnorePlacement(true)
    textIgnorePlacement(true)
  }
  try {
    // Goes in the Annotations category at offlineDownloadsSymbolZIndex, while the dashed outline
    // goes in BaseAnnotations.
    registry.addLayer(
      symbolLayer,
      offlineDownloadsPolygonSourceId,
      MapLayerCategory.Annotations, offlineDownloadsSymbolZIndex,
      false
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun BaseMapCoordinator.addOfflineMapsLineLayer() {
  // Only checks that a map exists; the layer itself is added through the registry.
  mapView?.get()?.mapboxMap ?: return

  val lineLayer = lineLayer(offlinePolygonLineLayerId, offlineDownloadsPolygonSourceId) {
    // A dashed orange outline (dash 2, gap 1 in line widths) at 80% opacity marks each downloaded
    // area.
    lineColor(ColorUtils.colorToRgbaString(Color.parseColor("#FFA500")))
    lineOpacity(0.8)
    lineDasharray(listOf(2.0, 1.0))
    lineWidth(3.0)
  }
  try {
    registry.addLayer(
      lineLayer,
      offlineDownloadsPolygonSourceId,
      MapLayerCategory.BaseAnnotations, offlinePolygonZIndex,
      false
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun BaseMapCoordinator.setUserLocationButton() {
  // When permission is already granted, the puck is shown at once, before the button is tapped.
  if (PermissionHelper.locationPermissionGranted(
      WeakReference(
        fragment?.get()?.activity
      )
    )
  ) {
    mapView?.get()?.activateLocationComponent()
  }

  userLocationButton?.get()?.clickWithDebounce {
    // Each tap moves the state one step: NotTracking centers on the user (Tracking), and Tracking
    // turns north-up and then follows the device heading (Heading); any pan goes back to
    // NotTracking.
    when (userLocationButtonState) {
      UserLocationButtonState.NotTracking -> {
        // The hint is shown only on the first tap, as the way into compass mode.
        showHint(userLocationButton?.get()!!)
        showUserLocation()
        userLocationButtonState = UserLocationButtonState.Tracking
        userLocationButton?.get()?.setImageResource(R.drawable.ic_recentered_location)
        // Attaching the pan listener now means a manual drag while tracking sends the button back
        // to NotTracking.
        setMapMoveListener()
      }

      UserLocationButtonState.Tracking -> {
        // Eases to bearing 0 first; the bearing listener then rotates the camera with each heading
        // change.
        mapView?.get()?.mapboxMap?.easeTo(CameraOptions.Builder().bearing(0.0).build())
        userLocationButtonState = UserLocationButtonState.Heading
        userLocationButton?.get()?.setImageResource(R.drawable.ic_heading_location)
        setBearingChangeListener()
      }

      // A tap while in Heading changes nothing; only a pan leaves this state.
      UserLocationButtonState.Heading -> {
      }
    }
  }
}

fun showHint(imageView: ImageView) {
  // A view that is not attached has no window token for the popup, so the hint is skipped.
  if (!imageView.isAttachedToWindow || imageView.windowToken == null) return

  val inflater = LayoutInflater.from(imageView.context)
  // Inflated with no parent, so the root's layout params from XML are not applied; the popup's
  // WRAP_CONTENT size is used.
  val popupView = inflater.inflate(R.layout.tooltip_layout, null)
  popupView.findViewById<TextView>(R.id.hintText)!!.text =
    hApplication.getString(R.string.tap_again_to_enter_compass_mode)

  // The final true makes the popup focusable, so a tap outside it can dismiss it before the timer
  // runs out.
  val popupWindow = PopupWindow(
    popupView,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
  )

  // Position above the view
  popupWindow.showAsDropDown(imageView, 0, -imageView.height - 70)

  // Auto-dismiss after 2 seconds
  popupView.postDelayed({
    // Posted on the popup's own view, so the dismissal is tied to that view.
    popupWindow.dismiss()
  }, 2000)
}

private fun BaseMapCoordinator.setMapMoveListener() {
  // The null check keeps a second Tracking tap from stacking another gesture listener.
  if (onMoveListener == null) {
    onMoveListener = object : OnMoveListener {
      override fun onMoveBegin(detector: MoveGestureDetector) {
        // The first movement of any pan, whether the user's or not, sends the location button back
        // to NotTracking and detaches all follow listeners.
        resetLocationButtonState()
      }

      override fun onMove(detector: MoveGestureDetector): Boolean {
        // Returning false lets the map handle the move as usual.
        return false
      }

      override fun onMoveEnd(detector: MoveGestureDetector) {
      }
    }
    onMoveListener?.let { listener ->
      mapView?.get()?.gestures?.addOnMoveListener(listener)
    }
  }
}

private fun BaseMapCoordinator.setBearingChangeListener() {
  if (onBearingChangedListener == null) {
    // Each heading change sets the camera bearing directly, so the map turns with the device.
    onBearingChangedListener = OnIndicatorBearingChangedListener { bearing ->
      mapView?.get()?.mapboxMap?.setCamera(CameraOptions.Builder().bearing(bearing).build())
    }
    onBearingChangedListener?.let { listener ->
      mapView?.get()?.location?.addOnIndicatorBearingChangedListener(listener)
    }
  }
}

private fun BaseMapCoordinator.resetLocationButtonState() {
  // Restores the first state and its icon, so the next tap starts the cycle again.
  userLocationButtonState = UserLocationButtonState.NotTracking
  userLocationButton?.get()?.setImageResource(R.drawable.ic_recenter_location)

  // Remove the move listener
  onMoveListener?.let { listener ->
    mapView?.get()?.gestures?.removeOnMoveListener(listener)
  }
  // Cleared after removal so setMapMoveListener builds and attaches a fresh listener on the next
  // Tracking tap.
  onMoveListener = null

  // Remove the bearing listener
  onBearingChangedListener?.let { listener ->
    mapView?.get()?.location?.removeOnIndicatorBearingChangedListener(listener)
  }
  onBearingChangedListener = null


  // The device provider is fetched again from the factory so that the observer added in
  // showUserLocation can be removed from it.
  val locationService: LocationService = LocationServiceFactory.getOrCreate()
  val deviceLocationProvider: Expected<LocationError, DeviceLocationProvider> =
    locationService.getDeviceLocationProvider(null)
  val locationProvider: DeviceLocationProvider? =
    if (deviceLocationProvider.isValue) deviceLocationProvider.value!! else null

  locationObserver?.let { observer ->
    locationProvider?.removeLocationObserver(observer)
  }
  locationObserver = null
}

private fun BaseMapCoordinator.showUserLocation() {
  if (PermissionHelper.locationPermissionGranted(
          WeakReference(
              fragment?.get()?.activity
          )
      )) {
    // Nothing happens without location permission: no centering and no observer.
    mapView?.get()?.activateLocationComponent()

    val locationService: LocationService = LocationServiceFactory.getOrCreate()
    val deviceLocationProvider: Expected<LocationError, DeviceLocationProvider> =
      locationService.getDeviceLocationProvider(null)
    val locationProvider: DeviceLocationProvider? =
      if (deviceLocationProvider.isValue) deviceLocationProvider.value!! else null
    locationProvider?.getLastLocation {  lastLocation ->
      lastLocation?.toPoint()?.let {
        // A missing map or camera state counts as zoom 0, which falls into the zoom-in case below.
        val currentZoom = mapView?.get()?.mapboxMap?.cameraState?.zoom ?: 0.0
        // Zooms in to 14 when the map is zoomed far out, e.g. 4 -> 14; also when the camera center
        // already matches the fix to 2 digits, e.g. 10 -> 14; otherwise it keeps the current zoom,
        // e.g. 10 stays 10 when centered elsewhere.
        val zoom = if (currentZoom < 6.0) {
          14.0
        }
        else if (mapView?.get()?.mapboxMap?.cameraState?.center?.roundTo2Digits()
          == lastLocation.toPoint().roundTo2Digits()) {
          14.0
        }
        else {
          currentZoom
        }
        mapView?.get()?.mapboxMap?.easeTo(it, zoom = zoom)
      }
    }
    // After the first fix, each new location update eases the camera to the first reported
    // location, keeping the current zoom.
    locationObserver = LocationObserver { locations ->
      locations.firstOrNull()?.let { location ->
        mapView?.get()?.mapboxMap?.easeTo(location.toPoint())
      }
    }
    // The observer is kept in locationObserver so a later pan can remove it in
    // resetLocationButtonState.
    locationObserver?.let { observer ->
      locationProvider?.addLocationObserver(observer)
    }
  }
}

fun BaseMapCoordinator.setUpGestureListeners() {
  // This listener is anonymous and never stored, so it cannot be removed later and stays attached
  // while the gestures plugin lives.
  mapView?.get()?.gestures?.addOnMoveListener(object : OnMoveListener {
    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    override fun onMove(detector: MoveGestureDetector): Boolean {
      return false
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
      // Sends the camera position after each pan; a missing map reports 0.0 coordinates and zoom
      // and an empty style URI.
      MixpanelHelper.trackMapInteraction(
        latitude = mapView?.get()?.mapboxMap?.cameraState?.center?.latitude() ?: 0.0,
        longitude = mapView?.get()?.mapboxMap?.cameraState?.center?.longitude() ?: 0.0,
        zoom = mapView?.get()?.mapboxMap?.cameraState?.zoom ?: 0.0,
        mapstyle = mapView?.get()?.mapboxMap?.styleURI ?: "",
      )
    }
  })
}

fun BaseMapCoordinator.addWeatherOverlayToMap(overlayUrl: String, shouldAdd: Boolean) {
  if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return
  val mapboxMap = mapView?.get()?.mapboxMap ?: return
  // Passing shouldAdd=false removes the weather layer by its fixed id and leaves the map otherwise
  // unchanged.
  if (!shouldAdd) {
    try {
      registry.removeLayer("weather-overlay-layer", true)
    } catch (e: Exception) {
      Log.e("baseCoordinator", "addWeatherOverlayToMap: ", e)
    }
    return
  }

  // Source and layer ids are fixed, so every weather overlay uses the same ids whichever one is
  // chosen.
  val sourceId = "weather-overlay-source"
  val rasterSource = rasterSource(sourceId) {
    // The URL is a raster tile template; tiles are requested at 256 pixels.
    tiles(listOf(overlayUrl))
    tileSize(256)
  }
  val layer = RasterLayer("weather-overlay-layer", sourceId)
  try {
    // Goes in the Overlays category at z-index 0; the Triple hands the registry the source to go
    // with the layer.
    registry.addLayer(
      layer,
      sourceId,
      MapLayerCategory.Overlays,
      0,
      true,
      Triple(sourceId, rasterSource, true)
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun BaseMapCoordinator.addMyTrailsOverlayToMap(
  overlayUrl: String,
  shouldAdd: Boolean,
  overlay: OverlaysEnum
) {
  if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return
  // Ids carry the overlay's name, so several trails overlays can be on the map at once and each
  // can be removed alone.
  val overlayLayerId = "my-trails-overlay-layer-${overlay.name}"
  val overlaySourceId = "my-trails-overlay-source-id-${overlay.name}"
  val symbolLayerId = "my-trails-symbol-layer-${overlay.name}"
  val mapboxMap = mapView?.get()?.mapboxMap ?: return
  if (!shouldAdd) {
    try {
      registry.removeLayer(overlayLayerId, true)
      registry.removeLayer(symbolLayerId, true)
    } catch (e: Exception) {
      Log.e("baseCoordinator", "addMyTrailsOverlayToMap: ", e)
    }
    return
  }
  // The overlay URL is a vector tile template; lines and labels both read the source layer named
  // "data".
  val myTrailsOverlaySource = vectorSource(overlaySourceId) {
    tiles(listOf(overlayUrl))
  }

  val routeColor = OverlaysEnum.getTrailLineColor(overlay)

  val lineLayer = lineLayer(overlayLayerId, overlaySourceId) {
    sourceLayer("data")
    lineColor(routeColor)
    lineWidth(3.0)
  }

  val symbolLayer = symbolLayer(symbolLayerId, overlaySourceId) {
    symbolPlacement(SymbolPlacement.LINE)
    symbolSpacing(0.01)
    iconSize(1.0)
    // Labels come from each feature's "title" property and appear from zoom 9 onward.
    textField(get("title"))
    textSize(12.0)
    minZoom(9.0)
    sourceLayer("data")
    iconAllowOverlap(true)
    visibility(Visibility.VISIBLE)
    textFont(listOf("Open Sans Bold"))
    textColor(ColorUtils.colorToRgbaString(Color.WHITE))
    textHaloColor(ColorUtils.colorToRgbaString(Color.BLACK))
    textHaloWidth(1.0)
    textHaloBlur(0.5)
  }

  // Line and label are added in separate try blocks, so a failed line layer still leaves its label
  // layer.
  try {
    // The line goes in BaseAnnotations at z-index 1 and its labels in Annotations at z-index 10,
    // keeping names above the trail lines.
    registry.addLayer(
      lineLayer,
      overlaySourceId,
      MapLayerCategory.BaseAnnotations, 1,
      true,
      Triple(overlaySourceId, myTrailsOverlaySource, false)
    )
  } catch (e: Exception) {
    Log.e("BaseMapCoordinator", "Failed to add trail line layer for ${overlay.name}", e)
  }

  try {
    registry.addLayer(
      symbolLayer,
      overlaySourceId,
      MapLayerCategory.Annotations, 10,
      true,
      Triple(overlaySourceId, myTrailsOverlaySource, false)
    )
  } catch (e: Exception) {
    Log.e("BaseMapCoordinator", "Failed to add trail symbol layer for ${overlay.name}", e)
  }

}

fun BaseMapCoordinator.addDataOverlaysToMap(
  overlayUrl: String,
  shouldAdd: Boolean,
  overlay: OverlaysEnum
) {
  // Any other overlay value does nothing here.
  when (overlay) {
    OverlaysEnum.HiiKERTrails -> addHiiKERTrailsToMap(overlayUrl, shouldAdd, overlay)
    OverlaysEnum.CellTowers -> addCellTowerDataToMap(overlayUrl, shouldAdd)
    OverlaysEnum.SlopeAngle -> addSlopeAngleDataToMap(overlayUrl, shouldAdd)
    else -> {}
  }
}

fun BaseMapCoordinator.addSlopeAngleDataToMap(overlayUrl: String, shouldAdd: Boolean) {
  if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return
  val mapboxMap = mapView?.get()?.mapboxMap ?: return
  // Passing shouldAdd=false removes only the layer, by its fixed id, and returns.
  if (!shouldAdd) {
    try {
      registry.removeLayer("slope-angle-overlay-layer", true)
    } catch (e: Exception) {
      Log.e("BaseMapCoordinator", "Failed to remove slope angle layer", e)
    }
    return
  }

  val sourceId = "data-overlay-source-slope-angle"
  val rasterSource = rasterSource(sourceId) {
    tiles(listOf(overlayUrl))
    // The source is only used from zoom 2 onward, so the slope layer stays empty at smaller zooms.
    minzoom(2)
  }

  val layer = RasterLayer("slope-angle-overlay-layer", sourceId)

  try {
    registry.addLayer(
      layer,
      sourceId,
      MapLayerCategory.Overlays,
      0,
      true,
      Triple(sourceId, rasterSource, true)
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}


fun BaseMapCoordinator.addHiiKERTrailsToMap(
  overlayUrl: String,
  shouldAdd: Boolean,
  overlay: OverlaysEnum
) {
  if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return
  // The source id carries the overlay's name, while the line layer id is fixed.
  val overlaySourceId = "data-overlay-source-${overlay.name}"
  val hiikerTrailsSymbolLayerId = "hiiker-trails-symbol-layer-${overlay.name}"
  val mapboxMap = mapView?.get()?.mapboxMap ?: return
  if (!shouldAdd) {
    try {
      // Both layers are removed in one try, and any exception is dropped without logging.
      registry.removeLayer("hiiker-trails-overlay-layer", true)
      registry.removeLayer(hiikerTrailsSymbolLayerId, true)
    } catch (_: Exception) {
    }
    return
  }
  val overlaySource = vectorSource(overlaySourceId) {
    // Unlike the trails overlay, this source is set from a TileJSON URL rather than a tile
    // template.
    url(overlayUrl)
  }

  val routeColor = OverlaysEnum.getTrailLineColor(overlay)
  val lineLayer = lineLayer("hiiker-trails-overlay-layer", overlaySourceId) {
    sourceLayer("data")
    lineColor(routeColor)
    lineWidth(1.0)
  }

  val symbolLayer = symbolLayer(hiikerTrailsSymbolLayerId, overlaySourceId) {
    symbolPlacement(SymbolPlacement.LINE)
    symbolSpacing(0.01)
    iconSize(1.0)
    // Labels come from each feature's "name" property and appear from zoom 9 onward.
    textField(get("name"))
    textSize(12.0)
    minZoom(9.0)
    sourceLayer("data")
    iconAllowOverlap(true)
    visibility(Visibility.VISIBLE)
    textFont(listOf("Arial Unicode MS Bold"))
    textColor(ColorUtils.colorToRgbaString(Color.WHITE))
    textHaloColor(ColorUtils.colorToRgbaString(Color.BLACK))
    textHaloWidth(1.0)
    textHaloBlur(0.5)
  }

  // Both layers share one try block, so if the line layer fails the label layer is not added
  // either.
  try {
    registry.addLayer(
      lineLayer,
      overlaySourceId,
      MapLayerCategory.BaseAnnotations, 1,
      true,
      Triple(overlaySourceId, overlaySource, false)
    )
    registry.addLayer(
      symbolLayer,
      overlaySourceId,
      MapLayerCategory.Annotations, 10,
      true,
      Triple(overlaySourceId, overlaySource, false)
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun BaseMapCoordinator.addCellTowerDataToMap(overlayUrl: String, shouldAdd: Boolean) {
  if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return
  val mapboxMap = mapView?.get()?.mapboxMap ?: return
  if (!shouldAdd) {
    try {
      registry.removeLayer("cell-towers-symbol-layer", true)
    } catch (e: Exception) {
      Log.e("BaseMapCoordinator", "Failed to remove cell tower layer", e)
    }
    return
  }


  // The vector source uses a TileJSON URL and its "data" source layer holds the tower points.
  val sourceId = "data-overlay-source-cell-towers"
  val vectorSource = vectorSource(sourceId) {
    url(overlayUrl)
  }

  try {
    // The icon is decoded from the application's resources, so it does not depend on the fragment.
    val bitmap = BitmapFactory.decodeResource(
      hApplication.resources,
      R.drawable.ic_cell_towers
    )

    if (bitmap == null || bitmap.isRecycled) {
      Log.e("BaseMapCoordinator", "Failed to decode cell tower icon bitmap")
      return
    }
    // Added as an image with id "cell-towers-overlay-layer", the name that iconImage below looks
    // up; a missing style skips the image but the layer is still built.
    mapboxMap.style?.addImage("cell-towers-overlay-layer", bitmap, false)
  } catch (e: Exception) {
    Log.e("BaseMapCoordinator", "Error loading cell tower icon", e)
    return
  }


  val symbolLayer = symbolLayer("cell-towers-symbol-layer", sourceId) {
    sourceLayer("data")
    iconImage("cell-towers-overlay-layer")
    // The tower bitmap is drawn at 15% of its size; overlap and placement are ignored, so every
    // tower shows.
    iconSize(0.15)
    iconAllowOverlap(true)
    iconIgnorePlacement(true)
  }

  try {
    registry.addLayer(
      symbolLayer,
      sourceId,
      MapLayerCategory.Annotations, 0,
      true,
      Triple(sourceId, vectorSource, true)
    )
  } catch (e: Exception) {
    e.printStackTrace()
  }
}

fun BaseMapCoordinator.updateOrAddPOILayer(application: Application) {
  // Rebuilt from preferences each time, so it is called after every style load and whenever the
  // selected POI types change.
  if (fragment?.get()?.lifeCycleOwnerViewNotAvailable == true) return
  try {
    val selectedPOIs = POIsToDisplayPref.getSelectedPOIs(application)
    val filterValues = selectedPOIs.map { it.serverType }

    // With no types selected, the filter compares two literals instead of a feature property, so
    // it gives the same result for every feature; one type uses a single equality test and several
    // use any(), e.g. hut and water give any(type == hut, type == water).
    val filterExpression = when {
      filterValues.isEmpty() -> {
        Expression.eq(Expression.literal(""), Expression.literal("non_matching_value"))
      }
      filterValues.size == 1 -> {
        Expression.eq(get("type"), Expression.literal(filterValues[0]))
      }
      else -> {
        Expression.any(
          *filterValues.map { type ->
            Expression.eq(get("type"), Expression.literal(type))
          }.toTypedArray()
        )
      }
    }

    //  Data-driven text color using match()
    val textColorExpression = Expression.match(
      get("type"),

      // For each marker type, provide a darker version of its color
      *POI_TEXT_COLOR_MAP.flatMap { (serverType, colorString) ->
        listOf(Expression.literal(serverType), Expression.literal(colorString))
      }.toTypedArray(),

      // Fallback color for any types not in the list
      Expression.literal("#333333") // Dark gray
    )

    val iconLayer = symbolLayer(poiLayerId, poiSourceId) {
      sourceLayer("poi")
      filter(filterExpression)
      // The icon name is built per feature, e.g. type "hut" needs a style image named
      // "puck_icon_hut"; a type with no such image gets no icon.
      iconImage(Expression.concat(
        Expression.literal("puck_icon_"),
        get("type")
      ))
      // Icons at 25% size always draw over each other, while the icon layer's text does not
      // overlap.
      iconSize(0.25)
      iconPadding(5.0)
      iconAllowOverlap(true)
      textAllowOverlap(false)
      symbolSortKey(10.0)
    }

    // Names go in a second layer with the same filter, so icons and names show for the same POI
    // types.
    val textLayer = symbolLayer("poi-name-layer", poiSourceId) {
      sourceLayer("poi")
      filter(filterExpression)
      textField(get("name"))
      textFont(listOf("Open Sans Bold"))
      textSize(12.0)
      textColor(textColorExpression)
      textHaloColor(Color.WHITE)
      textHaloWidth(1.0)
      textMaxWidth(16.0)
      textLineHeight(1.2)
      // Anchoring the top of the text with a radial offset of 1.2 ems puts each name below its
      // icon.
      textAnchor(TextAnchor.TOP)
      textRadialOffset(1.2)
      symbolPlacement(SymbolPlacement.POINT)
      textAllowOverlap(false)
      // The icon layer sorts at 10 and names at 8, and names only appear from zoom 9 onward.
      symbolSortKey(8.0)
      minZoom(9.0)
    }

    try {
      // Icons and names share the same category and poisZIndex; each is added in its own try so
      // one failure does not block the other.
      registry.addLayer(
          iconLayer,
          poiSourceId,
          MapLayerCategory.Annotations, poisZIndex,
          true,
      )
    } catch (e: Exception) {
      Log.e("BaseMapCoordinator", "Failed to add POI icon layer", e)
    }

    try {
      registry.addLayer(
          textLayer,
          poiSourceId,
          MapLayerCategory.Annotations, poisZIndex,
          true,
      )
    } catch (e: Exception) {
      Log.e("BaseMapCoordinator", "Failed to add POI name layer", e)
    }

  } catch (e: Exception) {
    // Catches failures that happen before the layers are handed over, such as while reading the
    // preference or building the expressions.
    Log.e("BaseMapCoordinator", "Failed to create POI layers", e)
  }
}

fun BaseMapCoordinator.showAmenitiesBottomSheet(
  feature: Feature,
  delegate: WeakReference<RecordingNavigationDelegate>? = null
) {
  // Nothing is shown once the fragment has been released; the coordinator goes in as a weak
  // delegate so the sheet does not keep it alive.
  fragment?.get()
    ?.let { it.showAmenityBottomSheet(feature, WeakReference(this), delegate) }
}
