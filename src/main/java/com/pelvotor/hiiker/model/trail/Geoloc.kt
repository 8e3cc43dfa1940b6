/*
 * A longitude and latitude pair that Jackson requires to contain both fields.
 */
package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonProperty

data class Geoloc(
    @JsonProperty(required = true)
    val lon: Double,
    @JsonProperty(required = true)
    val lat: Double
)
