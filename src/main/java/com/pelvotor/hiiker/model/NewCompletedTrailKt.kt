/*
 * Extension helpers that summarise a user's completed trails as a collection item titled
 * "Completed Trails", a total distance with a unit, and an Everest count. The distance and Everest
 * helpers suspend because they look the trails up by name through AppServices.
 */
package com.pelvotor.hiiker.model

import android.app.Activity
import com.shared.core.data.AppServices
import com.shared.core.data.UserDefaultsRepository
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import com.pelvotor.hiiker.model.trail.toNumberOfEverests
import com.pelvotor.hiiker.model.trail.toTrailDistance
import kotlin.math.roundToInt

fun Array<NewCompletedTrail>.toTrailCollection(): TrailCollectionItem {
    return TrailCollectionItem("Completed Trails", this.toTrailNames())
}

fun Array<NewCompletedTrail>.toTrailNames(): List<String> {
    val tn = arrayListOf<String>()
    this.forEach {
        tn.add(it.trailName)
    }
    return tn
}

suspend fun Array<NewCompletedTrail>.toTrailDistances(activity: Activity): String {
    val dis = AppServices.getInstance(activity.application).trailsNamed(this.toTrailNames()).toTrailDistance()
    // The distance is rounded to the nearest whole number, so 12.6 becomes "13", followed by the
    // metric or imperial unit string.
    return if (UserDefaultsRepository(activity.application).isMetric()) {
        "${dis.roundToInt()}${METRIC_UNIT.km}"
    } else {
        "${dis.roundToInt()}${IMPERIAL_UNIT.miles}"
    }
}

suspend fun Array<NewCompletedTrail>.toNumberOfEverest(activity: Activity): String {
    val trails = AppServices.getInstance(activity.application).trailsNamed(this.toTrailNames())
    val numberOfEverests = trails.toNumberOfEverests(activity.application)
    return numberOfEverests.toString()
}

/**
 * Produces the same result as the Array version, but for a List.
 */
fun List<NewCompletedTrail>.toTrailCollectionItem(): TrailCollectionItem {
    return TrailCollectionItem("Completed Trails", this.map { it.trailName })
}
