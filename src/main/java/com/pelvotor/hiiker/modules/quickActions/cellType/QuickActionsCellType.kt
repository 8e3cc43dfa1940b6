/*
 * Names the three cell kinds of the quick actions list and maps each to an integer view-type code
 * and a layout resource; fromInt reverses toInt.
 */
package com.pelvotor.hiiker.modules.quickActions.cellType

import com.pelvotor.hiiker.R

enum class QuickActionsCellType {
    Header,
    IconsList,
    ActionsList;

    fun toInt(): Int = when (this) {
        Header -> 0
        IconsList -> 1
        // The codes are 0, 1 and 3, so no kind uses 2.
        ActionsList -> 3
    }

    fun toLayout(): Int = when (this) {
        Header -> R.layout.cell_quick_action_header
        IconsList -> R.layout.cell_quick_action_icons
        ActionsList -> R.layout.cell_quick_action_actions_list
    }

    companion object {
        /**
         * Scans entries for a matching code and throws NoSuchElementException for any other value,
         * such as 2.
         */
        fun fromInt(value: Int): QuickActionsCellType = QuickActionsCellType.entries.first { it.toInt() == value }
    }
}
