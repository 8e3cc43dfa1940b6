/*
 * Callbacks for choosing a trail to record: by trail id, a recorded trail, or a planned hike, the
 * last two with their row position.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.models.PlannedHikes

interface TrailsForRecordingDelegate {
    fun onTrailSelected(trailId: String)
    fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int)
    fun onPlannedTrailSelected(plan: PlannedHikes, position: Int)
}
