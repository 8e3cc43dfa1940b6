/*
 * Immutable title, stat text and icon Int for one recorded-hike stat.
 */
package com.pelvotor.hiiker.models

data class HomeRecordedHikeStatsModel(
  val title: String,
  val stat: String,
  val icon: Int
)
