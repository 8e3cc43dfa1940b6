/*
 * Extension functions that set up a Mapbox MapView: gestures and ornaments, the scale bar and
 * compass, a custom attribution dialog, the user-location puck with a camera move to the device
 * position, and adding or removing terrain with a sky layer. configureAttributesAndPlugins is the
 * entry point. It calls the scale bar, attribution and orientation helpers in turn, then applies
 * 3D according to Map3DState. add3DLayers and remove3DLayers keep Map3DState in step with the
 * style, and is3DEnabled reads both. Preferences read through getHApplication decide the units,
 * the north lock, and the puck icon and size.
 */
package com.pelvotor.hiiker.extensions

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.intuit.sdp.R
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.MapView
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SkyLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SkyType
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.terrain.generated.Terrain
import com.mapbox.maps.extension.style.terrain.generated.removeTerrain
import com.mapbox.maps.extension.style.terrain.generated.setTerrain
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.attribution.AttributionParserConfig
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import com.pelvotor.hiiker.common.singletons.Map3DState
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconPref
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconSizePref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MapOrientationPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.CustomAttributionDialog
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import java.lang.ref.WeakReference

/**
 * Rotation is switched on here and setMapOrientation may switch it off again, so the north-lock
 * preference only holds because it runs after these lines. Both margin arguments are dimension
 * resource ids, not pixel values.
 */
fun MapView.configureAttributesAndPlugins(activity: WeakReference<Activity>, scaleBarMarginTop: Int = R.dimen._60sdp, compassMarginTop: Int = R.dimen._5sdp) {
    this.gestures.rotateEnabled = true
    this.attribution.enabled = true
    this.gestures.pitchEnabled = true
    this.gestures.pinchScrollEnabled = true
    this.logo.enabled = true

    setScaleBarAndCompass(scaleBarMarginTop, compassMarginTop)
    this.setAttributionClick(activity)
    this.setMapOrientation()

    // Re-applies the stored 3D choice each time the map is configured; the remove branch also
    // writes false back to Map3DState.
    if(Map3DState.is3DEnabled()){
        add3DLayers()
    }else{
        remove3DLayers()
    }
}

/**
 * With north lock on, the bearing is reset to 0 at once and rotation gestures are disabled so it
 * stays at 0; otherwise rotation is allowed.
 */
private fun MapView.setMapOrientation(){
    if(MapOrientationPref.isMapOrientationNorth()) {
        this.mapboxMap.setCamera(cameraOptions { bearing(0.0) })
        this.gestures.rotateEnabled = false
    }
    else
        this.gestures.rotateEnabled = true
}

/**
 * Replaces the default attribution dialog with CustomAttributionDialog, built from whatever
 * activity the weak reference holds at call time.
 */
fun MapView.setAttributionClick(activity: WeakReference<Activity>){
    this.attribution.customAttributionDialogManager =  CustomAttributionDialog(
        activity.get()!!,
        AttributionParserConfig()
    )
}

/**
 * Besides the gestures configureAttributesAndPlugins enables, this also turns off scroll, quick
 * zoom, double-touch zoom-out and clicks, none of which this file turns back on.
 */
fun MapView.disableMapGestures(){
    this.gestures.doubleTouchToZoomOutEnabled = false
    this.gestures.quickZoomEnabled = false
    this.gestures.scrollEnabled = false
    this.gestures.rotateEnabled = false
    this.gestures.pitchEnabled = false
    this.gestures.pinchScrollEnabled = false
    this.isClickable = false
    this.logo.enabled = false
    this.scalebar.enabled = false
    this.attribution.enabled = false
    this.compass.enabled = false
}

/**
 * Either the sky layer added by add3DLayers being present in the style or the Map3DState flag
 * alone is enough to return true.
 */
fun MapView.is3DEnabled() : Boolean {
    return this.mapboxMap.getLayer("sky_layer") != null || Map3DState.is3DEnabled()
}

fun MapView.setScaleBarAndCompass(marginTop: Int, compassMarginTop: Int){
    this.scalebar.enabled = true
    this.scalebar.height = 12f
    this.scalebar.showTextBorder = true
    this.scalebar.textColor = getHApplication().getColor(com.pelvotor.hiiker.R.color.black)
    this.scalebar.textSize = 22f
    this.scalebar.textBorderWidth = 5f
    this.scalebar.borderWidth = 4f
    this.scalebar.marginLeft = 45f
    // The resource id is resolved to whole pixels for the current screen density.
    this.scalebar.marginTop = this.context.resources.getDimensionPixelSize(marginTop).toFloat()
    val unit = MeasurementPref.preference(getHApplication())
    // Metric only for these three preference values; any other unit preference gives imperial.
    this.scalebar.isMetricUnits = unit == MeasurementPref.KilometersMeters
            || unit == MeasurementPref.KilometersFeet
            || unit == MeasurementPref.LightYearsMeters

    this.compass.enabled = true
    this.compass.marginTop = this.context.resources.getDimensionPixelSize(compassMarginTop).toFloat()
    this.compass.marginRight = this.context.resources.getDimensionPixelSize(R.dimen._5sdp).toFloat()

    // Tapping the compass animates only the bearing back to 0, leaving zoom, pitch and centre as
    // they are.
    this.compass.addCompassClickListener {
        this.mapboxMap.easeTo(cameraOptions { bearing(0.0) })
    }
}

fun MapView.activateLocationComponent() {
    val locationComponent = this.location
    // Setup runs only while the component is disabled, so repeat calls do nothing and the icon and
    // size preferences are read only at first activation.
    if (!locationComponent.enabled) {
        locationComponent.initialize()
        locationComponent.enabled = true
        locationComponent.showAccuracyRing = true
        locationComponent.pulsingEnabled = true
        locationComponent.pulsingMaxRadius = 75f
        val mapLocationIcon = MapLocationIconPref().getMapLocationIcon(getHApplication())

        locationComponent.updateSettings {
            this.locationPuck = LocationPuck2D(
                topImage = ImageHolder.Companion.from(mapLocationIcon),
                shadowImage = ImageHolder.Companion.from(
                    com.mapbox.maps.R.drawable.mapbox_user_icon_shadow
                ),
                scaleExpression = Expression.interpolate {
                    // The puck scales linearly with zoom, from the icon-size preference at zoom 0
                    // to the icon-scale preference at zoom 20; with size 1 and scale 3, zoom 10
                    // gives 2.
                    linear()
                    zoom()
                    stop {
                        literal(0.0)
                        literal(MapLocationIconSizePref.preference(getHApplication()).getIconSize().toDouble())
                    }
                    stop {
                        literal(20.0)
                        literal(MapLocationIconSizePref.preference(getHApplication()).getIconScale().toDouble())
                    }
                }.toJson())
            this.puckBearingEnabled = true
            // No layer is named for the puck to sit above.
            this.layerAbove = null
        }
    }
}

fun MapView.showUserLocation(activity: FragmentActivity?) {
    // Without location permission nothing happens.
    if (PermissionHelper.locationPermissionGranted(WeakReference(activity))){
        this.activateLocationComponent()
        // Heading makes the puck point the way the device faces rather than the way it moves.
        this.location.apply { this.puckBearing = PuckBearing.HEADING }
        // Returns silently if no provider can be obtained; the camera moves once, from the last
        // known location, not on live updates.
        val locationProvider = LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null).value ?: return

        locationProvider.getLastLocation { location ->
            location ?: return@getLastLocation
            // Zoom in when far out or already centred on the user, otherwise keep the current zoom
            if (this.mapboxMap.cameraState.zoom < 6.0 || this.mapboxMap.cameraState.center.roundTo2Digits() == location.toPoint().roundTo2Digits()) {
                // At zoom 4 the camera eases to the user at 14. At zoom 9 centred elsewhere, it
                // pans there and stays at 9. A second call once centred then zooms to 14.
                this.mapboxMap.easeTo(location.toPoint(), 14.0)
            } else {
                this.mapboxMap.easeTo(location.toPoint(), this.mapboxMap.cameraState.zoom)
            }
        }
    }
}

fun MapView.add3DLayers(isFromPreview: Boolean = false)  {
    try {
        // The source is built before the style callback so that the callback can both add it and
        // use its id for the terrain.
        val demSource = RasterDemSource(RasterDemSource.Builder("mapbox-dem"))
        demSource.url("mapbox://mapbox.mapbox-terrain-dem-v1")
        demSource.maxzoom(15L)

        // The source and the sky layer are added only if their ids are missing, so repeat calls do
        // not add duplicates, while the terrain is set again each time.
        this.mapboxMap.getStyle { style ->
            if (style.getSource("mapbox-dem") == null) {
                style.addSource(demSource)
            }

            val terrain = Terrain(demSource.sourceId).apply {
                // Exaggeration 1.5 draws elevation half again as high, so a 1000 m rise appears as
                // 1500 m.
                exaggeration(1.5)
            }
            style.setTerrain(terrain)

            val skyLayer = SkyLayer("sky_layer").apply {
                skyType(SkyType.ATMOSPHERE)
                skyAtmosphereSun(listOf(0.0, 0.0))
                skyAtmosphereSunIntensity(15.0)
            }
            if (style.getLayer("sky_layer") == null) {
                style.addLayer(skyLayer)
            }
            // Pitch 70 tilts the camera so that the terrain and sky are visible.
            this.mapboxMap.setCamera(cameraOptions { pitch(70.0) })
        }
        // Preview calls show 3D without saving the choice to Map3DState.
        if(!isFromPreview) Map3DState.set3DEnabled(true)
    } catch (e: Exception) {
        // The error is logged and then rethrown, so callers still see the failure.
        Log.e("MapView3D", "Exception during 3D layer setup", e)
        throw e
    }
}

fun MapView.remove3DLayers() {
    // The terrain is removed before its DEM source, which it still refers to, and the pitch is
    // then flattened to 0.
    this.mapboxMap.getStyle { style ->
        style.removeStyleLayer("sky_layer")
        style.removeTerrain()
        style.removeStyleSource("mapbox-dem")
        this.mapboxMap.setCamera(cameraOptions { pitch(0.0) })
    }
    // The flag is cleared at once, even though the style work above may run only once the style
    // has loaded.
    Map3DState.set3DEnabled(false)
}
