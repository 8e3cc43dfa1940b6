/*
 * Holds one user's trail review and turns it into a ReviewModel, adding any image file names and
 * the display name.
 */
package com.pelvotor.hiiker.model

import i.o.b.o.l_2
import i.y.a.s0.m
import w.d0.a

@l_2
data class TrailReview(val trailName: String, val fullyCompleted: Boolean?, val rating: Float?, val anyComments: String?, val userID: String,
                       val timeStamp: Long, var thumbsUpCount : Int,
                       var displayName : String?, var key: String) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var bitmapsFileNames = arrayListOf<String>()

    fun toComment() : ReviewModel
    {
        // Throws if rating, anyComments or the converted timestamp is null.
        val review = ReviewModel(a.b(rating!!), m.a(timeStamp)!!, anyComments!!, userID, key)

        if(bitmapsFileNames.isNotEmpty())
            review.setBitmapFileNames(bitmapsFileNames)

        review.setDisplayName(displayName)

        return review
    }
}
