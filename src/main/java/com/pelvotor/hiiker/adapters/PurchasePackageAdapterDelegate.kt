/*
 * Callback that the package adapter fires when a card becomes checked.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.models.PurchasePackage

interface PurchasePackageAdapterDelegate {
    fun packageSelected(selectedPackage: PurchasePackage, position: Int)
}
