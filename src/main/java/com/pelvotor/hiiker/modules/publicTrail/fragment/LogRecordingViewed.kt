/*
 * Records a viewed activity for a shared recording through HiikerActivityHelper, suspending until
 * that call returns.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import com.pelvotor.hiiker.GetSharedRecordingQuery
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.helpers.HiikerActivityHelper

/**
 * Unlike the planned-trail logger, this one converts the id with toString() instead of asserting
 * that it is not null.
 */
internal suspend fun logRecordingViewed(slug: GetSharedRecordingQuery.RecordingBySlug) {
    HiikerActivityHelper.createHiikerActivity(
        slug.id.toString(),
        HiikerActivityAction.viewed,
        HiikerActivityItem.recording
    )
}
