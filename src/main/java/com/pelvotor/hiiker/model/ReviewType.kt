/*
 * Names the three kinds of review: rating only, body only, or both.
 */
package com.pelvotor.hiiker.model

enum class ReviewType
{
    RatingOnly, BodyOnly, FullReview
}
