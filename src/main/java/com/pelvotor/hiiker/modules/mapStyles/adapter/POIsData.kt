package com.pelvotor.hiiker.modules.mapStyles.adapter

import com.pelvotor.hiiker.common.enums.MarkerType

/**
 * One row of the POIs list: a marker type and whether it is shown on the map.
 */
data class POIsData(
    val markerType: MarkerType,
    val isChecked: Boolean
)
