/*
 * Declares callbacks for map-style choices: adding or removing data, trail or weather overlays by
 * URL, toggling 3D, choosing a style or its info, refreshing POIs, opening purchase, and reporting
 * new downloads.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum

interface DialogFragmentMapStylesDelegate {
    fun mapStylesDataOverlaysSelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum)
    fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum)
    fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean)
    fun mapStylesEnable3DMaps(enable: Boolean)
    fun mapStylesUpdatePOIs()
    fun mapStylesOpenPurchasePage()
    fun mapStylesNewAreaDownloaded()
    fun onMapStyleUpdated(mapStyle: MapStyleV3)
    fun onMapStyleInfoClicked(mapStyle: MapStyleV3)
}
