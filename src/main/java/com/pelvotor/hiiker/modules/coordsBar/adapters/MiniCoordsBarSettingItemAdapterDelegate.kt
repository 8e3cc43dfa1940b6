/*
 * Callback a list owner implements to learn which CoordsBar row was tapped.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar

interface MiniCoordsBarSettingItemAdapterDelegate {
    fun onMiniCoordsBarSettingItemClicked(item: CoordsBar)
}
