/*
 * Callback that receives a built point annotation together with the live locator session it was
 * made for.
 */
package com.pelvotor.hiiker.helpers

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorActiveSession

interface CustomUserMarkerCreatorDelegate {
    fun setCustomMarker(symbol: PointAnnotationOptions?, liveLocator: LiveLocatorActiveSession?)
}
