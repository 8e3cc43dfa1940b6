package com.pelvotor.hiiker.modules.selectCountry.models

import com.google.gson.annotations.SerializedName

/**
 * One country of the bundled raw/countries.json. code is the three-letter code (the one the user's
 * profile stores), code2L the two-letter one; the onboarding's "Other" row has id 0.
 */
data class Countries(
    val id: Int,
    val name: String,
    @SerializedName("code3l")
    val code: String,
    @SerializedName("code2l")
    val code2L: String
)
