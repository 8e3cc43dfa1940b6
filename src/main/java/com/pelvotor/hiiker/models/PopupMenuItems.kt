/*
 * Pairs a title with an integer icon value for one popup menu entry.
 */
package com.pelvotor.hiiker.models

data class PopupMenuItems(
    val title: String,
    val icon: Int
)
