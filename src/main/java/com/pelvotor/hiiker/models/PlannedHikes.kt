/*
 * Holds one planned hike's fields, including loosely typed timestamps and nested query result
 * objects, and turns the stored timestamps into Date values through RailsDateUtility.
 */
package com.pelvotor.hiiker.models

import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.helpers.RailsDateUtility
import java.util.Date

/**
 * Every property is a mutable var, and as a data class its equality and hash use all constructor
 * properties, so mutating an instance kept in a hashed collection changes its hash.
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
    var geoJson: GeoJson? = null,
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
    var publicUserId: String? = null,
    var slug: String? = null,
    var isUserPublic: Boolean? = false
) {
    fun toUpdatedAtDate(): Date? {
        // The untyped value becomes text via toString before parsing; a null updatedAt reaches
        // getDate as null.
        return RailsDateUtility.getDate(this.updatedAt?.toString())
    }

    fun toPlannedHikesOnDate(): Date? {
        // Same path as toUpdatedAtDate, applied to plannedToHikeOn.
        return RailsDateUtility.getDate(this.plannedToHikeOn?.toString())
    }
}
