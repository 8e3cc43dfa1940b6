package com.pelvotor.hiiker.model

/***
 * Container class for PurchasePage UI
 */
data class PurchasePageModel(
    var type: PurchasePageType,
    var data: Any? = null
)
