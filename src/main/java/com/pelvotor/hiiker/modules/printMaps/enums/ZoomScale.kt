/*
 * Lists the map scales on offer, each pairing a ratio denominator with a zoom level and width and
 * height values, in declaration order. It also formats the ratio as a short label.
 */
package com.pelvotor.hiiker.modules.printMaps.enums

enum class ZoomScale(val scale: Int, val zoomLevel: Double, val width: Double, val height: Double) {
    SCALE_10000(scale = 10000, zoomLevel = 16.34, width = 2.0, height = 2.74),
    SCALE_20000(scale = 20000, zoomLevel = 15.36, width = 4.0, height = 5.48),
    SCALE_24000(scale = 24000, zoomLevel = 15.09, width = 4.75, height = 5.3),
    SCALE_25000(scale = 25000, zoomLevel = 15.03, width = 5.0, height = 5.5),
    SCALE_50000(scale = 50000, zoomLevel = 14.05, width = 10.0, height = 13.0),
    SCALE_60000(scale = 60000, zoomLevel = 13.78, width = 12.0, height = 15.0),
    SCALE_100000(scale = 100000, zoomLevel = 13.04, width = 19.75, height = 25.5),
    SCALE_250000(scale = 250000, zoomLevel = 11.71, width = 51.5, height = 63.5);

    companion object {
        /**
         * Returns the constants in declaration order, from 1:10k up to 1:250k.
         */
        fun getAllZoomScales(): List<ZoomScale> = entries

    }

    fun toScaleString(): String {
        val kmScale = scale / 1000.0
        // A whole thousand drops its decimals, so 25000 gives 25.0 and then "1:25k". A value such
        // as 2500 would give 2.5 and "1:2.5k".
        val scaleString = if (kmScale % 1 == 0.0) {
            "${kmScale.toInt()}k"
        } else {
            "${kmScale}k"
        }
        return "1:$scaleString"
    }
}
