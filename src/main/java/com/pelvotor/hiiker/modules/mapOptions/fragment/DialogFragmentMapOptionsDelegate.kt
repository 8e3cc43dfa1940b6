/*
 * Callbacks the map options sheet uses to hand its host a chosen option or a toggle change.
 */
package com.pelvotor.hiiker.modules.mapOptions.fragment

import com.pelvotor.hiiker.modules.mapOptions.enums.MapOptions

interface DialogFragmentMapOptionsDelegate {
    fun mapOptionsSelected(mapOptions: MapOptions)
    fun toggleOffRouteNotifications(isChecked: Boolean)
}
