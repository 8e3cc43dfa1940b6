// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): rendered-feature queries. A query looks
// at the style's layers (top first, or the ones asked for), and at the features of the GeoJSON
// sources they draw, placed on screen by the camera; a feature is hit where its point, line or
// polygon (widened by the layer's circle radius, half its line width or half its icon) meets
// the queried pixel or box. Layer and query filters are applied; hidden layers and layers outside
// their zoom range are skipped.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/** What to query: a pixel or a box of the map view. */
class RenderedQueryGeometry(screenBox: ScreenBox) {
    internal val box: ScreenBox = screenBox

    constructor(screenCoordinate: ScreenCoordinate) : this(ScreenBox(screenCoordinate, screenCoordinate))
}

/** The layers to query (null: all) and a filter the features must pass (null: none). */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

/** A feature found by a query, and the source it came from. */
class QueriedFeature internal constructor(
    val feature: Feature,
    val source: String,
    val sourceLayer: String?,
    val state: Value
)

/** A feature found by a query, and the layers that draw it. */
class QueriedRenderedFeature internal constructor(val queriedFeature: QueriedFeature, val layers: List<String?>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: Expected<String, List<QueriedRenderedFeature>>)
}

internal object RenderedQuery {

    fun run(
        style: MapboxStyleManager,
        transform: Transform,
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions
    ): List<QueriedRenderedFeature> {
        val data = style.styleData
        val (layers, sources) = synchronized(data) { data.layers.toList() to HashMap(data.sources) }
        val hits = LinkedHashMap<Pair<String, Feature>, MutableList<String?>>()
        val queryFilter = options.filter as? Expression
        for (layer in layers.asReversed()) {
            if (options.layerIds != null && layer.layerId !in options.layerIds) continue
            if (layer.property("visibility") == "none") continue
            val minZoom = (layer.property("minzoom") as? Number)?.toDouble() ?: 0.0
            val maxZoom = (layer.property("maxzoom") as? Number)?.toDouble() ?: 24.0
            if (transform.zoom < minZoom || transform.zoom >= maxZoom) continue
            val sourceId = layer.sourceId ?: continue
            // Only GeoJSON sources are searched here; layers drawn from other source types, such
            // as vector tiles, never give a hit, unlike the SDK, which queries every rendered
            // source.
            val source = sources[sourceId] as? GeoJsonSource ?: continue
            val filter = layer.property("filter") as? Expression
            val tolerance = toleranceOf(layer, style)
            for (feature in source.features) {
                if (filter != null && filter.evaluate(feature.properties()) != true) continue
                if (queryFilter != null && queryFilter.evaluate(feature.properties()) != true) continue
                val shape = feature.geometry() ?: continue
                if (hit(shape, transform, geometry.box, tolerance)) {
                    hits.getOrPut(sourceId to feature) { mutableListOf() }.add(layer.layerId)
                }
            }
        }
        // In this stub, sourceLayer is always null and state is always an empty map, unlike the
        // SDK, which gives vector features their source layer and each feature its feature state.
        return hits.map { (key, layerIds) ->
            QueriedRenderedFeature(QueriedFeature(key.second, key.first, null, Value(emptyMap<String, Value>() as Any)), layerIds)
        }
    }

    /** How far from a feature's geometry the layer draws, in pixels. */
    private fun toleranceOf(layer: Layer, style: MapboxStyleManager): Double {
        fun number(name: String, default: Double) = (layer.property(name) as? Number)?.toDouble() ?: default
        return when (layer.type) {
            "circle" -> number("circle-radius", 5.0) + number("circle-stroke-width", 0.0)
            "line" -> number("line-width", 1.0) / 2.0
            "symbol" -> {
                val imageId = layer.property("icon-image") as? String
                val image = imageId?.let { style.styleImage(it) }
                if (image != null) max(image.width, image.height) * number("icon-size", 1.0) / 2.0 else 0.0
            }
            else -> 0.0
        }
    }

    private fun hit(geometry: Geometry, transform: Transform, box: ScreenBox, tolerance: Double): Boolean {
        val minX = min(box.min.x, box.max.x) - tolerance
        val maxX = max(box.min.x, box.max.x) + tolerance
        val minY = min(box.min.y, box.max.y) - tolerance
        val maxY = max(box.min.y, box.max.y) + tolerance
        val area = Area(minX, minY, maxX, maxY)
        fun px(points: List<Point>) = points.map { transform.pixelFor(it) }
        return when (geometry) {
            is Point -> area.contains(transform.pixelFor(geometry))
            is MultiPoint -> px(geometry.coordinates()).any { area.contains(it) }
            is LineString -> area.meetsLine(px(geometry.coordinates()))
            is MultiLineString -> geometry.coordinates().any { area.meetsLine(px(it)) }
            is Polygon -> area.meetsPolygon(geometry.coordinates().map { px(it) })
            is MultiPolygon -> geometry.coordinates().any { polygon -> area.meetsPolygon(polygon.map { px(it) }) }
            is GeometryCollection -> geometry.geometries().any { hit(it, transform, box, tolerance) }
            else -> false
        }
    }

    private class Area(val minX: Double, val minY: Double, val maxX: Double, val maxY: Double) {
        fun contains(p: ScreenCoordinate) = p.x in minX..maxX && p.y in minY..maxY

        private val corners = listOf(
            ScreenCoordinate(minX, minY), ScreenCoordinate(maxX, minY),
            ScreenCoordinate(maxX, maxY), ScreenCoordinate(minX, maxY)
        )

        fun meetsLine(line: List<ScreenCoordinate>): Boolean {
            if (line.any { contains(it) }) return true
            return line.zipWithNext().any { (a, b) -> meetsSegment(a, b) }
        }

        private fun meetsSegment(a: ScreenCoordinate, b: ScreenCoordinate): Boolean {
            val center = ScreenCoordinate((minX + maxX) / 2, (minY + maxY) / 2)
            if (minX == maxX && minY == maxY) return distance(center, a, b) == 0.0
            val edges = corners.zip(corners.drop(1) + corners.first())
            return edges.any { (c, d) -> crosses(a, b, c, d) }
        }

        fun meetsPolygon(rings: List<List<ScreenCoordinate>>): Boolean {
            if (rings.isEmpty()) return false
            if (rings.any { meetsLine(it) }) return true
            val center = ScreenCoordinate((minX + maxX) / 2, (minY + maxY) / 2)
            return inside(center, rings.first()) && rings.drop(1).none { inside(center, it) }
        }

        private fun distance(p: ScreenCoordinate, a: ScreenCoordinate, b: ScreenCoordinate): Double {
            val dx = b.x - a.x
            val dy = b.y - a.y
            val len = dx * dx + dy * dy
            val t = if (len == 0.0) 0.0 else (((p.x - a.x) * dx + (p.y - a.y) * dy) / len).coerceIn(0.0, 1.0)
            return hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy))
        }

        private fun crosses(a: ScreenCoordinate, b: ScreenCoordinate, c: ScreenCoordinate, d: ScreenCoordinate): Boolean {
            fun cross(o: ScreenCoordinate, p: ScreenCoordinate, q: ScreenCoordinate) = (p.x - o.x) * (q.y - o.y) - (p.y - o.y) * (q.x - o.x)
            val d1 = cross(c, d, a)
            val d2 = cross(c, d, b)
            val d3 = cross(a, b, c)
            val d4 = cross(a, b, d)
            return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0)) ||
                d1 == 0.0 && onSegment(c, d, a) || d2 == 0.0 && onSegment(c, d, b) ||
                d3 == 0.0 && onSegment(a, b, c) || d4 == 0.0 && onSegment(a, b, d)
        }

        private fun onSegment(p: ScreenCoordinate, q: ScreenCoordinate, r: ScreenCoordinate) =
            r.x in min(p.x, q.x)..max(p.x, q.x) && r.y in min(p.y, q.y)..max(p.y, q.y)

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
    }
}
