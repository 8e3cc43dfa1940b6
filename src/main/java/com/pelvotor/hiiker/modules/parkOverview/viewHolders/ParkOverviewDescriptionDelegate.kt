/*
 * Callback through which the description cell reports a tap on the park's provider card.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewHolders

import com.pelvotor.hiiker.GetParkBySlugQuery

interface ParkOverviewDescriptionDelegate {
    fun parkOverviewDetailDelegateProviderTapped(parkProvider: GetParkBySlugQuery.ParkProvider?)
}
