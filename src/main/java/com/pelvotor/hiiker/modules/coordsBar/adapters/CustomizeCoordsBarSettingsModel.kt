/*
 * Groups an optional title, a list of CoordsBar options and a selected item.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar

data class CustomizeCoordsBarSettingsModel(
    val title: String? = null,
    val data: List<CoordsBar>,
    val selectedItem: Int
)
