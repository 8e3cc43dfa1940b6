/*
 * A delegate that is told which finishing time was chosen and its row position.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.enums.LiveLocatorFinishingTime

interface FinishingTimeAdapterDelegate {
    fun finishingTimeAdapterSelected(tab: LiveLocatorFinishingTime, position: Int)
}
