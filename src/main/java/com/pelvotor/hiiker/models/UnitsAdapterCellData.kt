package com.pelvotor.hiiker.models

/**
 * One selectable preference row; isSelected marks the chosen option.
 */
data class UnitsAdapterCellData(
    val preference: String,
    val isSelected: Boolean
)
