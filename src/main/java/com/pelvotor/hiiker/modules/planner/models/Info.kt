package com.pelvotor.hiiker.modules.planner.models

import com.google.gson.annotations.SerializedName

/**
 * took stays null when the response omits it.
 */
data class Info(
    @SerializedName("copyrights")
    var copyrights: ArrayList<String> = arrayListOf(),
    @SerializedName("took")
    var took: Int? = null
)
