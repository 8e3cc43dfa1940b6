// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): MapView is a real view showing a plain
// surface (no map is rendered). It owns its MapboxMap, which loads the style given in its
// MapInitOptions, and its plugins (gestures, location, annotations, scale bar, compass, logo,
// attribution). Touches go to the gestures plugin.
package com.mapbox.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.attribution.AttributionPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.logo.LogoPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

/** How a map view starts: its camera and the style it loads. */
class MapInitOptions(
    val context: Context,
    val cameraOptions: CameraOptions? = null,
    val textureView: Boolean = false,
    val styleUri: String? = Style.DEFAULT_STYLE_URI
)

/**
 * textureView is ignored here and the view is always a plain FrameLayout; in the SDK it picks a
 * TextureView over a SurfaceView.
 */
class MapView private constructor(context: Context, attrs: AttributeSet?, mapInitOptions: MapInitOptions) : FrameLayout(context, attrs) {

    constructor(context: Context, mapInitOptions: MapInitOptions) : this(context, null, mapInitOptions)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, MapInitOptions(context))

    @get:JvmName("mapboxMap")
    val mapboxMap: MapboxMap = MapboxMap(this)

    /** The view's map (the older accessor). */
    fun getMapboxMap(): MapboxMap = mapboxMap

    internal val gesturesPlugin = GesturesPlugin(this)
    internal val locationPlugin = LocationComponentPlugin(this)
    internal val annotationPlugin = AnnotationPlugin(this)
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val compassPlugin = CompassPlugin()
    internal val logoPlugin = LogoPlugin()
    internal val attributionPlugin = AttributionPlugin()

    init {
        setBackgroundColor(SURFACE_COLOR)
        mapInitOptions.cameraOptions?.let { mapboxMap.setCamera(it) }
        mapInitOptions.styleUri?.let { mapboxMap.loadStyle(it) }
    }

    /** Like the SDK's drawing surface, the view takes all the room its parent offers. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(getDefaultSize(suggestedMinimumHeight, heightMeasureSpec), MeasureSpec.EXACTLY)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        locationPlugin.onAttached()
    }

    override fun onDetachedFromWindow() {
        locationPlugin.onDetached()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)
        gesturesPlugin.onTouchEvent(event)
        return true
    }

    private companion object {
        /** The plain surface shown in place of the map. */
        val SURFACE_COLOR = Color.rgb(0xEE, 0xEA, 0xE2)
    }
}
