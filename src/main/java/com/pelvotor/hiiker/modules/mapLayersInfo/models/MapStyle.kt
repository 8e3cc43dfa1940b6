package com.pelvotor.hiiker.modules.mapLayersInfo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One map style of map_style_info: its name and description, and the numbers of the providers
 * (keys of mapProviders) its maps are made from.
 */
class MapStyle {
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    /**
     * A missing key leaves this null rather than empty, so readers must check for null.
     */
    @Expose
    @SerializedName("mapProviderIds")
    var mapProviderIds: List<Int>? = null
}
