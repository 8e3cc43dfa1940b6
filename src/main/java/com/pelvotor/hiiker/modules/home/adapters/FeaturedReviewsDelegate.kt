/*
 * Receives taps from FeaturedReviewsAdapter cards: either a whole review or a public user's id,
 * which may be empty.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.GetFeaturedReviewsQuery.ReviewsFeatured

interface FeaturedReviewsDelegate {
    fun featuredReviewTapped(featureReview: ReviewsFeatured)
    fun publicUserTapped(userId: String)
}
