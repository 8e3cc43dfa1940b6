/*
 * Groups a full week of DayDetails, one per day, read by Gson from capitalised day-name keys such
 * as Monday.
 */
package com.pelvotor.hiiker.modules.parkOverview.models

import com.google.gson.annotations.SerializedName

/**
 * All seven days are non-null constructor parameters, so a week is only built with every day
 * given.
 */
data class OpeningHours(
    @SerializedName("Monday")
    val monday: DayDetails,
    @SerializedName("Tuesday")
    val tuesday: DayDetails,
    @SerializedName("Wednesday")
    val wednesday: DayDetails,
    @SerializedName("Thursday")
    val thursday: DayDetails,
    @SerializedName("Friday")
    val friday: DayDetails,
    @SerializedName("Saturday")
    val saturday: DayDetails,
    @SerializedName("Sunday")
    val sunday: DayDetails,
)
