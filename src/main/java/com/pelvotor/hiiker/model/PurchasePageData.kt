package com.pelvotor.hiiker.model

import com.android.billingclient.api.SkuDetails

/**
 * Container class for PurchasePage UI
 */
data class PurchasePageData(
    var models: ArrayList<PurchasePageModel> = ArrayList()
){
    /**
     * Fills the first PurchaseButton or SpecialOffer row with the options. It may also insert one
     * trail-purchase row before Chat, so calling it twice adds a second row.
     */
    fun addProductsToPurchaseButtons(purchaseOptionsModel: PurchaseOptionsModel){
        // update corresponding buttons
        val buttonIndex = models.indexOfFirst { it.type == PurchasePageType.PurchaseButton ||  it.type == PurchasePageType.SpecialOffer}
        // If no such row exists, indexOfFirst returns -1 and this throws.
        this.models[buttonIndex].data = purchaseOptionsModel

        // If there is a trail purchase, add a trail purchase button before the chat button
        if(purchaseOptionsModel.trailPurchase != null) {
            // A missing Chat row yields -1, and add(-1, ...) throws. Any rows after Chat shift
            // down by one.
            val chatButtonIndex = models.indexOfFirst { it.type == PurchasePageType.Chat }
            models.add(chatButtonIndex, PurchasePageModel(PurchasePageType.TrailPurhcaseButton, purchaseOptionsModel))
        }
    }
}

/**
 * Extensions
 */
fun List<SkuDetails>.getProduct(productID: String): SkuDetails? =
    this.firstOrNull { it.c() == productID }
