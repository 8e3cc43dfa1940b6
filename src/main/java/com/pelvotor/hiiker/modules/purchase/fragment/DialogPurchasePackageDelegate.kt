/*
 * Callbacks for purchase success, promo redemption, and requests to show the privacy policy or
 * terms.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

interface DialogPurchasePackageDelegate {

    fun dialogPurchasePackagePurchaseSuccess()

    fun dialogPurchasePromoCodeRedeemed()

    fun dialogPurchasePackageShowPrivacy()

    fun dialogPurchasePackageShowTerms()
}
