/*
 * Pairs a title with a stat kept as text and an Int icon.
 */
package com.pelvotor.hiiker.modules.home.models

data class HomeRecordedHikeStatsModel(
    val title : String,
    val stat : String,
    val icon : Int
)
