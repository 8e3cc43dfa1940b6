/*
 * Declares the callbacks an implementer must provide. Most are no-argument notifications; a few
 * carry a trail, a live-locator id, a URL or a map Point. It repeats RecordingBlogsDelegate's two
 * methods without extending it, so one class implementing both satisfies them with one pair of
 * bodies.
 */
package com.pelvotor.hiiker.modules.recordingParent.delegates

import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType

interface RecordingChildDelegate {
    fun setTrailData(trail: GetTrailQuery.TrailByUrl)

    fun recordingChildMapReady()

    fun recordingResumeTapped()
    fun openPurchasePage()

    fun openBatterySettings()

    fun navigateToLiveLocator (obfuscatedId: String)

    fun openRecordingBlog ()

    fun openWaypointsBlog ()

    fun openLiveLocatorBlog ()

    fun recordingFinishTapped()

    fun recordingPauseTapped()

    fun openRecordingOptions()

    /**
     * Overrides inherit these defaults and cannot redeclare them, so callers who omit arguments
     * get customRegion, null ids and 3D off.
     */
    fun openMapStyles(
        mapStyleV3DownloadType: OfflineDownloadsType = OfflineDownloadsType.customRegion,
        trailId: String? = null,
        title: String? = null,
        is3DEnabled: Boolean = false
    )

    fun mapLayersInfoPage(url: String)

    fun planTrailFromWaypoint(waypoint: Point)

    fun recordingChildReady()

    fun recordingBackTapped()

    fun recordingStartTapped()

}
