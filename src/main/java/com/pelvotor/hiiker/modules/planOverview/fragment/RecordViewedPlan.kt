/*
 * Logs that the given planned trail was viewed. Because it is a suspend function, callers must run
 * it inside a coroutine.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

suspend fun recordViewedPlan(plan: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
    HiikerActivityHelper.createHiikerActivity(
        plan.id!!,
        HiikerActivityAction.viewed,
        HiikerActivityItem.plannedTrail,
    )
}
