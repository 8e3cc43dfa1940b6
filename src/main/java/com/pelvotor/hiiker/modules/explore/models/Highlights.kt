/*
 * Holds one matched field name and its text snippet, filled from JSON by Gson.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.google.gson.annotations.SerializedName

data class Highlights(
    @SerializedName("field")
    var field: String? = null,
    @SerializedName("snippet")
    var snippet: String? = null
)
