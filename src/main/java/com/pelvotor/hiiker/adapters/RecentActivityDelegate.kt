/*
 * Receives taps on a recent activity row and on the see-all control.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.GetRecentActivityQuery

interface RecentActivityDelegate {
    fun recentActivityClicked(recentActivity: GetRecentActivityQuery.ActivityItem)
    fun seeAllRecentActivityTapped()
}
