// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.compass): the compass plugin keeps
// its settings and click listeners; nothing is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

fun interface OnCompassClickListener {
    fun onCompassClick()
}

class CompassPlugin internal constructor() {
    var enabled = true
    var marginTop = 4f
    var marginRight = 4f

    internal val clickListeners = LinkedHashSet<OnCompassClickListener>()

    /**
     * Never called here: this stub draws no compass to tap, unlike the SDK.
     */
    fun addCompassClickListener(listener: OnCompassClickListener) {
        clickListeners.add(listener)
    }
}

/** The compass plugin of the map view. */
val MapView.compass: CompassPlugin get() = compassPlugin
