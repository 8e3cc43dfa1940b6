/*
 * Blog link data read from JSON with the snake_case keys image_url and published_at. All four
 * fields are required, and publishedAt stays an unparsed string.
 */
package com.pelvotor.hiiker.model.trail

import com.fasterxml.jackson.annotation.JsonProperty

data class LinkedBlog (
    @JsonProperty(required = true)
    val url: String,

    @JsonProperty(required = true)
    val title: String,

    @JsonProperty(required = true, value = "image_url")
    val imageURL: String,

    @JsonProperty(required = true, value = "published_at")
    val publishedAt: String)
