/*
 * Holds one intro slide as three integer ids for its image, title and body.
 */
package com.pelvotor.hiiker.model

data class IntroSlide (
    val imageId: Int,
    val titleId: Int,
    val bodyId: Int
)
