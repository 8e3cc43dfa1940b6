/*
 * Pairs an Int icon with a title for one quick-start entry.
 */
package com.pelvotor.hiiker.modules.home.models

data class QuickStartModel(
    val icon : Int,
    val title : String
)
