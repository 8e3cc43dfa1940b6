// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.plugin.attribution): the attribution plugin
// keeps whether it is shown and the dialog manager that shows the attributions; nothing is drawn.
package com.mapbox.maps.plugin.attribution

import android.content.Context
import com.mapbox.maps.MapView

/** Which attributions to list (all of them). */
class AttributionParserConfig

/** One attribution of the map's sources: its title and link. */
data class Attribution(val title: String, val url: String)

/** The attributions of the map's sources. */
interface MapAttributionDelegate {
    fun parseAttributions(context: Context, config: AttributionParserConfig): List<Attribution>
}

/** Shows the map's attributions. */
interface AttributionDialogManager {
    fun showAttribution(mapAttributionDelegate: MapAttributionDelegate)
    fun onStop()
}

class AttributionPlugin internal constructor() {
    var enabled = true
    var customAttributionDialogManager: AttributionDialogManager? = null
}

/** The attribution plugin of the map view. */
val MapView.attribution: AttributionPlugin get() = attributionPlugin
