// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.annotation): the annotation plugin.
// Each annotation manager keeps the annotations created, updated and deleted through it, shows
// them as the features of its own GeoJSON source and layer in the style (ids from its
// AnnotationConfig; put back after every style load), and tells its listeners about the clicks,
// long clicks and drags that the gestures stand-in hands it.
package com.mapbox.maps.plugin.annotation

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.util.concurrent.atomic.AtomicLong

/** An annotation: its id, geometry, whether it can be dragged, and the caller's data. */
abstract class Annotation<T : Geometry> internal constructor(val id: String, geometry: T) {
    var geometry: T = geometry

    @set:JvmName("draggable")
    var isDraggable: Boolean = false

    fun setDraggable(draggable: Boolean) {
        isDraggable = draggable
    }

    /** What the caller attached to the annotation. */
    @get:JvmName("data")
    @set:JvmName("data")
    var data: JsonElement? = null

    fun getData(): JsonElement? = data

    fun setData(data: JsonElement?) {
        this.data = data
    }

    /** The style properties the annotation's feature carries. */
    internal abstract fun featureProperties(into: JsonObject)
}

/** What a manager builds an annotation from. */
interface AnnotationOptions<G : Geometry, T : Annotation<G>>

/** Where a manager's layer goes (below [belowLayerId]) and the ids of its layer and source. */
class AnnotationConfig(
    internal val belowLayerId: String? = null,
    internal val layerId: String? = null,
    internal val sourceId: String? = null
)

abstract class AnnotationManagerImpl<G : Geometry, T : Annotation<G>, S : AnnotationOptions<G, T>> internal constructor(
    internal val mapView: MapView,
    config: AnnotationConfig?,
    kind: String
) {
    private val number = COUNTER.incrementAndGet()
    internal val layerId: String = config?.layerId ?: "mapbox-android-$kind-annotation-layer-$number"
    internal val sourceId: String = config?.sourceId ?: "mapbox-android-$kind-annotation-source-$number"
    private val belowLayerId: String? = config?.belowLayerId
    private val items = LinkedHashMap<String, T>()
    private val source = GeoJsonSource(GeoJsonSource.Builder(sourceId))

    /** Every annotation the manager holds, oldest first. */
    val annotations: List<T> get() = items.values.toList()

    fun create(option: S): T {
        val annotation = build(nextId(), option)
        items[annotation.id] = annotation
        refresh()
        return annotation
    }

    fun create(options: List<S>): List<T> {
        val created = options.map { build(nextId(), it) }
        created.forEach { items[it.id] = it }
        refresh()
        return created
    }

    /** Shows the annotation's current state; it must belong to this manager. */
    fun update(annotation: T) {
        if (items.containsKey(annotation.id)) {
            items[annotation.id] = annotation
            refresh()
        }
    }

    fun update(annotations: List<T>) {
        annotations.filter { items.containsKey(it.id) }.forEach { items[it.id] = it }
        refresh()
    }

    fun delete(annotation: T) {
        items.remove(annotation.id)
        refresh()
    }

    fun delete(annotations: List<T>) {
        annotations.forEach { items.remove(it.id) }
        refresh()
    }

    fun deleteAll() {
        items.clear()
        refresh()
    }

    internal abstract fun build(id: String, options: S): T

    /** The layer that draws the manager's source. */
    internal abstract fun createLayer(layerId: String, sourceId: String): Layer

    /** Whether the annotation is drawn at [pixel]. */
    internal abstract fun hits(annotation: T, pixel: ScreenCoordinate): Boolean

    /** Puts images the annotations need into the style. */
    internal open fun addImages() {}

    /** The topmost annotation drawn at [pixel], or null. */
    internal fun annotationAt(pixel: ScreenCoordinate): T? = items.values.reversed().firstOrNull { hits(it, pixel) }

    /**
     * Only the point manager overrides these; the SDK's polyline and polygon managers also take
     * click, long-click and drag listeners.
     */
    internal open fun dispatchClick(annotation: T): Boolean = false

    internal open fun dispatchLongClick(annotation: T): Boolean = false

    internal open fun canDrag(annotation: T): Boolean = false

    internal open fun dispatchDragStarted(annotation: T) {}

    /** Moves the dragged annotation to [pixel] and tells the drag listeners. */
    internal open fun dispatchDrag(annotation: T, pixel: ScreenCoordinate) {}

    internal open fun dispatchDragFinished(annotation: T) {}

    /** A tap at [pixel]: the click listeners of the annotation there; true when one consumed it. */
    internal fun clickAt(pixel: ScreenCoordinate): Boolean = annotationAt(pixel)?.let { dispatchClick(it) } ?: false

    internal fun longClickAt(pixel: ScreenCoordinate): Boolean = annotationAt(pixel)?.let { dispatchLongClick(it) } ?: false

    private var dragged: T? = null

    /** Starts dragging the draggable annotation at [pixel]; false when there is none. */
    internal fun startDragAt(pixel: ScreenCoordinate): Boolean {
        val annotation = annotationAt(pixel)?.takeIf { canDrag(it) } ?: return false
        dragged = annotation
        dispatchDragStarted(annotation)
        return true
    }

    internal fun dragTo(pixel: ScreenCoordinate) {
        dragged?.let { dispatchDrag(it, pixel) }
    }

    internal fun endDrag() {
        val annotation = dragged ?: return
        dragged = null
        dispatchDragFinished(annotation)
    }

    /** Writes the annotations into the manager's source. */
    internal fun refresh() {
        val features = items.values.map { annotation ->
            val properties = JsonObject()
            properties.addProperty(ID_KEY, annotation.id)
            annotation.featureProperties(properties)
            annotation.data?.let { properties.add(DATA_KEY, it) }
            Feature.fromGeometry(annotation.geometry, properties, annotation.id)
        }
        source.featureCollection(FeatureCollection.fromFeatures(features))
        if (mapView.mapboxMap.style != null) addImages()
    }

    /** Puts the manager's source and layer into the loaded style, and into every style loaded later. */
    internal fun attach() {
        mapView.mapboxMap.onStyleReady { addToStyle() }
    }

    private fun addToStyle() {
        val map = mapView.mapboxMap
        if (!map.styleSourceExists(sourceId)) map.addStyleSource(source)
        if (!map.styleLayerExists(layerId)) {
            val below = belowLayerId?.takeIf { map.styleLayerExists(it) }
            map.addStyleLayer(createLayer(layerId, sourceId), below?.let { LayerPosition(null, it, null) })
        }
        addImages()
    }

    private fun nextId() = COUNTER.incrementAndGet().toString()

    internal companion object {
        const val ID_KEY = "annotation-id"
        const val DATA_KEY = "custom_data"
        val COUNTER = AtomicLong()
    }
}

/** The annotation managers of one map view. */
class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    internal val managers = mutableListOf<AnnotationManagerImpl<*, *, *>>()

    internal fun <M : AnnotationManagerImpl<*, *, *>> register(manager: M): M = manager.also {
        managers.add(it)
        it.attach()
    }
}

/** The annotation plugin of the map view. */
val MapView.annotations: AnnotationPlugin get() = annotationPlugin
