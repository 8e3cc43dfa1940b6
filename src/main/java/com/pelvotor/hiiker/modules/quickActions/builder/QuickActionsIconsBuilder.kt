/*
 * Supplies the fixed, ordered list of drawable resource IDs offered as quick action icons, and
 * builds a new list on each call.
 */
package com.pelvotor.hiiker.modules.quickActions.builder

import com.pelvotor.hiiker.R

class QuickActionsIconsBuilder {

    fun getQuickActionIconsList(): List<Int> {
        // Holds 13 IDs in a fixed order, so a given index maps to the same icon on every call.
        return listOf(
            R.drawable.ic_quick_action,
            R.drawable.icon_plan_hike,
            R.drawable.record_icon,
            R.drawable.icon_cloud_upload,
            R.drawable.icon_search,
            R.drawable.ic_measurement_tool,
            R.drawable.ic_fingerprint,
            R.drawable.ic_options,
            R.drawable.ic_happy_face,
            R.drawable.hiiker_white_icon,
            R.drawable.ic_print,
            R.drawable.ic_view_password,
            R.drawable.ic_live_locator
        )
    }
}
