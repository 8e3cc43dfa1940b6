/*
 * Marks the kind of source an offline download came from.
 */
package com.pelvotor.hiiker.modules.mapStyles.enums

enum class OfflineDownloadsType {
    curatedTrail,
    plannedTrail,
    trackedTrail,
    customRegion,
    Parks
}
