/*
 * Receives support email requests and successful redemption notices from the promo dialog.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

interface DialogPromoCodeDelegate {

    fun sendEmail(email: String)

    fun promoCodeRedeemed()
}
