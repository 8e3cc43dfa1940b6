// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps): the style. MapboxStyleManager keeps the
// loaded style's URI or JSON, its sources by id, its layers in drawing order (bottom first), its
// images and terrain; Style is one loaded style, and MapboxMap works on the style it has loaded.
// Nothing is drawn.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.terrain.generated.Terrain
import java.nio.ByteBuffer
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** Where a layer goes: above the layer [above], below the layer [below], or at index [at]; all null is the top. */
class LayerPosition(val above: String?, val below: String?, val at: Int?)

/** The id and type of a style layer or source. */
class StyleObjectInfo internal constructor(val id: String, val type: String) {
    override fun toString() = "StyleObjectInfo(id=$id, type=$type)"
}

/** A style image: its size and RGBA pixels. */
class Image internal constructor(val width: Int, val height: Int, val data: ByteArray)

/** What one loaded style holds. */
internal class StyleData(val uri: String, val json: String) {
    val sources = LinkedHashMap<String, Source>()
    val layers = ArrayList<Layer>()
    val images = LinkedHashMap<String, Bitmap>()
    var terrain: Terrain? = null
    var locale: Locale? = null

    init {
        if (json.isNotBlank()) readStyleJson(JSONObject(json))
    }

    /** The sources and layers a style JSON declares. */
    private fun readStyleJson(style: JSONObject) {
        style.optJSONObject("sources")?.let { sources ->
            sources.keys().forEach { id ->
                val spec = sources.getJSONObject(id)
                this.sources[id] = if (spec.optString("type") == "geojson") {
                    GeoJsonSource(GeoJsonSource.Builder(id)).data(spec.opt("data")?.toString() ?: "")
                } else {
                    JsonSource(id, spec.optString("type"))
                }
            }
        }
        val layers = style.optJSONArray("layers") ?: JSONArray()
        for (i in 0 until layers.length()) {
            val spec = layers.getJSONObject(i)
            val layer = JsonLayer(spec.getString("id"), spec.optString("type"), spec.optString("source").ifEmpty { null })
            for (group in listOf("layout", "paint")) {
                spec.optJSONObject(group)?.let { props -> props.keys().forEach { layer.setProperty(it, fromJson(props.get(it))) } }
            }
            spec.opt("filter")?.let { layer.setProperty("filter", Expression.raw(fromJson(it))) }
            if (spec.has("minzoom")) layer.setProperty("minzoom", spec.getDouble("minzoom"))
            if (spec.has("maxzoom")) layer.setProperty("maxzoom", spec.getDouble("maxzoom"))
            if (spec.has("source-layer")) layer.setProperty("source-layer", spec.getString("source-layer"))
            this.layers.add(layer)
        }
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        is JSONObject -> value.keys().asSequence().associateWith { fromJson(value.get(it)) }
        JSONObject.NULL -> null
        is Int -> value.toDouble()
        is Long -> value.toDouble()
        else -> value
    }

    fun indexOf(layerId: String) = layers.indexOfFirst { it.layerId == layerId }

    /** The index [position] names in the current list, or null when its layer is missing. */
    fun indexFor(position: LayerPosition?): Int? = when {
        position?.above != null -> indexOf(position.above).takeIf { it >= 0 }?.plus(1)
        position?.below != null -> indexOf(position.below).takeIf { it >= 0 }
        position?.at != null -> position.at.coerceIn(0, layers.size)
        else -> layers.size
    }
}

/** A layer read from a style JSON. */
internal class JsonLayer(override val layerId: String, override val type: String, override val sourceId: String?) : Layer()

/** A source read from a style JSON. */
internal class JsonSource(id: String, override val type: String) : Source(id)

abstract class MapboxStyleManager internal constructor() {
    /** The style this manager works on. */
    internal abstract val styleData: StyleData

    /** The URI of the loaded style ("" when it was loaded from JSON). */
    val styleURI: String get() = styleData.uri

    /** Every layer of the style, bottom first. */
    val styleLayers: List<StyleObjectInfo>
        get() = synchronized(styleData) { styleData.layers.map { StyleObjectInfo(it.layerId, it.type) } }

    fun styleLayerExists(layerId: String): Boolean = synchronized(styleData) { styleData.indexOf(layerId) >= 0 }

    fun styleSourceExists(sourceId: String): Boolean = synchronized(styleData) { styleData.sources.containsKey(sourceId) }

    fun removeStyleLayer(layerId: String): Expected<String, None> = synchronized(styleData) {
        if (styleData.layers.removeAll { it.layerId == layerId }) done() else Expected.failure("Layer $layerId is not in the style")
    }

    /** Removes the source; it fails while a layer still uses it. */
    fun removeStyleSource(sourceId: String): Expected<String, None> = synchronized(styleData) {
        val user = styleData.layers.firstOrNull { it.sourceId == sourceId }
        when {
            user != null -> Expected.failure("Source $sourceId is in use by layer ${user.layerId}")
            styleData.sources.remove(sourceId) == null -> Expected.failure("Source $sourceId is not in the style")
            else -> done()
        }
    }

    /** Moves the layer to [layerPosition] (null: the top). */
    fun moveStyleLayer(layerId: String, layerPosition: LayerPosition?): Expected<String, None> = synchronized(styleData) {
        val from = styleData.indexOf(layerId)
        if (from < 0) return Expected.failure("Layer $layerId is not in the style")
        val layer = styleData.layers.removeAt(from)
        val to = styleData.indexFor(layerPosition)
        if (to == null) {
            styleData.layers.add(from, layer)
            return Expected.failure("Layer position names no layer of the style")
        }
        styleData.layers.add(to, layer)
        done()
    }

    fun addImage(imageId: String, bitmap: Bitmap) = addImage(imageId, bitmap, false)

    /** Adds or replaces the image [imageId]. */
    fun addImage(imageId: String, bitmap: Bitmap, sdf: Boolean): Expected<String, None> {
        synchronized(styleData) { styleData.images[imageId] = bitmap }
        return done()
    }

    /** The image [imageId] as RGBA pixels, or null. */
    fun getStyleImage(imageId: String): Image? {
        val bitmap = synchronized(styleData) { styleData.images[imageId] } ?: return null
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return Image(bitmap.width, bitmap.height, buffer.array())
    }

    fun removeStyleImage(imageId: String): Expected<String, None> = synchronized(styleData) {
        if (styleData.images.remove(imageId) != null) done() else Expected.failure("Image $imageId is not in the style")
    }

    private fun done(): Expected<String, None> = Expected.success(None)

    internal fun addStyleLayer(layer: Layer, position: LayerPosition?) {
        synchronized(styleData) {
            require(styleData.indexOf(layer.layerId) < 0) { "Layer ${layer.layerId} already exists" }
            val index = styleData.indexFor(position)
                ?: throw IllegalArgumentException("Layer position names no layer of the style")
            styleData.layers.add(index, layer)
        }
    }

    internal fun findStyleLayer(layerId: String): Layer? = synchronized(styleData) { styleData.layers.firstOrNull { it.layerId == layerId } }

    internal fun addStyleSource(source: Source) {
        synchronized(styleData) {
            require(!styleData.sources.containsKey(source.sourceId)) { "Source ${source.sourceId} already exists" }
            styleData.sources[source.sourceId] = source
        }
    }

    internal fun findStyleSource(sourceId: String): Source? = synchronized(styleData) { styleData.sources[sourceId] }

    internal fun setStyleTerrain(terrain: Terrain?) {
        synchronized(styleData) { styleData.terrain = terrain }
    }

    internal fun styleImage(imageId: String): Bitmap? = synchronized(styleData) { styleData.images[imageId] }

    /** Symbol layers whose text is a "name" property read "name_<language>" first. */
    internal fun localizeStyleLabels(locale: Locale) {
        synchronized(styleData) {
            styleData.locale = locale
            val localized = "name_" + locale.language
            styleData.layers.filter { it.type == "symbol" }.forEach { layer ->
                val text = layer.property("text-field") as? Expression ?: return@forEach
                val key = (text.contents as? List<*>)?.takeIf { it.size == 2 && it[0] == "get" }?.get(1) as? String
                if (key != null && (key == "name" || key.startsWith("name_"))) {
                    layer.setProperty("text-field", Expression.raw(listOf("coalesce", listOf("get", localized), listOf("get", "name"))))
                }
            }
        }
    }
}

/** One loaded style. */
class Style internal constructor(override val styleData: StyleData) : MapboxStyleManager() {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    internal companion object {
        /** The style a map view loads when it is given none. */
        const val DEFAULT_STYLE_URI = "mapbox://styles/mapbox/standard"
    }
}
