/*
 * The callback ZoomScaleAdapter calls with the tapped scale and its row position.
 */
package com.pelvotor.hiiker.modules.printMaps.adapter

import com.pelvotor.hiiker.modules.printMaps.enums.ZoomScale

interface ZoomScaleAdapterDelegate {
    fun zoomScaleAdapterSelected(tab: ZoomScale, position: Int)
}
