package com.pelvotor.hiiker.model.trail

import com.json.mapping.annotation.JsonFieldMapping

/**
 * Every property is required and has no default, so each must be present.
 */
data class Canonical (
    @field:JsonFieldMapping(required = true)
    @get:JsonFieldMapping(required = true)
    val name: String,
    @field:JsonFieldMapping(required = true)
    @get:JsonFieldMapping(required = true)
    val slug: String,
    @field:JsonFieldMapping(required = true)
    @get:JsonFieldMapping(required = true)
    val id: Long
)
