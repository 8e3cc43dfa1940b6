/*
 * Holds the title and integer icon of one popup menu item.
 */
package com.pelvotor.hiiker.common.models

data class PopupMenuItems(
    val title: String,
    val icon: Int,
    )
