package com.pelvotor.hiiker.modules.home.fragments

/**
 * Suspends while routing nearby trails and parks into this fragment's collector.
 */
suspend fun HomeV2ActivityFragment.collectNearbyTrailsParks() {
    homeActivityViewModel.nearbyTrailsParksFlow.collect(NearbyTrailsParksCollector(this))
}
