/*
 * Logs a downloaded action for the loaded recording through the activity helper, suspending until
 * it returns.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

internal suspend fun RecordingOverviewFragment.recordDownloadedActivity() {
    // A null recording or id becomes the literal text null here.
    HiikerActivityHelper.createHiikerActivity(
        trackableId = "${viewModel.recording.value?.id}",
        activityAction = HiikerActivityAction.downloaded,
        activityItem = HiikerActivityItem.recording
    )
}
