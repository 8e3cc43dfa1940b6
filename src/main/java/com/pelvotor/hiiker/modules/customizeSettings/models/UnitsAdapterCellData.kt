/*
 * Pairs a preference string with a flag saying whether it is selected.
 */
package com.pelvotor.hiiker.modules.customizeSettings.models

data class UnitsAdapterCellData(
    val preference: String,
    val isSelected: Boolean
)
