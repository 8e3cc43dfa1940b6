/*
 * Callbacks the quick action list sends to its host screen.
 */
package com.pelvotor.hiiker.modules.quickActions.viewholders

import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList

interface QuickActionListViewHolderDelegate {
    fun actionSelected(quickAction: QuickActionList)
    fun openPurchasePage()
}
