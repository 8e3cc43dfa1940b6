/*
 * Logs a "downloaded" planned-trail activity for the currently loaded plan, in a coroutine bound
 * to the fragment's lifecycle.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import kotlinx.coroutines.launch

fun PlanOverviewFragment.recordDownloadedPlan() {
    lifecycleScope.launch {
        // With no plan loaded, this yields the string "null" rather than a null id.
        val id = (viewModel.plannedHike.value)?.id.toString()

        HiikerActivityHelper.createHiikerActivity(
            id,
            HiikerActivityAction.downloaded,
            HiikerActivityItem.plannedTrail,
        )
    }
}
