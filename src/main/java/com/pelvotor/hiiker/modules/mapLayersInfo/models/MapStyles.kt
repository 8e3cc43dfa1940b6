/*
 * Holds the five named map styles, each read from the JSON key of the same name. A missing key
 * leaves its field null. The view model chooses among them by matching these exact strings.
 */
package com.pelvotor.hiiker.modules.mapLayersInfo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MapStyles {
    @Expose
    @SerializedName("hikingMap")
    var hikingMap: MapStyle? = null
    
    @Expose
    @SerializedName("historicalMap")
    var historicalMap: MapStyle? = null
    
    @Expose
    @SerializedName("nationalMap")
    var nationalMap: MapStyle? = null
    
    @Expose
    @SerializedName("satellite")
    var satellite: MapStyle? = null
    
    @Expose
    @SerializedName("standard")
    var standard: MapStyle? = null
}
