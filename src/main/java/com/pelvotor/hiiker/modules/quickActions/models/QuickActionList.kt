/*
 * One selectable quick action row: title, optional action and marker types, and selected flag.
 */
package com.pelvotor.hiiker.modules.quickActions.models

import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.modules.quickActions.enums.QuickActionsEnum

data class QuickActionList(
    val title: String,
    val type: QuickActionsEnum?,
    val markerType: MarkerType? = null,
    val isSelected: Boolean = false
)
