/*
 * Logs a downloaded activity against the current curated trail.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

internal suspend fun CuratedTrailOverviewFragment.recordGpxDownloadActivity() {
        // The trail overview must already be loaded: a null value or id makes the !! throw before
        // anything is logged.
        HiikerActivityHelper.createHiikerActivity(
            trackableId = viewModel.trailOverview.value?.id!!,
            activityAction = HiikerActivityAction.downloaded,
            activityItem = HiikerActivityItem.curatedTrail
        )
    }
