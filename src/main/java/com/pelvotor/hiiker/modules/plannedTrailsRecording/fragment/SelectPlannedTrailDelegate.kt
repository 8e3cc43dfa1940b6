/*
 * Callbacks for choosing how a recording starts: with no route, from a planned trail, from a
 * tracked recording, or from a nearby trail's slug.
 */
package com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery

interface SelectPlannedTrailDelegate {
    fun startWithoutRoute()
    fun plannedTrailSelected(plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail)
    fun trackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording)
    fun nearbyTrailSelected(slug:String)
}
