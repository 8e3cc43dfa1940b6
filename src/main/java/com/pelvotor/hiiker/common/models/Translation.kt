/*
 * Gson model for one translated text and the language in its to field, both optional.
 */
package com.pelvotor.hiiker.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Translation (

    @SerializedName("text") @Expose
    val text: String?=null,
    @SerializedName("to") @Expose
    val to: String?=null

)
