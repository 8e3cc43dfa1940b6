/*
 * Callbacks that take a MapStyleV3 for downloading with a list position, cancelling, selecting and
 * info clicks, plus hooks to open the purchase page and show a toast.
 */
package com.pelvotor.hiiker.modules.mapStyles.adapter

import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3

interface MapStyleV3AdapterDelegate {
    fun downloadMap(mapStyleV3: MapStyleV3, position:Int)
    fun mapStyleV3AdapterCancelDownload(mapStyleV3: MapStyleV3)
    fun openPurchasePage()
    fun makeToast(message: String)
    fun onMapStyleSelected(mapStyleV3: MapStyleV3)
    fun onMapStyleInfoClicked(mapStyleV3: MapStyleV3)
}
