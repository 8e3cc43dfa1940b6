/*
 * Holds a filter's minimum and maximum, and only max can change after construction.
 */
package com.pelvotor.hiiker.models

data class FilterMinMax(
    val min: Float,
    var max: Float
)
