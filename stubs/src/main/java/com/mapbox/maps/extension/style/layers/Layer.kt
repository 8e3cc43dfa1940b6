// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.layers): Layer keeps a style
// layer's id, type, source and its layout and paint properties (by their style-spec names); the
// style (com.mapbox.maps.MapboxStyleManager) keeps the added layers in order. The extension
// functions add, place and find layers by id.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer internal constructor() {
    abstract val layerId: String

    /** The style-spec type: "line", "symbol", ... */
    internal abstract val type: String

    /** The source the layer draws from; null for layers without one (sky). */
    internal abstract val sourceId: String?

    internal val properties = LinkedHashMap<String, Any?>()

    internal fun setProperty(name: String, value: Any?) {
        properties[name] = value
    }

    internal fun property(name: String): Any? = properties[name]

    fun visibility(visibility: Visibility): Layer = apply { setProperty("visibility", visibility.value) }

    fun minZoom(minZoom: Double): Layer = apply { setProperty("minzoom", minZoom) }

    fun sourceLayer(sourceLayer: String): Layer = apply { setProperty("source-layer", sourceLayer) }

    fun filter(filter: Expression): Layer = apply { setProperty("filter", filter) }

    override fun toString() = "${javaClass.simpleName}(id=$layerId, source=$sourceId, properties=$properties)"
}

/** Adds the layer on top of the style's layers. */
fun MapboxStyleManager.addLayer(layer: Layer) = addStyleLayer(layer, null)

/** Adds the layer just above the layer [above]. */
fun MapboxStyleManager.addLayerAbove(layer: Layer, above: String?) = addStyleLayer(layer, LayerPosition(above, null, null))

/** Adds the layer at [index] in the style's layers (bottom is 0); null puts it on top. */
fun MapboxStyleManager.addLayerAt(layer: Layer, index: Int?) = addStyleLayer(layer, LayerPosition(null, null, index))

/** The layer with that id, or null. */
fun MapboxStyleManager.getLayer(layerId: String): Layer? = findStyleLayer(layerId)
