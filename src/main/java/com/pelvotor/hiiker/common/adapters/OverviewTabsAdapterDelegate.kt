/*
 * Callback fired when the user picks a different overview tab.
 */
package com.pelvotor.hiiker.common.adapters

import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs

interface OverviewTabsAdapterDelegate {
    fun overviewTabsAdapterTabSelected(tab: OverviewTabs)
}
