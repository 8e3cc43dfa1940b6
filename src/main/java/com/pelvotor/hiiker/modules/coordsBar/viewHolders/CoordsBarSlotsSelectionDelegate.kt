/*
 * Callback for a tap on one of the numbered coordinate bar slots.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar

interface CoordsBarSlotsSelectionDelegate {
    fun selectSlot(slot: Int, selectedItem: CoordsBar)
}
