/*
 * Carries a route's total distance and duration as plain Serializable doubles.
 */
package com.pelvotor.hiiker.common.enums

import java.io.Serializable

data class PropertiesSummary(
        val distance: Double,
        val duration: Double
        ) : Serializable
