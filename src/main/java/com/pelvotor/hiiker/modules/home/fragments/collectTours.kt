package com.pelvotor.hiiker.modules.home.fragments

/**
 * Suspends while each tours emission goes through a new ToursCollector.
 */
suspend fun HomeV2ActivityFragment.collectTours() {
    homeActivityViewModel.tours.collect(ToursCollector(this))
}
