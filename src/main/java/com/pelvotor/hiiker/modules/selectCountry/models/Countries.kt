package com.pelvotor.hiiker.modules.selectCountry.models

import com.google.gson.annotations.SerializedName

/**
 * One entry of the raw countries file. Ids start at 1; id 0 is used for the "Other" row that opens
 * the full list. code is the 3-letter code, code2L the 2-letter one.
 */
data class Countries(
    val id: Int,
    val name: String,
    @SerializedName("code3l")
    val code: String,
    @SerializedName("code2l")
    val code2L: String
)
