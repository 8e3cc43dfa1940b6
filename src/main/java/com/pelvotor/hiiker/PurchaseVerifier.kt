/*
 * Finishes the purchase page with RESULT_OK once the repository reports a valid purchase for its
 * trail; a collected activity counts as not valid.
 */
package com.pelvotor.hiiker

import android.app.Activity
import java.lang.ref.WeakReference

class PurchaseVerifier(val weakSelf: WeakReference<PurchasePageRecycler>) : ()->Unit {
    override fun invoke() {
        val valid = weakSelf.get()?.purchaseRepository?.purchaseIsValid(weakSelf.get()?.trailName ?: "") ?: false

        if (valid) {
            weakSelf.get()?.setResult(Activity.RESULT_OK)
            weakSelf.get()?.finish()
        }
    }
}
