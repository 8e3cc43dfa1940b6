/*
 * Logs a deleted action for the loaded recording through the activity helper, suspending until
 * that call returns.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

internal suspend fun RecordingOverviewFragment.recordDeletedActivity() {
    // A null recording or id is interpolated as the text null.
    HiikerActivityHelper.createHiikerActivity(
        trackableId = "${viewModel.recording.value?.id}",
        activityAction = HiikerActivityAction.deleted,
        activityItem = HiikerActivityItem.recording
    )
}
