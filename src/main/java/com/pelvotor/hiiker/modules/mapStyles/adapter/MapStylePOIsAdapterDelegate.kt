/*
 * Receives each user toggle from MapStylesPOIsAdapter as a marker type and its new checked state.
 */
package com.pelvotor.hiiker.modules.mapStyles.adapter

import com.pelvotor.hiiker.common.enums.MarkerType

interface MapStylePOIsAdapterDelegate {
    fun poiToggled(poi: MarkerType, isChecked: Boolean)
}
