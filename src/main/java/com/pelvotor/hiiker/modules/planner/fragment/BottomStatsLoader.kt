package com.pelvotor.hiiker.modules.planner.fragment

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.distance
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.toElevationGainMeters
import com.pelvotor.hiiker.extensions.toElevationLossMeters
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The planner's bottom stats for the route drawn so far: its distance, climb, descent and the
 * estimated hike time, worked out on the caller's dispatcher and shown on the main thread.
 */
internal suspend fun computeBottomStats(featureCollection: FeatureCollection, fragment: PlannerFragment) {
    // Everything up to the time estimate runs on the caller's dispatcher. Only the view writes
    // below switch to the main thread, because views may only be touched there.
    val points = featureCollection.allPointsOnLine()
    val distanceMeters = points.distance()
    val upMeters = points.toElevationGainMeters()
    val downMeters = points.toElevationLossMeters()
    // The time estimate uses only distance and climb. Descent is shown to the user but does not
    // feed into it.
    val minutes = TrailTimeHelper.getHikeTimeFromDistanceAndElevation(distanceMeters, upMeters)
    withContext(Dispatchers.Main) {
        val measurementPref = fragment.measurementPref
        fragment.binding.textViewDistance.text =
            measurementPref.meter().smallUnitFormatted(measurementPref, distanceMeters, true)
        fragment.binding.textViewUp.text = measurementPref.meter().smallUnitFormatted(measurementPref, upMeters)
        fragment.binding.textViewDown.text = measurementPref.meter().smallUnitFormatted(measurementPref, downMeters)
        fragment.binding.textViewTime.text = minutes.formattedTimeFromMinutes()
    }
}
