/*
 * Declares the callbacks a planned-hikes list sends out: a long press on a cell with its position,
 * a delete request carrying a flag, and a tap on a plan.
 */
package com.pelvotor.hiiker.modules.plans.adapter

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery

interface PlannedHikesAdapterDelegate {
    fun onCellLongTappedPlannedHikesAdapter(
        plannedTrailCellModel: PlannedTrailCellModel,
        position: Int
    )

    fun deletePlannedHikeTapped(
        plannerModel: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
        position: Int,
        delete: Boolean
    )

    fun plannedHikesAdapterPlanTapped(
        plannerModel: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail
    )

}
