/*
 * Keeps a registry of map layers, each tagged with a category and a z value, so that every new
 * layer is stacked below the first registered layer ranked above it (by category rank, then z).
 * addLayer and the make*AnnotationManager methods write entries into the shared added map;
 * removeLayer removes entries; replay moves the style's layers back into registry order. The
 * style-based methods return without effect while mapboxMap.getStyle() is null.
 */
package com.pelvotor.hiiker.helpers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.addLayerAt
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

class LayerRegistry(private val mapboxMap: MapboxMap) {
    /**
     * Registry entry tying a layer to its source and to its ordering key: category rank first,
     * then z.
     */
    private data class Registered(
        val sourceId: String,
        val layerId: String,
        val category: MapLayerCategory,
        val z: Int
    )

    /**
     * Keyed by layer id. Only layers that pass through this class take part in ordering and in
     * orphan-source checks.
     */
    private val added: MutableMap<String, Registered> = mutableMapOf()

    /**
     * An existing source with this id is kept, and the call does nothing, unless replace is true.
     */
    fun addSource(id: String, source: Source, replace: Boolean = false) {
        mapboxMap.getStyle()?.let {
            val existing = it.getSource(id)
            if (existing != null) {
                if (replace) {
                    it.removeStyleSource(id)
                } else {
                    return
                }
            }

            it.addSource(source)
        }
    }

    /**
     * The optional triple is (source id, source, replace flag). The layer's own sourceId must
     * exist in the style by the time the check below runs.
     */
    fun <L: com.mapbox.maps.extension.style.layers.Layer> addLayer(layer: L, sourceId: String, category: MapLayerCategory, z: Int = 0, replace: Boolean = false, source: Triple<String, Source, Boolean>? = null) {
        val style = mapboxMap.getStyle() ?: return
        val existingLayer = style.getLayer(layer.layerId)
        if (existingLayer != null) {
            // Passing false keeps the old layer's source so the replacement can use it.
            if (replace) removeLayer(layer.layerId, false) else return
        }

        if (source != null) {
            val (sid, sobj, replaceSource) = source
            // A source that registered layers still read from is not replaced, even when the
            // triple asks for it.
            val usedBySameId = added.values.any { it.sourceId == sid }

            if (!style.styleSourceExists(sid) || (replaceSource && !usedBySameId)) {
                addSource(sid, sobj, replaceSource)
            }
        }

        // Checks sourceId, not the triple's id, so a layer can read from a source other than the
        // one it brought.
        if (style.getSource(sourceId) == null) {
            throw IllegalArgumentException("Source $sourceId missing for layer ${layer.layerId}")
        }

        // Example: registered (rank 1, z 90) and (rank 2, z 0); a new layer with rank 1, z 95 gets
        // the rank-2 layer as beforeId.
        val beforeId = findBeforeId(category, z)
        val pos = if (beforeId != null) LayerPosition(null, beforeId, null) else null
        // LayerPosition's at value is null here, so the layer is added with a null index; the move
        // below places it directly under beforeId.
        style.addLayerAt(layer, pos?.at)
        // Computed from the same registry, which the new layer has not joined yet.
        val newBeforeId = findBeforeId(category, z)
        if (newBeforeId != null) {
            style.moveStyleLayer(layer.layerId, LayerPosition(null, newBeforeId, null))
        }

        // Registered last, so findBeforeId never returns the layer being placed. A replaced layer
        // overwrites its old entry.
        added[layer.layerId] = Registered(sourceId, layer.layerId, category, z)
    }

    /**
     * Acts only if the style still has the layer. The source is dropped once no remaining entry
     * uses it.
     */
    fun removeLayer(id: String, removeOrphanSource: Boolean = true) {
        val style = mapboxMap.getStyle() ?: return
        if (style.getLayer(id) != null) {
            val reg = added[id]
            style.removeStyleLayer(id)
            added.remove(id)
            if (removeOrphanSource && reg != null) {
                val sourceId = reg.sourceId
                if (added.values.none { it.sourceId == sourceId }) {
                    if (style.getSource(sourceId) != null) {
                        style.removeStyleSource(sourceId)
                    }
                }
            }
        }
    }

    /**
     * S is erased, so the cast only rejects a missing source; a source of another type fails
     * inside mutator instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S : Source> updateSource(id: String, mutator: (S) -> Unit) {
        val style = mapboxMap.getStyle() ?: return
        val source = style.getSource(id) as? S
            ?: throw IllegalArgumentException("Source $id is not of type")

        mutator(source)

    }

    fun replay() {
        val style = mapboxMap.getStyle() ?: return

        // Sorted by rank, then z, so lower-ranked layers are moved first.
        val ordered = added.values.sortedWith(compareBy({ it.category.rank }, { it.z }))


        // Captured once, before any move.
        val currentOrder = style.styleLayers.map { it.id }

        for (reg in ordered) {
            if (style.getLayer(reg.layerId) == null) continue

            // Layers with nothing ranked above them keep their current position.
            val beforeId = findBeforeId(reg.category, reg.z) ?: continue
            val currentIndex = currentOrder.indexOf(reg.layerId)
            val neighborIndex = currentOrder.indexOf(beforeId)

            if (currentIndex != neighborIndex) {
                style.moveStyleLayer(reg.layerId, LayerPosition(null, beforeId, null))
            }
        }
    }

    // Returns the first registered layer that is ordered above the given category and z.
    private fun findBeforeId(category: MapLayerCategory, z: Int): String? {
        // Ascending order makes the first match the lowest entry above. For rank 2, z 90, entries
        // (2,90), (2,95), (3,0) give (2,95); an equal rank and z is never in front.
        val ordered = added.values.sortedWith(compareBy({ it.category.rank }, { it.z }))

        var previous: Registered? = null
        for (it in ordered) {
            val beforeRank = it.category.rank - category.rank
            val inFront = beforeRank > 0 || (beforeRank == 0 && it.z > z)
            if (inFront) {
                previous = it
                break
            }
        }

        return previous?.layerId
    }

    /**
     * No below-layer is passed here, unlike the polyline and polygon makers; the entry only
     * affects later placements.
     */
    fun makePointAnnotationManager(mapView: MapView, sourceId: String, category: MapLayerCategory = MapLayerCategory.Annotations, z: Int = 100): PointAnnotationManager {
        val layerId = RandomStringGenerator.generateRandomString()
        val anns = mapView.annotations
        val manager = anns.createPointAnnotationManager(AnnotationConfig(layerId = layerId, sourceId = sourceId))
        added[layerId] = Registered(sourceId, layerId, category, z)
        return manager
    }

    /**
     * beforeId is taken before registering, so the new layer goes under the first layer ranked
     * above it.
     */
    fun makePolylineAnnotationManager(mapView: MapView, sourceId: String, category: MapLayerCategory = MapLayerCategory.BaseAnnotations, z: Int = 90): PolylineAnnotationManager {
        val layerId = RandomStringGenerator.generateRandomString()
        val anns = mapView.annotations
        val beforeId = findBeforeId(category, z)
        val manager = anns.createPolylineAnnotationManager(AnnotationConfig(beforeId, layerId, sourceId))
        added[layerId] = Registered(sourceId, layerId, category, z)
        return manager
    }

    /**
     * A reused layerId overwrites the earlier registry entry.
     */
    fun makePolygonAnnotationManager(mapView: MapView, sourceId: String, category: MapLayerCategory = MapLayerCategory.BaseAnnotations, z: Int = 70, layerId: String = RandomStringGenerator.generateRandomString()): PolygonAnnotationManager {
        val anns = mapView.annotations
        val beforeId = findBeforeId(category, z)
        val manager = anns.createPolygonAnnotationManager(AnnotationConfig(beforeId, layerId, sourceId))
        added[layerId] = Registered(sourceId, layerId, category, z)
        return manager
    }
}

/**
 * z values are compared only within one category. poisZIndex and offlinePolygonZIndex are both
 * 100, so neither is in front of the other.
 */
const val polylineZIndex = 90
const val liveLocatorPolylineZIndex = 91
const val measurementToolPolylineZIndex = 92
const val directionArrowsZIndex = 98
const val markersZIndex = 99
const val poisZIndex = 100
const val offlinePolygonZIndex = 100
const val waypointsZIndex = 101
const val measurementToolPointZIndex = 102
const val exploreClustersZIndex = 103
const val exploreClustersLabelZIndex = 104
const val plannerMarkerZIndex = 105
const val offlineDownloadsSymbolZIndex = 106
