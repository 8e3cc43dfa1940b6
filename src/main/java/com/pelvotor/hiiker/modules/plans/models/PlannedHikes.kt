/*
 * Holds one planned hike, typed partly with the generated GetPtv2PlannedTrailByIdQuery classes.
 * Date fields stay untyped as Any? and are turned into dates only on demand, through
 * RailsDateUtility and their string form.
 */
package com.pelvotor.hiiker.modules.plans.models

import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.helpers.RailsDateUtility

/**
 * Only id, clientId, title, staticMapImage and elevationGain lack defaults and must always be
 * passed. The visibility defaults differ: public starts true, isUserPublic starts false.
 */
data class PlannedHikes(
    var id: String,
    var clientId: String,
    var title: String?,
    var staticMapImage: String?,
    var createdAt: Any? = null,
    var updatedAt: Any? = null,
    var distanceMeters: Int? = null,
    var time: Int? = null,
    var shareableLink: String? = null,
    var elevationGain: Int?,
    var featureCollection: Any? = null,
    var address: String? = null,
    var userName: String? = null,
    var public: Boolean = true,
    var description: String? = null,
    var plannedToHikeOn: Any? = null,
    var imagesList: ArrayList<GetPtv2PlannedTrailByIdQuery.Image> = arrayListOf(),
    var trail: GetPtv2PlannedTrailByIdQuery.Trail? = null,
    var originalPlannedTrail: GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail? = null,
    var originalRecordedTrail: GetPtv2PlannedTrailByIdQuery.Recording? = null,
    var defaultPrintMaps: GetPtv2PlannedTrailByIdQuery.DefaultPrintMap? = null,
    var publicUserId:String? = null,
    var slug: String? = null,
    var isUserPublic: Boolean? = false,
    var bodyLocale: String? = null
) {
    /**
     * The safe call hands getDate a null for a missing updatedAt, not the text "null".
     */
    fun toUpdatedAtDate() = RailsDateUtility.getDate(updatedAt?.toString())
    /**
     * Same conversion for plannedToHikeOn.
     */
    fun toPlannedHikesOnDate() = RailsDateUtility.getDate(plannedToHikeOn?.toString())
}
