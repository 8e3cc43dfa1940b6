/*
 * Gson model pairing a detected language with a list of translations; the list and its entries may
 * be null.
 */
package com.pelvotor.hiiker.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TranslationResponse(
    @SerializedName("detectedLanguage")
    @Expose
    val detectedLanguage: DetectedLanguage?=null,
    @SerializedName("translations")
    @Expose
    val translations: List<Translation?>? = null
)
