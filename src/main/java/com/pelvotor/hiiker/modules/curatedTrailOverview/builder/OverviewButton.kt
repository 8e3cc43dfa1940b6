package com.pelvotor.hiiker.modules.curatedTrailOverview.builder

import androidx.annotation.DrawableRes

/**
 * One button of an overview's buttons row. A data class, so a button equals a freshly built one
 * with the same fields (the park overview removes its print button that way).
 */
data class OverviewButton(
    val type: OverviewButtonType,
    val name: String,
    @DrawableRes val icon: Int,
    val isProPlus: Boolean
)
