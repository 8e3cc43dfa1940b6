// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.annotation.generated): point
// annotations (an icon and/or a label at a point), their options and manager (see
// ../Annotation.kt). An icon bitmap goes into the style as an image; an annotation is hit where its
// icon is drawn (its size times iconSize, placed by iconAnchor and iconOffset).
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl
import com.mapbox.maps.plugin.annotation.AnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.extension.style.utils.ColorUtils

class PointAnnotation internal constructor(id: String, point: Point) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) { geometry = value }

    internal var iconImageBitmap: Bitmap? = null
    internal var iconImage: String? = null
    var iconSize: Double? = null
    var iconAnchor: IconAnchor? = null
    var iconOffset: List<Double>? = null
    var iconRotate: Double? = null
    internal var iconHaloColorString: String? = null
    internal var iconHaloWidth: Double? = null
    internal var textField: String? = null
    var textOffset: List<Double>? = null
    internal var textSize: Double? = null
    internal var textColorString: String? = null

    /** The style image id of [iconImageBitmap]. */
    internal val bitmapImageId: String? get() = iconImageBitmap?.let { "icon_default_name_${System.identityHashCode(it)}" }

    override fun featureProperties(into: JsonObject) {
        (bitmapImageId ?: iconImage)?.let { into.addProperty("icon-image", it) }
        iconSize?.let { into.addProperty("icon-size", it) }
        iconAnchor?.let { into.addProperty("icon-anchor", it.value) }
        iconOffset?.let { into.add("icon-offset", numbers(it)) }
        iconRotate?.let { into.addProperty("icon-rotate", it) }
        iconHaloColorString?.let { into.addProperty("icon-halo-color", it) }
        iconHaloWidth?.let { into.addProperty("icon-halo-width", it) }
        textField?.let { into.addProperty("text-field", it) }
        textOffset?.let { into.add("text-offset", numbers(it)) }
        textSize?.let { into.addProperty("text-size", it) }
        textColorString?.let { into.addProperty("text-color", it) }
    }

    private fun numbers(values: List<Double>) = JsonArray().apply { values.forEach { add(it) } }
}

class PointAnnotationOptions : AnnotationOptions<Point, PointAnnotation> {
    private var point: Point? = null
    private var iconImageBitmap: Bitmap? = null
    private var iconImage: String? = null
    private var iconSize: Double? = null
    private var iconAnchor: IconAnchor? = null
    private var iconOffset: List<Double>? = null
    private var iconRotate: Double? = null
    private var iconHaloColor: String? = null
    private var iconHaloWidth: Double? = null
    private var textField: String? = null
    private var textOffset: List<Double>? = null
    private var textSize: Double? = null
    private var textColor: String? = null
    private var draggable = false
    private var data: JsonElement? = null

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }
    fun withIconImage(imageId: String) = apply { iconImage = imageId }
    fun withIconSize(size: Double) = apply { iconSize = size }
    fun withIconAnchor(anchor: IconAnchor) = apply { iconAnchor = anchor }
    fun withIconOffset(offset: List<Double>) = apply { iconOffset = offset }
    fun withIconRotate(rotate: Double) = apply { iconRotate = rotate }
    fun withIconHaloColor(color: String) = apply { iconHaloColor = color }
    fun withIconHaloWidth(width: Double) = apply { iconHaloWidth = width }
    fun withTextField(text: String) = apply { textField = text }
    fun withTextOffset(offset: List<Double>) = apply { textOffset = offset }
    fun withTextSize(size: Double) = apply { textSize = size }
    fun withTextColor(color: Int) = apply { textColor = ColorUtils.colorToRgbaString(color) }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }
    fun withData(data: JsonElement) = apply { this.data = data }

    internal fun build(id: String): PointAnnotation {
        val at = checkNotNull(point) { "PointAnnotationOptions need a point" }
        return PointAnnotation(id, at).also {
            it.iconImageBitmap = iconImageBitmap
            it.iconImage = iconImage
            it.iconSize = iconSize
            it.iconAnchor = iconAnchor
            it.iconOffset = iconOffset
            it.iconRotate = iconRotate
            it.iconHaloColorString = iconHaloColor
            it.iconHaloWidth = iconHaloWidth
            it.textField = textField
            it.textOffset = textOffset
            it.textSize = textSize
            it.textColorString = textColor
            it.isDraggable = draggable
            it.data = data
        }
    }
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}

fun interface OnPointAnnotationLongClickListener {
    fun onAnnotationLongClick(annotation: PointAnnotation): Boolean
}

interface OnPointAnnotationDragListener {
    fun onAnnotationDragStarted(annotation: Annotation<*>)
    fun onAnnotationDrag(annotation: Annotation<*>)
    fun onAnnotationDragFinished(annotation: Annotation<*>)
}

class PointAnnotationManager internal constructor(mapView: MapView, config: AnnotationConfig?) :
    AnnotationManagerImpl<Point, PointAnnotation, PointAnnotationOptions>(mapView, config, "point") {

    private val clickListeners = LinkedHashSet<OnPointAnnotationClickListener>()
    private val longClickListeners = LinkedHashSet<OnPointAnnotationLongClickListener>()
    private val dragListeners = LinkedHashSet<OnPointAnnotationDragListener>()
    private val layer = SymbolLayer(layerId, sourceId)

    fun addClickListener(listener: OnPointAnnotationClickListener) { clickListeners.add(listener) }
    fun addLongClickListener(listener: OnPointAnnotationLongClickListener) { longClickListeners.add(listener) }
    fun removeLongClickListener(listener: OnPointAnnotationLongClickListener) { longClickListeners.remove(listener) }
    fun addDragListener(listener: OnPointAnnotationDragListener) { dragListeners.add(listener) }
    fun removeDragListener(listener: OnPointAnnotationDragListener) { dragListeners.remove(listener) }

    /** Icons of this manager may overlap other symbols. */
    @set:JvmName("iconAllowOverlap")
    var iconAllowOverlap: Boolean? = null
        set(value) { field = value; value?.let { layer.iconAllowOverlap(it) } }

    fun setIconAllowOverlap(allow: Boolean?) { iconAllowOverlap = allow }

    /** Icons of this manager do not push other symbols away. */
    @set:JvmName("iconIgnorePlacement")
    var iconIgnorePlacement: Boolean? = null
        set(value) { field = value; value?.let { layer.iconIgnorePlacement(it) } }

    /** Labels of this manager may overlap other symbols. */
    @set:JvmName("textAllowOverlap")
    var textAllowOverlap: Boolean? = null
        set(value) { field = value; value?.let { layer.textAllowOverlap(it) } }

    fun setTextAllowOverlap(allow: Boolean?) { textAllowOverlap = allow }

    /** The fonts of this manager's labels. */
    @set:JvmName("textFont")
    var textFont: List<String>? = null
        set(value) { field = value; value?.let { layer.textFont(it) } }

    fun setTextFont(font: List<String>?) { textFont = font }

    override fun build(id: String, options: PointAnnotationOptions) = options.build(id)

    /**
     * The layer reads only icon-image and text-field from the features. Size, anchor, offset,
     * rotation, halo, and text size, color and offset are written into each feature, but the layer
     * does not draw them. The SDK's manager applies each of them per annotation.
     */
    override fun createLayer(layerId: String, sourceId: String): Layer = layer.apply {
        iconImage(Expression.get("icon-image"))
        textField(Expression.get("text-field"))
    }

    override fun addImages() {
        val style = mapView.mapboxMap.style ?: return
        annotations.forEach { annotation ->
            val id = annotation.bitmapImageId ?: return@forEach
            if (style.getStyleImage(id) == null) style.addImage(id, annotation.iconImageBitmap!!)
        }
    }

    /**
     * The hit box is the unrotated icon, scaled by iconSize and shifted by iconOffset. The label
     * and iconRotate are ignored, and with no icon only the anchor pixel itself counts. The SDK
     * instead finds clicked annotations by querying what its layer renders.
     */
    override fun hits(annotation: PointAnnotation, pixel: ScreenCoordinate): Boolean {
        val at = mapView.mapboxMap.pixelForCoordinate(annotation.point)
        val bitmap = annotation.iconImageBitmap
            ?: annotation.iconImage?.let { mapView.mapboxMap.styleImage(it) }
            ?: return pixel == at
        val scale = annotation.iconSize ?: 1.0
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val anchor = annotation.iconAnchor ?: IconAnchor.CENTER
        val left = when (anchor) {
            IconAnchor.TOP_LEFT -> at.x
            IconAnchor.CENTER, IconAnchor.BOTTOM -> at.x - w / 2
        } + (annotation.iconOffset?.getOrNull(0) ?: 0.0) * scale
        val top = when (anchor) {
            IconAnchor.TOP_LEFT -> at.y
            IconAnchor.BOTTOM -> at.y - h
            IconAnchor.CENTER -> at.y - h / 2
        } + (annotation.iconOffset?.getOrNull(1) ?: 0.0) * scale
        return pixel.x in left..(left + w) && pixel.y in top..(top + h)
    }

    override fun dispatchClick(annotation: PointAnnotation) = clickListeners.toList().any { it.onAnnotationClick(annotation) }

    override fun dispatchLongClick(annotation: PointAnnotation) = longClickListeners.toList().any { it.onAnnotationLongClick(annotation) }

    override fun canDrag(annotation: PointAnnotation) = annotation.isDraggable

    override fun dispatchDragStarted(annotation: PointAnnotation) {
        dragListeners.toList().forEach { it.onAnnotationDragStarted(annotation) }
    }

    override fun dispatchDrag(annotation: PointAnnotation, pixel: ScreenCoordinate) {
        annotation.point = mapView.mapboxMap.coordinateInfoForPixel(pixel).coordinate
        refresh()
        dragListeners.toList().forEach { it.onAnnotationDrag(annotation) }
    }

    override fun dispatchDragFinished(annotation: PointAnnotation) {
        dragListeners.toList().forEach { it.onAnnotationDragFinished(annotation) }
    }
}

/** A point annotation manager with its own source and symbol layer. */
fun AnnotationPlugin.createPointAnnotationManager(annotationConfig: AnnotationConfig? = null): PointAnnotationManager =
    register(PointAnnotationManager(mapView, annotationConfig))
