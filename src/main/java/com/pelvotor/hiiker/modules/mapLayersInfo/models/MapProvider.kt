package com.pelvotor.hiiker.modules.mapLayersInfo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One map data provider of map_style_info: its name and description, and the images the info
 * list shows for it (each stays null when the JSON gives none).
 */
class MapProvider {
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("logo")
    var logo: String? = null

    @Expose
    @SerializedName("staticMap")
    var staticMap: String? = null
}
