/*
 * Converts recording fields for display, turning distance from meters into kilometers and
 * createdAt into a Date.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.helpers.RailsDateUtility

import java.util.Date

/**
 * A null distance counts as 0.0, so 2500 meters gives 2.5 and a missing value gives 0.0.
 */
public fun GetAllRecordedTrailsQuery.Recording.convertMetersDistanceToKm(): Double {
    return (this.distanceMeters?.toDouble() ?: 0.0) / 1000
}

public fun GetAllRecordedTrailsQuery.Recording.toCreatedAtDate(): Date {
    return RailsDateUtility.getDate(this.createdAt?.toString())!!
}

/**
 * Follows the same null-as-zero rule, but takes a plain Double.
 */
public fun convertMetersDistanceToKm(distance: Double?): Double {
    return (distance ?: 0.0) / 1000
}
