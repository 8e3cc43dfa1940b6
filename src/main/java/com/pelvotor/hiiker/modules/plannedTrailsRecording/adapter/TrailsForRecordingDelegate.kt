/*
 * Callbacks a trail list uses to report a chosen planned trail or recording with its position, or
 * a trail by id.
 */
package com.pelvotor.hiiker.modules.plannedTrailsRecording.adapter

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery

interface TrailsForRecordingDelegate {
    fun onPlannedTrailSelected(plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail, position: Int)
    fun onTrackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording, position: Int)
    fun onTrailSelected(trailId: String)
}
