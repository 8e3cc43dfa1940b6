/*
 * Wraps a read-only list of amenity reviews as one object.
 */
package com.pelvotor.hiiker.model

data class AmenityStageAccomReviewList(
    val amenityStageAccomReviews: List<AmenityStageAccomReview>
)
