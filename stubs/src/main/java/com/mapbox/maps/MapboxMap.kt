// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): MapboxMap keeps the camera (center,
// zoom, bearing, pitch, padding) and the loaded style. Camera changes take effect at once and are
// told to the camera-changed subscribers; coordinates and pixels convert through the camera and
// the map view's size (Transform.kt). A style loads (from a URI, or from style JSON whose sources
// and layers it reads) on the main thread after loadStyle returns, then the load callback, the
// style-loaded subscribers and the waiting getStyle callbacks run. Nothing is drawn or fetched.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import com.mapbox.common.MainThread
import com.mapbox.geojson.Point
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** Told when a style has finished loading. */
class StyleLoaded internal constructor()

fun interface StyleLoadedCallback {
    fun run(styleLoaded: StyleLoaded)
}

/** Told when the camera has changed. */
class CameraChanged internal constructor()

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

/** Told when an asynchronous operation has ended: a value on success, an error text otherwise. */
fun interface AsyncOperationResultCallback {
    fun run(result: Expected<String, Unit>)
}

class MapboxMap internal constructor(private val mapView: MapView) : MapboxStyleManager() {

    private var center: Point = Point.fromLngLat(0.0, 0.0)
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

    @Volatile
    private var currentStyle = StyleData("", "")
    private var loadedStyle: Style? = null
    private var styleGeneration = 0
    private val styleWaiters = mutableListOf<Style.OnStyleLoaded>()
    private val styleReadyHooks = mutableListOf<() -> Unit>()
    private val styleLoadedSubscribers = LinkedHashSet<StyleLoadedCallback>()
    private val cameraChangedSubscribers = LinkedHashSet<CameraChangedCallback>()

    override val styleData: StyleData get() = currentStyle

    // ---- camera ----

    val cameraState: CameraState get() = CameraState(center, padding, zoom, bearing, pitch)

    /** Moves the camera to what [cameraOptions] sets, at once. */
    fun setCamera(cameraOptions: CameraOptions) {
        cameraOptions.padding?.let { padding = it }
        cameraOptions.center?.let { center = it }
        cameraOptions.zoom?.let { zoom = it.coerceIn(0.0, Transform.MAX_ZOOM) }
        cameraOptions.bearing?.let { bearing = ((it % 360.0) + 360.0) % 360.0 }
        cameraOptions.pitch?.let { pitch = it.coerceIn(0.0, MAX_PITCH) }
        val changed = CameraChanged()
        cameraChangedSubscribers.toList().forEach { it.run(changed) }
    }

    /** The camera (at the current bearing and pitch) that shows [bounds] inside the view less [padding]. */
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets? = null
    ): CameraOptions {
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val turn = Math.toRadians(bearing)
        val corners = listOf(bounds.southwest, bounds.northeast, bounds.northwest(), bounds.southeast())
            .map { Transform.project(it, Transform.TILE_SIZE) }
        val cx = (corners.minOf { it.first } + corners.maxOf { it.first }) / 2
        val cy = (corners.minOf { it.second } + corners.maxOf { it.second }) / 2
        // the bounds' extent on screen at zoom 0, after turning by the bearing
        val turned = corners.map { (x, y) ->
            val dx = x - cx
            val dy = y - cy
            (dx * cos(turn) + dy * sin(turn)) to (-dx * sin(turn) + dy * cos(turn))
        }
        val spanX = turned.maxOf { it.first } - turned.minOf { it.first }
        val spanY = turned.maxOf { it.second } - turned.minOf { it.second }
        val (width, height) = viewSize()
        val availableX = max(1.0, width - insets.left - insets.right)
        val availableY = max(1.0, height - insets.top - insets.bottom)
        val scale = min(if (spanX > 0) availableX / spanX else Double.MAX_VALUE, if (spanY > 0) availableY / spanY else Double.MAX_VALUE)
        val fitZoom = if (scale == Double.MAX_VALUE) Transform.MAX_ZOOM else (ln(scale) / ln(2.0)).coerceIn(0.0, Transform.MAX_ZOOM)
        return CameraOptions.Builder()
            .center(Transform.unproject(cx, cy, Transform.TILE_SIZE))
            .padding(insets)
            .zoom(fitZoom)
            .bearing(bearing)
            .pitch(pitch)
            .build()
    }

    /** The bounds the view would show with [camera] (fields it leaves null are taken from the current camera). */
    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds = transform(camera).visibleBounds()

    /** Where [coordinate] is on the map view, in pixels. */
    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = transform().pixelFor(coordinate)

    /** The map coordinate under [pixel]; off the view the coordinate is still given, but not on the surface. */
    fun coordinateInfoForPixel(pixel: ScreenCoordinate): CoordinateInfo {
        val (width, height) = viewSize()
        val onView = pixel.x in 0.0..width && pixel.y in 0.0..height
        return CoordinateInfo(transform().coordinateFor(pixel), onView)
    }

    internal fun coordinateForPixel(pixel: ScreenCoordinate): Point = transform().coordinateFor(pixel)

    /** Moves the camera center by (dx, dy) pixels on the view (a drag the other way). */
    internal fun panBy(dx: Double, dy: Double) {
        val now = transform()
        val at = now.pixelFor(center)
        setCamera(CameraOptions.Builder().center(now.coordinateFor(ScreenCoordinate(at.x + dx, at.y + dy))).build())
    }

    /**
     * Pitch is never passed to Transform, so conversions here treat the map as seen straight down;
     * the SDK accounts for pitch.
     */
    internal fun transform(camera: CameraOptions? = null): Transform {
        val (width, height) = viewSize()
        return Transform(
            camera?.center ?: center,
            camera?.zoom ?: zoom,
            camera?.bearing ?: bearing,
            camera?.padding ?: padding,
            width, height
        )
    }

    /** The map view's size; before layout, the size of the screen. */
    private fun viewSize(): Pair<Double, Double> {
        if (mapView.width > 0 && mapView.height > 0) return mapView.width.toDouble() to mapView.height.toDouble()
        val metrics = mapView.resources.displayMetrics
        return metrics.widthPixels.toDouble() to metrics.heightPixels.toDouble()
    }

    // ---- style ----

    /** Loads the style at the URI, or from the style JSON given; then calls [onStyleLoaded]. */
    @JvmOverloads
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val generation = ++styleGeneration
        val isJson = style.trimStart().startsWith("{")
        MainThread.post {
            // a later loadStyle replaces this one
            if (generation != styleGeneration) return@post
            // Style JSON that cannot be read is only logged here and the getStyle callbacks keep
            // waiting; the SDK reports a map loading error.
            val data = try {
                if (isJson) StyleData("", style) else StyleData(style, "")
            } catch (e: org.json.JSONException) {
                android.util.Log.e("MapboxMap", "Style JSON could not be read", e)
                return@post
            }
            currentStyle = data
            val loaded = Style(data)
            loadedStyle = loaded
            styleReadyHooks.toList().forEach { it() }
            onStyleLoaded?.onStyleLoaded(loaded)
            styleLoadedSubscribers.toList().forEach { it.run(StyleLoaded()) }
            val waiting = styleWaiters.toList()
            styleWaiters.clear()
            waiting.forEach { it.onStyleLoaded(loaded) }
        }
    }

    /** Calls [onStyleLoaded] with the style once it is loaded (at once when it already is). */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = loadedStyle
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else styleWaiters.add(onStyleLoaded)
    }

    /** Runs [hook] on the loaded style now and after every later style load, before the callers hear of it. */
    internal fun onStyleReady(hook: () -> Unit) {
        styleReadyHooks.add(hook)
        if (loadedStyle != null) hook()
    }

    /** The loaded style, or null while none is loaded. */
    fun getStyle(): Style? = loadedStyle

    /** The loaded style, or null while none is loaded. */
    @get:JvmName("style")
    val style: Style? get() = loadedStyle

    /** Calls [styleLoadedCallback] each time a style has loaded, until cancelled. */
    fun subscribeStyleLoaded(styleLoadedCallback: StyleLoadedCallback): Cancelable {
        styleLoadedSubscribers.add(styleLoadedCallback)
        return Cancelable { styleLoadedSubscribers.remove(styleLoadedCallback) }
    }

    /** Calls [cameraChangedCallback] each time the camera changes, until cancelled. */
    fun subscribeCameraChanged(cameraChangedCallback: CameraChangedCallback): Cancelable {
        cameraChangedSubscribers.add(cameraChangedCallback)
        return Cancelable { cameraChangedSubscribers.remove(cameraChangedCallback) }
    }

    /** Frees what the map can rebuild; the stand-in keeps no caches, so there is nothing to free. */
    fun reduceMemoryUse() {}

    // ---- queries ----

    /** The features of the GeoJSON sources drawn at [geometry] (see Query.kt), answered on the main thread. */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback
    ): Cancelable {
        // Features are found when the query is made, so a camera or style change before the post
        // is not seen; the SDK answers from what it has drawn.
        val found = if (loadedStyle != null) RenderedQuery.run(this, transform(), geometry, options) else emptyList()
        var cancelled = false
        MainThread.post { if (!cancelled) callback.run(Expected.success(found)) }
        return Cancelable { cancelled = true }
    }

    internal val view: MapView get() = mapView

    companion object {
        private const val MAX_PITCH = 85.0

        /** Clears the maps' cached data. Nothing is fetched or kept here, so it reports success. */
        fun clearData(callback: AsyncOperationResultCallback) {
            MainThread.post { callback.run(Expected.success(Unit)) }
        }
    }
}
