package com.pelvotor.hiiker.modules.home.fragments

/**
 * Suspends while feeding the featured reviews flow into a new FeaturedReviewsCollector.
 */
suspend fun HomeV2ActivityFragment.collectFeaturedReviews() {
    homeActivityViewModel.featuredReviewsFlow
        .collect(FeaturedReviewsCollector(this))
}
