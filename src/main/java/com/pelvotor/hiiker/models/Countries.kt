/*
 * Gson-mapped country record where JSON code3l fills code and code2l fills code2L.
 */
package com.pelvotor.hiiker.models

import com.google.gson.annotations.SerializedName

data class Countries(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("code3l") val code: String,
    @SerializedName("code2l") val code2L: String
)
