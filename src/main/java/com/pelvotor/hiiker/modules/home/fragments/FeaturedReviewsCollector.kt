/*
 * Forwards each non-null list of featured reviews from the flow to the fragment's
 * setFeaturedReviews. Null emissions are skipped, so the fragment only ever receives a real list.
 */
package com.pelvotor.hiiker.modules.home.fragments

import com.pelvotor.hiiker.GetFeaturedReviewsQuery

import kotlinx.coroutines.flow.FlowCollector

class FeaturedReviewsCollector(private val fragment: HomeV2ActivityFragment) :
    FlowCollector<List<GetFeaturedReviewsQuery.ReviewsFeatured>?> {
    override suspend fun emit(value: List<GetFeaturedReviewsQuery.ReviewsFeatured>?) {
        if (value != null) {
            fragment.setFeaturedReviews(value)
        }
    }
}
