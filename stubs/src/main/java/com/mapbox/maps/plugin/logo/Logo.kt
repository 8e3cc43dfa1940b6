// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.logo): the logo plugin keeps whether
// it is shown; nothing is drawn.
package com.mapbox.maps.plugin.logo

import com.mapbox.maps.MapView

class LogoPlugin internal constructor() {
    var enabled = true
}

/** The logo plugin of the map view. */
val MapView.logo: LogoPlugin get() = logoPlugin
