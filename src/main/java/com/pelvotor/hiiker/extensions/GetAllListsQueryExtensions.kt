/*
 * Parses a trail list's createdAt value into a Date.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.helpers.RailsDateUtility

import java.util.Date

public fun GetTrailListsQuery.TrailList.toCreatedAtDate(): Date {
    // The !! throws a NullPointerException whenever getDate returns null.
    return RailsDateUtility.getDate(this.createdAt?.toString())!!
}
