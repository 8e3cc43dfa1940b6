package com.pelvotor.hiiker.helpers

/**
 * The band a layer registered with LayerRegistry is drawn in; a higher rank draws above a lower
 * one (within a band, the layer's z decides): map overlays, then the base annotations (lines and
 * areas), then the annotations (markers), then what stays on top.
 */
enum class MapLayerCategory(val rank: Int) {
    Overlays(0),
    BaseAnnotations(1),
    Annotations(2),
    Top(3)
}
