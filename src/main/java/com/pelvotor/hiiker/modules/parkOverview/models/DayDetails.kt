/*
 * One day's park schedule, filled by Gson from the snake_case JSON keys named in each annotation.
 */
package com.pelvotor.hiiker.modules.parkOverview.models

import com.google.gson.annotations.SerializedName

/**
 * The times are kept as unparsed strings.
 */
data class DayDetails(
    @SerializedName("24_hour")
    val hour24: Boolean,
    @SerializedName("open_time")
    val openTime: String,
    @SerializedName("closed_time")
    val closedTime: String,
    @SerializedName("not_open")
    val notOpen: Boolean,
)
