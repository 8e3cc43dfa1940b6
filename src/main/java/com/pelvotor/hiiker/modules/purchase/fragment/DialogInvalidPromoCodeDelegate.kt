package com.pelvotor.hiiker.modules.purchase.fragment

/**
 * A single-method callback, so a Kotlin lambda can stand in for it when building
 * DialogInvalidPromo.
 */
fun interface DialogInvalidPromoCodeDelegate {
    fun sendEmail(email: String)
}
