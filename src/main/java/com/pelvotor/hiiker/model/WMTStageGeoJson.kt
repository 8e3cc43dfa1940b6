/*
 * Holds a GeoJSON-style object with one feature instead of a list.
 */
package com.pelvotor.hiiker.model

data class WMTStageGeoJson(var type : String, var features : Feature){
}
