/*
 * Logs a viewed action for the loaded recording through the activity helper and suspends until it
 * returns.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

internal suspend fun RecordingOverviewFragment.recordViewedActivity() {
    // A null recording or id is sent as the text null.
    HiikerActivityHelper.createHiikerActivity(
        trackableId = "${viewModel.recording.value?.id}",
        activityAction = HiikerActivityAction.viewed,
        activityItem = HiikerActivityItem.recording
    )
}
