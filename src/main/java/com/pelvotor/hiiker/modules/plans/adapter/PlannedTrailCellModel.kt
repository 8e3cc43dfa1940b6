/*
 * Describes one list row: its cell type, the plan it shows, and whether it is selected. The search
 * row built by PlansAdapter leaves the plan null.
 */
package com.pelvotor.hiiker.modules.plans.adapter

import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType

data class PlannedTrailCellModel(
    var type: RecordedPlannedTrailCellType,
    var plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail? = null,
    var selected: Boolean = false
)
