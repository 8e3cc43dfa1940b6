/*
 * Maps a JSON object whose name, slug and id are all non-null and marked required, with no default
 * values.
 */
package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonProperty

data class Canonical (
    @field:JsonProperty(required = true)
    @get:JsonProperty(required = true)
    val name: String,
    @field:JsonProperty(required = true)
    @get:JsonProperty(required = true)
    val slug: String,
    @field:JsonProperty(required = true)
    @get:JsonProperty(required = true)
    val id: Long
)
