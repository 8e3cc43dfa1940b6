/*
 * Holds a typed item with free-form properties and its geometry.
 */
package com.pelvotor.hiiker.model

data class Feature(
    var type: String,
    var properties: Map<String, Any>,
    var geometry: Geometry,
)
