// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.layers.generated): the
// layer types the callers build (line, symbol, circle, raster, sky) and their DSL functions. Each
// setter keeps the value under its style-spec property name (see Layer.kt).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.SkyType
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.utils.ColorUtils

class LineLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type get() = "line"

    fun lineColor(color: Int) = apply { setProperty("line-color", ColorUtils.colorToRgbaString(color)) }
    fun lineColor(color: String) = apply { setProperty("line-color", color) }
    fun lineColor(color: Expression) = apply { setProperty("line-color", color) }
    fun lineWidth(width: Double) = apply { setProperty("line-width", width) }
    fun lineOpacity(opacity: Double) = apply { setProperty("line-opacity", opacity) }
    fun lineDasharray(dasharray: List<Double>) = apply { setProperty("line-dasharray", dasharray) }
    fun lineCap(cap: LineCap) = apply { setProperty("line-cap", cap.value) }
}

class SymbolLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type get() = "symbol"

    fun iconImage(image: String) = apply { setProperty("icon-image", image) }
    fun iconImage(image: Expression) = apply { setProperty("icon-image", image) }
    fun iconSize(size: Double) = apply { setProperty("icon-size", size) }
    fun iconColor(color: Int) = apply { setProperty("icon-color", ColorUtils.colorToRgbaString(color)) }
    fun iconAllowOverlap(allow: Boolean) = apply { setProperty("icon-allow-overlap", allow) }
    fun iconIgnorePlacement(ignore: Boolean) = apply { setProperty("icon-ignore-placement", ignore) }
    fun iconPadding(padding: Double) = apply { setProperty("icon-padding", padding) }
    fun textField(text: Expression) = apply { setProperty("text-field", text) }
    fun textSize(size: Double) = apply { setProperty("text-size", size) }
    fun textFont(font: List<String>) = apply { setProperty("text-font", font) }
    fun textColor(color: Int) = apply { setProperty("text-color", ColorUtils.colorToRgbaString(color)) }
    fun textColor(color: String) = apply { setProperty("text-color", color) }
    fun textColor(color: Expression) = apply { setProperty("text-color", color) }
    fun textHaloColor(color: Int) = apply { setProperty("text-halo-color", ColorUtils.colorToRgbaString(color)) }
    fun textHaloColor(color: String) = apply { setProperty("text-halo-color", color) }
    fun textHaloWidth(width: Double) = apply { setProperty("text-halo-width", width) }
    fun textHaloBlur(blur: Double) = apply { setProperty("text-halo-blur", blur) }
    fun textAllowOverlap(allow: Boolean) = apply { setProperty("text-allow-overlap", allow) }
    fun textIgnorePlacement(ignore: Boolean) = apply { setProperty("text-ignore-placement", ignore) }
    fun textMaxWidth(width: Double) = apply { setProperty("text-max-width", width) }
    fun textLineHeight(height: Double) = apply { setProperty("text-line-height", height) }
    fun textAnchor(anchor: TextAnchor) = apply { setProperty("text-anchor", anchor.value) }
    fun textRadialOffset(offset: Double) = apply { setProperty("text-radial-offset", offset) }
    fun textOffset(offset: List<Double>) = apply { setProperty("text-offset", offset) }
    fun symbolPlacement(placement: SymbolPlacement) = apply { setProperty("symbol-placement", placement.value) }
    fun symbolSpacing(spacing: Double) = apply { setProperty("symbol-spacing", spacing) }
    fun symbolSortKey(key: Double) = apply { setProperty("symbol-sort-key", key) }
}

class CircleLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type get() = "circle"

    fun circleColor(color: Expression) = apply { setProperty("circle-color", color) }
    fun circleRadius(radius: Double) = apply { setProperty("circle-radius", radius) }
    fun circleStrokeColor(color: Int) = apply { setProperty("circle-stroke-color", ColorUtils.colorToRgbaString(color)) }
    fun circleStrokeWidth(width: Double) = apply { setProperty("circle-stroke-width", width) }
}

class RasterLayer(override val layerId: String, override val sourceId: String) : Layer() {
    override val type get() = "raster"
}

class SkyLayer(override val layerId: String) : Layer() {
    override val type get() = "sky"
    override val sourceId: String? get() = null

    fun skyType(skyType: SkyType) = apply { setProperty("sky-type", skyType.value) }
    fun skyAtmosphereSun(sun: List<Double>) = apply { setProperty("sky-atmosphere-sun", sun) }
    fun skyAtmosphereSunIntensity(intensity: Double) = apply { setProperty("sky-atmosphere-sun-intensity", intensity) }
}

/** A line layer set up by [block]. */
fun lineLayer(layerId: String, sourceId: String, block: LineLayer.() -> Unit): LineLayer = LineLayer(layerId, sourceId).apply(block)

/** A symbol layer set up by [block]. */
fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayer.() -> Unit): SymbolLayer = SymbolLayer(layerId, sourceId).apply(block)

/** A circle layer set up by [block]. */
fun circleLayer(layerId: String, sourceId: String, block: CircleLayer.() -> Unit): CircleLayer = CircleLayer(layerId, sourceId).apply(block)
