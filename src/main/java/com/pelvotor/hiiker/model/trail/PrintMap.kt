/*
 * Data class pairing a print map's name with its url, both marked required through w_2.
 */
package com.pelvotor.hiiker.model.trail

import i.m.a.a.w_2

data class PrintMap(
    @field:w_2(required = true)
    @get:w_2(required = true)
    val name: String,
    @field:w_2(required = true)
    @get:w_2(required = true)
    val url: String
)
