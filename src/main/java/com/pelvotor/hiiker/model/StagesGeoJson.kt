/*
 * Mirrors a GeoJSON feature collection: a type string plus its stage features.
 */
package com.pelvotor.hiiker.model

data class StagesGeoJson(var type: String, var features: ArrayList<StageFeature>)
