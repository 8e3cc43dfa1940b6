// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.sources.generated): the
// source types the callers build (GeoJSON, vector, raster, raster-dem) and their DSL functions. A
// GeoJSON source keeps its features, which queryRenderedFeatures answers from.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(builder: Builder) : Source(builder.sourceId) {
    override val type get() = "geojson"

    /** The features the source holds (none when its data is a URL). */
    @Volatile
    internal var features: List<Feature> = emptyList()
        private set

    class Builder(val sourceId: String) {
        fun build() = GeoJsonSource(this)
    }

    /** GeoJSON text (a FeatureCollection, Feature or Geometry), or the URL of a GeoJSON file. */
    fun data(data: String) = apply {
        setProperty("data", data)
        features = parse(data)
    }

    fun featureCollection(featureCollection: FeatureCollection) = apply {
        setProperty("data", featureCollection.toJson())
        features = featureCollection.features().orEmpty()
    }

    fun cluster(cluster: Boolean) = apply { setProperty("cluster", cluster) }
    fun maxzoom(maxzoom: Long) = apply { setProperty("maxzoom", maxzoom) }
    fun clusterRadius(radius: Long) = apply { setProperty("clusterRadius", radius) }

    internal companion object {
        fun parse(data: String): List<Feature> {
            val text = data.trim()
            // Text not starting with "{" counts as a URL and is never fetched, unlike the SDK,
            // which loads it.
            if (!text.startsWith("{")) return emptyList()
            return try {
                val type = org.json.JSONObject(text).optString("type")
                when (type) {
                    "FeatureCollection" -> FeatureCollection.fromJson(text).features().orEmpty()
                    "Feature" -> listOf(Feature.fromJson(text))
                    else -> listOf(Feature.fromGeometry(com.mapbox.geojson.gson.GeometryGeoJson.fromJson(text)))
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}

class VectorSource(sourceId: String) : Source(sourceId) {
    override val type get() = "vector"

    fun url(url: String) = apply { setProperty("url", url) }
    fun tiles(tiles: List<String>) = apply { setProperty("tiles", tiles) }
}

class RasterSource(sourceId: String) : Source(sourceId) {
    override val type get() = "raster"

    fun tiles(tiles: List<String>) = apply { setProperty("tiles", tiles) }
    fun tileSize(tileSize: Long) = apply { setProperty("tileSize", tileSize) }
    fun minzoom(minzoom: Long) = apply { setProperty("minzoom", minzoom) }
}

class RasterDemSource(builder: Builder) : Source(builder.sourceId) {
    override val type get() = "raster-dem"

    /**
     * Unlike the SDK's builder, this one has no setters and no build(); set properties on the
     * source.
     */
    class Builder(val sourceId: String)

    fun url(url: String) = apply { setProperty("url", url) }
    fun maxzoom(maxzoom: Long) = apply { setProperty("maxzoom", maxzoom) }
}

/** A GeoJSON source set up by [block]. */
fun geoJsonSource(id: String, block: GeoJsonSource.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource(GeoJsonSource.Builder(id)).apply(block)

/** A vector source set up by [block]. */
fun vectorSource(id: String, block: VectorSource.() -> Unit): VectorSource = VectorSource(id).apply(block)

/** A raster source set up by [block]. */
fun rasterSource(id: String, block: RasterSource.() -> Unit): RasterSource = RasterSource(id).apply(block)
