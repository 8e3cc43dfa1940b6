/*
 * Callback for opening the purchase page from a Pro upsell.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

interface TrailOverviewProUpsellDelegate {
    fun trailOverviewProUpsellDelegateOpenPurchasePage()
}
