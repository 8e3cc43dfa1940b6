/*
 * Callback the sale banner fires when any of its tappable views is pressed.
 */
package com.pelvotor.hiiker.modules.home.viewholders

interface SalesBannerViewHolderDelegate {

    fun onPurchaseButtonClicked()

}
