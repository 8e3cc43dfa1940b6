/*
 * Converts the optional calculated duration in minutes into whole seconds for each planned-trail
 * type returned by the GraphQL queries and the save mutation. Each type gets its own identical
 * extension.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetPublicPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.GetUpcomingHikesQuery
import com.pelvotor.hiiker.SaveCuratedTrailAsPlanMutation
import com.pelvotor.hiiker.SearchPtv2PlannedTrailsQuery

fun GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail.minutesToSeconds(): Int {
    // A null duration gives 0, so callers cannot tell a missing duration from a zero one. For
    // example, 45 minutes gives 2700 seconds. The Int product overflows above 35,791,394 minutes.
    // The same rules hold for every function below.
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}

fun GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById.minutesToSeconds(): Int {
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}

fun GetSharedPlanQuery.Ptv2PlannedTrailBySlug.minutesToSeconds(): Int {
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}

fun SaveCuratedTrailAsPlanMutation.CopyCuratedTrailToPtv2PlannedTrail.minutesToSeconds(): Int {
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}

fun GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming.minutesToSeconds(): Int {
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}

fun SearchPtv2PlannedTrailsQuery.Ptv2PlannedTrailsTextSearch.minutesToSeconds(): Int {
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}

fun GetPublicPtv2PlannedTrailsQuery.Ptv2PlannedTrailsPublic.minutesToSeconds(): Int {
    return (this.calculatedDurationMinutes?.times(60)) ?: 0
}
