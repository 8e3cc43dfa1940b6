/*
 * Switches the special offer on and rebuilds the list when given true; false changes nothing, and
 * a null or non-Boolean argument makes the cast throw.
 */
package com.pelvotor.hiiker

import java.lang.ref.WeakReference

class SpecialOfferChecker(val weakSelf: WeakReference<PurchasePageRecycler>) : (Any?)->Unit {
    override fun invoke(specialOfferActive: Any?) {
        // show discount price
        if (specialOfferActive as Boolean) {
            weakSelf.get()?.specialOfferActive = true
            weakSelf.get()?.populateModels()
        }
    }
}
