// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.localization): localizeLabels
// makes the style's symbol layers that show a "name" property show "name_<language>" first.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.MapboxStyleManager
import java.util.Locale

/** Labels read "name_<language of locale>", falling back to "name". */
fun MapboxStyleManager.localizeLabels(locale: Locale) = localizeStyleLabels(locale)
