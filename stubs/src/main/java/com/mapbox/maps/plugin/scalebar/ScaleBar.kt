// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.scalebar): the scale bar plugin keeps
// its settings; nothing is drawn.
package com.mapbox.maps.plugin.scalebar

import android.graphics.Color
import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
    var height = 2f
    var showTextBorder = true
    var textColor = Color.BLACK
    var textSize = 8f
    var textBorderWidth = 2f
    var borderWidth = 2f
    var marginLeft = 4f
    var marginTop = 4f
    var isMetricUnits = true
}

/** The scale bar plugin of the map view. */
val MapView.scalebar: ScaleBarPlugin get() = scaleBarPlugin
