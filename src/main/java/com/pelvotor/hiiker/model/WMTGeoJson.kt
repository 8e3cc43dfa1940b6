/*
 * Holds a GeoJSON-style object: a type string and a list of features.
 */
package com.pelvotor.hiiker.model

data class WMTGeoJson(var type: String, var features: ArrayList<Feature>) {
}
