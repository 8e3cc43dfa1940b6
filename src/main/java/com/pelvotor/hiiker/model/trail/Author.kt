/*
 * Holds a trail author's details read by Jackson, with every property marked required on both
 * field and getter, and userId and image_url bound to those exact JSON keys.
 */
package com.pelvotor.hiiker.model.trail

import android.content.Context
import com.fasterxml.jackson.annotation.JsonProperty
import com.pelvotor.hiiker.R

data class Author(@field:JsonProperty(required = true) @get:JsonProperty(required = true) val title: String,
                  @field:JsonProperty(required = true) @get:JsonProperty(required = true) val bio: String,
                  @field:JsonProperty(required = true) @get:JsonProperty(required = true) val url: String,
                  @field:JsonProperty(required = true, value = "userId") @get:JsonProperty(required = true, value = "userId") val userId: String,
                  @field:JsonProperty(required = true, value = "image_url") @get:JsonProperty(required = true, value = "image_url") val image_url: String) {

    fun toAuthorTitle(context: Context):String {
        // Joins the localized trail_author string and the title with one space, so a resource
        // "Author:" and title "Hill Guide" give "Author: Hill Guide".
        return context.getString(R.string.trail_author) + " " + this.title
    }

}
