/*
 * Callbacks a recent-activity list sends: a tapped item, and the see-all action.
 */
package com.pelvotor.hiiker.modules.recentActivity.adapter

import com.pelvotor.hiiker.GetRecentActivityQuery

interface RecentActivityDelegate {
    fun recentActivityClicked(recentActivity: GetRecentActivityQuery.ActivityItem)
    fun seeAllRecentActivityTapped()
}
