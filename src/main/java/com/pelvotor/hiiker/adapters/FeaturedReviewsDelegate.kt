/*
 * A delegate that is told which featured review row was tapped.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.GetFeaturedReviewsQuery.ReviewsFeatured

interface FeaturedReviewsDelegate {
    fun featuredReviewTapped(featureReview: ReviewsFeatured)
}
