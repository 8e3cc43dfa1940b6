package com.pelvotor.hiiker.modules.purchase.fragment

import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.extensions.getCustomerInfoWith
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.isProPlus
import kotlinx.coroutines.delay

// After a short delay, refreshes the customer info and closes the dialog once Pro Plus is active.
internal suspend fun DialogFragmentPurchasePage.confirmPurchase(selectedPackage: Package) {
    delay(3000)

    // hideLoading runs for every customer info result, before the Pro Plus check.
    Purchases.sharedInstance.getCustomerInfoWith(true) { customerInfo ->
        hideLoading()
        with(customerInfo) {
            // isStateSaved is true once the fragment has saved its instance state; then nothing is
            // logged or dismissed.
            if (isProPlus && !isStateSaved) {
                // amountMicros is the price in millionths of the currency unit, so 4.99 is passed
                // as 4990000.
                logFacebookPurchaseEvent(
                    selectedPackage.identifier,
                    selectedPackage.product.price.amountMicros,
                    selectedPackage.product.price.currencyCode
                )
                dismissDialogOnSuccess()
            }
        }
    }
}
