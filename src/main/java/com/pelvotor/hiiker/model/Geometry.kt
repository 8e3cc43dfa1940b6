/*
 * Holds a geometry type string with its nested coordinate lists.
 */
package com.pelvotor.hiiker.model

data class Geometry (
    var type : String,
    var coordinates : ArrayList<ArrayList<Double>>,
)
