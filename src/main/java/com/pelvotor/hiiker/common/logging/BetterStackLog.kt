/*
 * One log entry that Gson writes under the keys dt, level, message and context; level defaults to
 * info.
 */
package com.pelvotor.hiiker.common.logging

import com.google.gson.annotations.SerializedName

data class BetterStackLog(
    @SerializedName("dt") val dt: String,
    @SerializedName("level") val level: String = "info",
    @SerializedName("message")  val message: String,
    @SerializedName("context") val context: Map<String, Any>? = null) {
}
