/*
 * Receives the package a user checks and its row position.
 */
package com.pelvotor.hiiker.modules.purchase.adapter

import com.pelvotor.hiiker.modules.purchase.models.PurchasePackage

interface PurchasePackageAdapterDelegate {
    fun packageSelected(selectedPackage: PurchasePackage, position: Int)
}
