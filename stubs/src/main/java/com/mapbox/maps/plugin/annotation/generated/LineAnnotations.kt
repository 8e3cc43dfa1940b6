// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.annotation.generated): polyline and
// polygon annotations, their options and managers (see ../Annotation.kt). A polyline is hit within
// half its width (and border) of its line, a polygon inside its outer ring and outside its holes.
package com.mapbox.maps.plugin.annotation.generated

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import kotlin.math.hypot

class PolylineAnnotation internal constructor(id: String, line: LineString) : Annotation<LineString>(id, line) {
    var points: List<Point>
        get() = geometry.coordinates()
        set(value) { geometry = LineString.fromLngLats(value) }

    internal var lineColor: String? = null

    /** The line color; shown after the manager's update. */
    fun setLineColorInt(color: Int?) {
        lineColor = color?.let { ColorUtils.colorToRgbaString(it) }
    }

    internal var lineWidth: Double? = null
    internal var lineBorderWidth: Double? = null
    internal var lineBorderColor: String? = null
    internal var lineJoin: LineJoin? = null

    override fun featureProperties(into: JsonObject) {
        lineColor?.let { into.addProperty("line-color", it) }
        lineWidth?.let { into.addProperty("line-width", it) }
        lineBorderWidth?.let { into.addProperty("line-border-width", it) }
        lineBorderColor?.let { into.addProperty("line-border-color", it) }
        lineJoin?.let { into.addProperty("line-join", it.value) }
    }
}

class PolylineAnnotationOptions : AnnotationOptions<LineString, PolylineAnnotation> {
    private var line: LineString? = null
    private var lineColor: String? = null
    private var lineWidth: Double? = null
    private var lineBorderWidth: Double? = null
    private var lineBorderColor: String? = null
    private var lineJoin: LineJoin? = null
    private var data: JsonElement? = null

    fun withPoints(points: List<Point>) = apply { line = LineString.fromLngLats(points) }
    fun withGeometry(geometry: LineString) = apply { line = geometry }
    fun withLineColor(color: Int) = apply { lineColor = ColorUtils.colorToRgbaString(color) }
    fun withLineColor(color: String) = apply { lineColor = color }
    fun withLineWidth(width: Double) = apply { lineWidth = width }
    fun withLineBorderWidth(width: Double) = apply { lineBorderWidth = width }
    fun withLineBorderColor(color: Int) = apply { lineBorderColor = ColorUtils.colorToRgbaString(color) }
    fun withLineJoin(join: LineJoin) = apply { lineJoin = join }
    fun withData(data: JsonElement) = apply { this.data = data }

    internal fun build(id: String): PolylineAnnotation {
        val geometry = checkNotNull(line) { "PolylineAnnotationOptions need points" }
        return PolylineAnnotation(id, geometry).also {
            it.lineColor = lineColor
            it.lineWidth = lineWidth
            it.lineBorderWidth = lineBorderWidth
            it.lineBorderColor = lineBorderColor
            it.lineJoin = lineJoin
            it.data = data
        }
    }
}

class PolylineAnnotationManager internal constructor(mapView: MapView, config: AnnotationConfig?) :
    AnnotationManagerImpl<LineString, PolylineAnnotation, PolylineAnnotationOptions>(mapView, config, "polyline") {

    override fun build(id: String, options: PolylineAnnotationOptions) = options.build(id)

    /**
     * Each feature here supplies only line-color to this layer. The width, border width, border
     * color and join set on an annotation are written into its feature, but the layer never reads
     * them. The SDK's manager draws each of these per annotation.
     */
    override fun createLayer(layerId: String, sourceId: String): Layer = LineLayer(layerId, sourceId).apply {
        lineColor(Expression.get("line-color"))
    }

    /**
     * The hit is worked out here from the line's projected pixels, within half the width (1 when
     * unset) plus the border width. The SDK instead finds clicked annotations by querying the
     * rendered features of the manager's layer.
     */
    override fun hits(annotation: PolylineAnnotation, pixel: ScreenCoordinate): Boolean {
        val reach = (annotation.lineWidth ?: 1.0) / 2.0 + (annotation.lineBorderWidth ?: 0.0)
        val line = annotation.points.map { mapView.mapboxMap.pixelForCoordinate(it) }
        if (line.size == 1) return hypot(line[0].x - pixel.x, line[0].y - pixel.y) <= reach
        return line.zipWithNext().any { (a, b) -> distance(pixel, a, b) <= reach }
    }
}

class PolygonAnnotation internal constructor(id: String, polygon: Polygon) : Annotation<Polygon>(id, polygon) {
    var points: List<List<Point>>
        get() = geometry.coordinates()
        set(value) { geometry = Polygon.fromLngLats(value) }

    internal var fillColor: String? = null
    internal var fillOpacity: Double? = null
    internal var fillOutlineColor: String? = null

    override fun featureProperties(into: JsonObject) {
        fillColor?.let { into.addProperty("fill-color", it) }
        fillOpacity?.let { into.addProperty("fill-opacity", it) }
        fillOutlineColor?.let { into.addProperty("fill-outline-color", it) }
    }
}

class PolygonAnnotationOptions : AnnotationOptions<Polygon, PolygonAnnotation> {
    private var polygon: Polygon? = null
    private var fillColor: String? = null
    private var fillOpacity: Double? = null
    private var fillOutlineColor: String? = null
    private var data: JsonElement? = null

    fun withPoints(points: List<List<Point>>) = apply { polygon = Polygon.fromLngLats(points) }
    fun withGeometry(geometry: Polygon) = apply { polygon = geometry }
    fun withFillColor(color: Int) = apply { fillColor = ColorUtils.colorToRgbaString(color) }
    fun withFillColor(color: String) = apply { fillColor = color }
    fun withFillOpacity(opacity: Double) = apply { fillOpacity = opacity }
    fun withFillOutlineColor(color: Int) = apply { fillOutlineColor = ColorUtils.colorToRgbaString(color) }
    fun withFillOutlineColor(color: String) = apply { fillOutlineColor = color }
    fun withData(data: JsonElement) = apply { this.data = data }

    internal fun build(id: String): PolygonAnnotation {
        val geometry = checkNotNull(polygon) { "PolygonAnnotationOptions need points" }
        return PolygonAnnotation(id, geometry).also {
            it.fillColor = fillColor
            it.fillOpacity = fillOpacity
            it.fillOutlineColor = fillOutlineColor
            it.data = data
        }
    }
}

/** The fill layer that draws polygon annotations. */
internal class FillLayer(override val layerId: String, override val sourceId: String) : Layer() {
    /**
     * This fill layer takes no fill color, opacity or outline color from the features. The SDK's
     * polygon manager draws each polygon with its own fill properties.
     */
    override val type get() = "fill"
}

class PolygonAnnotationManager internal constructor(mapView: MapView, config: AnnotationConfig?) :
    AnnotationManagerImpl<Polygon, PolygonAnnotation, PolygonAnnotationOptions>(mapView, config, "polygon") {

    override fun build(id: String, options: PolygonAnnotationOptions) = options.build(id)

    override fun createLayer(layerId: String, sourceId: String): Layer = FillLayer(layerId, sourceId)

    /**
     * As with polylines, the hit here is an even-odd point-in-ring test on projected pixels, with
     * holes left out. It is not a query of rendered features as in the SDK.
     */
    override fun hits(annotation: PolygonAnnotation, pixel: ScreenCoordinate): Boolean {
        val rings = annotation.points.map { ring -> ring.map { mapView.mapboxMap.pixelForCoordinate(it) } }
        if (rings.isEmpty() || rings[0].size < 3) return false
        return inside(pixel, rings[0]) && rings.drop(1).none { inside(pixel, it) }
    }
}

/** A polyline annotation manager with its own source and line layer. */
fun AnnotationPlugin.createPolylineAnnotationManager(annotationConfig: AnnotationConfig? = null): PolylineAnnotationManager =
    register(PolylineAnnotationManager(mapView, annotationConfig))

/** A polygon annotation manager with its own source and fill layer. */
fun AnnotationPlugin.createPolygonAnnotationManager(annotationConfig: AnnotationConfig? = null): PolygonAnnotationManager =
    register(PolygonAnnotationManager(mapView, annotationConfig))

private fun distance(p: ScreenCoordinate, a: ScreenCoordinate, b: ScreenCoordinate): Double {
    val dx = b.x - a.x
    val dy = b.y - a.y
    val len = dx * dx + dy * dy
    val t = if (len == 0.0) 0.0 else (((p.x - a.x) * dx + (p.y - a.y) * dy) / len).coerceIn(0.0, 1.0)
    return hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy))
}

private fun inside(p: ScreenCoordinate, ring: List<ScreenCoordinate>): Boolean {
    var inside = false
    var j = ring.size - 1
    for (i in ring.indices) {
        val a = ring[i]
        val b = ring[j]
        if ((a.y > p.y) != (b.y > p.y) && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) inside = !inside
        j = i
    }
    return inside
}
