/*
 * Sets the enabled state of the switch that the marker type maps the given option to; a null
 * option makes run do nothing.
 */
package com.pelvotor.hiiker.controllers

import app.trail.core.util.ActivityUtils
import com.pelvotor.hiiker.model.MarkerType

class MarkerOptionSwitcher(private val option: Any?, private val map: TrailOverviewMap, private val type: MarkerType, private val enabled: Boolean) {
    suspend fun run(){
        if (option != null){
            val idToSwitch = type.toSwitchID(option)
            ActivityUtils.setSwitchEnabled(
                    map,
                    idToSwitch,
                    enabled
            )
        }
    }
}
