/*
 * Receives taps on the park address line with location and name.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

interface ParkOverviewNameAddressDelegate {
    fun parkOverviewDetailsDelegateAddressTapped(address: String, parkName: String)
}
