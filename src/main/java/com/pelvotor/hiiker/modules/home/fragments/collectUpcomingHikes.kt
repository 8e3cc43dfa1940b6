package com.pelvotor.hiiker.modules.home.fragments

/**
 * Suspends while routing upcoming hikes into an UpcomingHikesCollector for this fragment.
 */
suspend fun HomeV2ActivityFragment.collectUpcomingHikes() {
    homeActivityViewModel.upcomingHikesFlow
        .collect(UpcomingHikesCollector(this))
}
