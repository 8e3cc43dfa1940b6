package com.pelvotor.hiiker.modules.curatedTrailOverview.builder

/**
 * What an overview button does. Each overview handles only the types its builder list holds
 * (the recording overview lists its types without an else branch), so these are objects of one
 * open set rather than an enum.
 */
abstract class OverviewButtonType private constructor() {
    /**
     * Only these nested objects can call the private constructor. They compare by identity, so
     * when branches match them directly.
     */
    object DownloadOffline : OverviewButtonType()
    object TrailStages : OverviewButtonType()
    object WhereToStay : OverviewButtonType()
    object Directions : OverviewButtonType()
    object RecordTrail : OverviewButtonType()
    object ExportGPX : OverviewButtonType()
    object CustomizeTrail : OverviewButtonType()
    object PrintMap : OverviewButtonType()
    object Preview : OverviewButtonType()
    object Share : OverviewButtonType()
    object StartNavigation : OverviewButtonType()
}
