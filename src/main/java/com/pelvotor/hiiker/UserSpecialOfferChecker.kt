/*
 * Runs the same steps for the signed-in user's offer check: true sets specialOfferActive and
 * redraws, false changes nothing, and a null or non-Boolean argument throws at the cast.
 */
package com.pelvotor.hiiker

import java.lang.ref.WeakReference

class UserSpecialOfferChecker(val weakSelf: WeakReference<PurchasePageRecycler>) : (Any?)->Unit{
    override fun invoke(specialOfferActive: Any?) {
        // show discount price
        if (specialOfferActive as Boolean) {
            weakSelf.get()?.specialOfferActive = true
            weakSelf.get()?.populateModels()
        }
    }
}
