/*
 * Receives the tab a user picks in the overview tab list.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs

interface OverviewTabsAdapterDelegate {
    fun overviewTabsAdapterTabSelected(tab: OverviewTabs)
}
