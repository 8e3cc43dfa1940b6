/*
 * Callback fired when the user taps the free-trial cell's redeem view.
 */
package com.pelvotor.hiiker.modules.home.viewholders

interface RedeemFreeTrialDelegate {

    fun redeemFreeTrial()

}
