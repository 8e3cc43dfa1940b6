/*
 * Holds a map from property names to non-null values.
 */
package com.pelvotor.hiiker.extensions

data class Poi(
    val properties: Map<String, Any>
)
