/*
 * Holds an image integer, a title and a description, with an optional blog link argument.
 */
package com.pelvotor.hiiker.models

data class ProPlusFeaturesGuide(
    var image: Int,
    var title: String,
    var description: String,
    var blogLink: String = ""
)
