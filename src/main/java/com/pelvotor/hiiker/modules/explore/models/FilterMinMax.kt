/*
 * Holds a lower and upper bound for a range filter; only the upper bound can be reassigned.
 */
package com.pelvotor.hiiker.modules.explore.models

data class FilterMinMax(val min: Float, var max: Float)
