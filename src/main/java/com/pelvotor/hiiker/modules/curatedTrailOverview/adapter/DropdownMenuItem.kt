/*
 * One dropdown row: display name, icon value given to Glide, and whether to show the pro badge.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

data class DropdownMenuItem(
    var name: String,
    var icon: Int,
    var isProPlus: Boolean = false,
)
