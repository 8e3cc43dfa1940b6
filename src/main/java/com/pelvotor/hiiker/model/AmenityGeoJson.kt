/*
 * Holds a GeoJSON-style type string and a mutable list of amenity features.
 */
package com.pelvotor.hiiker.model

data class AmenityGeoJson (var type: String, var features: ArrayList<AmenityFeature>)
