/*
 * Root of the parsed style resource. It holds the numbered provider table and the named styles,
 * which refer to providers by id.
 */
package com.pelvotor.hiiker.modules.mapLayersInfo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MapStylesInfo {
    @Expose
    @SerializedName("mapProviders")
    var mapProviders: MapProviders? = null
    
    @Expose
    @SerializedName("mapStyles")
    var mapStyles: MapStyles? = null
}
