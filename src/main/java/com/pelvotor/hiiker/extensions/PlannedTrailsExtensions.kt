/*
 * Adapts generated planned-trail query results for the app. Date fields are parsed into Date
 * values through RailsDateUtility. Search and public results are mapped onto the
 * GetAllPtv2PlannedTrailsQuery trail type, so one trail model can serve every list.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetPublicPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.SearchPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.helpers.RailsDateUtility

import java.util.Date

fun GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming.toPlannedHikesOnDate(): Date {
    // The !! throws a NullPointerException whenever getDate returns null, so callers need a field
    // that is set and parsable.
    return RailsDateUtility.getDate(this.plannedToHikeOn?.toString())!!
}

fun GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail.toUpdatedAtDate(): Date {
    return RailsDateUtility.getDate(this.updatedAt?.toString())!!
}

fun GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail.toCreatedAtDate(): Date {
    return RailsDateUtility.getDate(this.createdAt?.toString())!!
}

fun SearchPtv2PlannedTrailsQuery.Ptv2PlannedTrailsTextSearch.toPtv2PlannedTrail(): GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail {
    // A missing distance or elevation becomes 0, and three constructor slots that the search
    // result lacks are passed as null.
    return GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail(
        this.id,
        this.title,
        this.createdAt,
        this.updatedAt,
        this.clientId,
        this.thumbnailUrl,
        this.distanceMeters ?: 0,
        this.elevationGainMeters ?: 0,
        null,
        null,
        null,
        this.calculatedDurationMinutes
    )
}

fun GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic.toPtv2PlannedTrail(): GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail {
    return GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail(
        this.id,
        this.title,
        this.createdAt,
        this.updatedAt,
        this.clientId,
        this.thumbnailUrl,
        this.distanceMeters ?: 0,
        this.elevationGainMeters ?: 0,
        null,
        this.obfuscatedSlug,
        null,
        this.calculatedDurationMinutes
    )
}
