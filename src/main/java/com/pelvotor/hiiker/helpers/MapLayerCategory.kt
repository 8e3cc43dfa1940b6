package com.pelvotor.hiiker.helpers

/**
 * The bands LayerRegistry stacks its layers in, lowest first: raster and data overlays right over
 * the base style, then lines and outlines, then markers and labels, then what must stay on top.
 * Within one band a layer's z orders it.
 */
enum class MapLayerCategory(val rank: Int) {
    /**
     * Each band has a distinct rank, so two bands never share a level.
     */
    Overlays(0),
    BaseAnnotations(1),
    Annotations(2),
    Top(3)
}
