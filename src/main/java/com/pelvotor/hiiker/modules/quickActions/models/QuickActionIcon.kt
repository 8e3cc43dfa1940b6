/*
 * Pairs an icon resource ID with its selection state.
 */
package com.pelvotor.hiiker.modules.quickActions.models

data class QuickActionIcon(
    var icon: Int, var isSelected: Boolean = false
)
