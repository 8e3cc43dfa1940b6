/*
 * Pairs a trail with an optional bitmap, both fields mutable.
 */
package com.pelvotor.hiiker.model.trail

import android.graphics.Bitmap

data class TrailWithImage(
        var trail: Trail,
        var trailImage: Bitmap? = null
)
