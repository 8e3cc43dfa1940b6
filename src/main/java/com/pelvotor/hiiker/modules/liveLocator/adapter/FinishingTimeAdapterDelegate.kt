/*
 * Receives the finishing time the user picked and the position of its row.
 */
package com.pelvotor.hiiker.modules.liveLocator.adapter

import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime

interface FinishingTimeAdapterDelegate {
    fun finishingTimeAdapterSelected(tab: LiveLocatorFinishingTime, position: Int)
}
