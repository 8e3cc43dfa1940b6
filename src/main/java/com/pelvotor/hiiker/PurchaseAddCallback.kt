/*
 * Receives a purchase and ignores null. Otherwise it inserts the purchase at the top of the
 * adapter's list and refreshes the whole list; if the activity is gone, both steps do nothing.
 */
package com.pelvotor.hiiker

import com.pelvotor.hiiker.model.HiikerPurchase
import java.lang.ref.WeakReference

class PurchaseAddCallback(private val recyclerRef: WeakReference<PurchasesListRecycler>) :
    (HiikerPurchase?) -> Unit {
    override fun invoke(purchase: HiikerPurchase?) {
        purchase?.let {
            recyclerRef.get()?.adapter?.purchases?.add(0, purchase)
            recyclerRef.get()?.adapter?.notifyDataSetChanged()
        }
    }
}
