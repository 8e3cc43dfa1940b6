// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.utils): ColorUtils turns
// Android color ints into the style's color strings and expressions.
package com.mapbox.maps.extension.style.utils

import android.graphics.Color
import com.mapbox.maps.extension.style.expressions.generated.Expression

object ColorUtils {
    /** "rgba(r, g, b, a)" with alpha from 0 to 1. */
    @JvmStatic
    fun colorToRgbaString(color: Int): String =
        "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, ${Color.alpha(color) / 255.0})"

    /** ["rgba", r, g, b, a] of the color. */
    @JvmStatic
    fun colorIntToRgbaExpression(color: Int): Expression = Expression.color(color)
}
