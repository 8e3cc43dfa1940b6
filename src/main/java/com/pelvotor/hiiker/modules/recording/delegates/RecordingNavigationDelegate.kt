/*
 * Lists the navigation requests the recording screen hands off to an implementer, from planning a
 * route at a map point to opening the live locator.
 */
package com.pelvotor.hiiker.modules.recording.delegates

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum

interface RecordingNavigationDelegate {
    fun planRoute(point: Point)
    fun openWeatherSettingsPage(overlays: OverlaysEnum)
    fun openStreetView(lat: Double, lon: Double)
    fun openBlogOnRecordingPage(blogUrl: String)
    fun openQuickActionSettings()
    fun navigateToLiveLocator(obfuscatedId: String)
}
