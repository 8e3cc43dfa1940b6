/*
 * Describes the numbered map provider table that Gson reads from a JSON object whose keys are the
 * strings "1" to "29". Each key fills one nullable field, and a key missing from the JSON leaves
 * its field null. MapLayersInfoViewModel turns an integer provider id into one of these fields
 * through a fixed when branch. Adding a provider key therefore needs both a new field here and a
 * new branch there. A plain Gson() instance, like the one the view model uses, ignores @Expose and
 * maps these fields by their @SerializedName keys.
 */
package com.pelvotor.hiiker.modules.mapLayersInfo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields are fixed, not a map, so JSON keys outside "1" to "29" are dropped during parsing.
 */
class MapProviders {
    /**
     * Each field's number matches its serialized key and the id that processMapProviderIds uses
     * for it. For example, id 1 reads _1, which comes from key "1".
     */
    @Expose
    @SerializedName("1")
    var _1: MapProvider? = null
    
    @Expose
    @SerializedName("2")
    var _2: MapProvider? = null
    
    @Expose
    @SerializedName("3")
    var _3: MapProvider? = null
    
    @Expose
    @SerializedName("4")
    var _4: MapProvider? = null
    
    @Expose
    @SerializedName("5")
    var _5: MapProvider? = null
    
    @Expose
    @SerializedName("6")
    var _6: MapProvider? = null
    
    @Expose
    @SerializedName("7")
    var _7: MapProvider? = null
    
    @Expose
    @SerializedName("8")
    var _8: MapProvider? = null
    
    @Expose
    @SerializedName("9")
    var _9: MapProvider? = null
    
    @Expose
    @SerializedName("10")
    var _10: MapProvider? = null
    
    @Expose
    @SerializedName("11")
    var _11: MapProvider? = null
    
    @Expose
    @SerializedName("12")
    var _12: MapProvider? = null
    
    @Expose
    @SerializedName("13")
    var _13: MapProvider? = null
    
    @Expose
    @SerializedName("14")
    var _14: MapProvider? = null
    
    @Expose
    @SerializedName("15")
    var _15: MapProvider? = null
    
    @Expose
    @SerializedName("16")
    var _16: MapProvider? = null
    
    @Expose
    @SerializedName("17")
    var _17: MapProvider? = null
    
    @Expose
    @SerializedName("18")
    var _18: MapProvider? = null
    
    @Expose
    @SerializedName("19")
    var _19: MapProvider? = null
    
    @Expose
    @SerializedName("20")
    var _20: MapProvider? = null
    
    @Expose
    @SerializedName("21")
    var _21: MapProvider? = null
    
    @Expose
    @SerializedName("22")
    var _22: MapProvider? = null
    
    @Expose
    @SerializedName("23")
    var _23: MapProvider? = null
    
    @Expose
    @SerializedName("24")
    var _24: MapProvider? = null
    
    @Expose
    @SerializedName("25")
    var _25: MapProvider? = null
    
    @Expose
    @SerializedName("26")
    var _26: MapProvider? = null
    
    @Expose
    @SerializedName("27")
    var _27: MapProvider? = null
    
    @Expose
    @SerializedName("28")
    var _28: MapProvider? = null
    
    /**
     * This is the highest key read, so a style that lists provider id 30 or more finds no entry
     * here.
     */
    @Expose
    @SerializedName("29")
    var _29: MapProvider? = null
}
