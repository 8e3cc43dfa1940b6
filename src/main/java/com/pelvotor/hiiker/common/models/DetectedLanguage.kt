/*
 * Gson model of a detected language with its score; either value stays null if missing.
 */
package com.pelvotor.hiiker.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetectedLanguage(
    @Expose @SerializedName("language") val language: String? = null,
    @Expose @SerializedName("score") val score: Double? = null,
)
