/*
 * Wraps the trail list for JSON through the shared mapper.
 */
package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.module.kotlin.readValue

/**
 * trailData is required, so fromJson fails on input without that key.
 */
data class TrailData(
    @get:JsonProperty(required = true) @field:JsonProperty(required = true)
    val trailData: List<Trail>
) {
    fun toJson(): String = mapper.writeValueAsString(this)
    companion object {
        fun fromJson(json: String): TrailData = mapper.readValue(json)
    }
}
