/*
 * Records a viewed activity for a shared planned trail through HiikerActivityHelper, suspending
 * until that call returns.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import com.pelvotor.hiiker.GetSharedPlanQuery
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

/**
 * The plan id must not be null, or the non-null assertion throws before any activity is created.
 */
internal suspend fun logPlannedTrailViewed(plan: GetSharedPlanQuery.Ptv2PlannedTrailBySlug) {
    HiikerActivityHelper.createHiikerActivity(
        plan.id!!,
        HiikerActivityAction.viewed,
        HiikerActivityItem.plannedTrail
    )

}
