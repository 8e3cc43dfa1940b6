/*
 * Callbacks that MapOverlaysAdapter sends when an overlay's preview, name or info icon is clicked.
 */
package com.pelvotor.hiiker.modules.mapStyles.adapter

import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum

interface MapOverlaysAdapterDelegate {
    fun onOverlayClicked(overlay: OverlaysEnum)
    fun onOverlayInfoClicked(overlay: OverlaysEnum)
}
