/*
 * Cell kinds of the stages list, each with a fixed int view type and a layout resource.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.cellType

import com.pelvotor.hiiker.R

enum class StagesCellType {
    TopTextView, Stages;

    fun toInt(): Int = when (this) {
        TopTextView -> 0
        Stages -> 1
    }

    fun toLayout(): Int = when (this) {
        TopTextView -> R.layout.cell_stages_header
        Stages -> R.layout.item_stage
    }

    companion object {
        /**
         * Throws if no entry matches the value.
         */
        fun fromInt(value: Int) = StagesCellType.entries.first { it.toInt() == value }
    }
}
