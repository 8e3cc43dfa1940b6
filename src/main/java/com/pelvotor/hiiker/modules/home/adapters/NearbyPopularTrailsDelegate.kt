/*
 * Receives NearbyPopularTrailsAdapter's debounced taps: main-layout row taps and like-image taps,
 * each with its bound trail.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery

interface NearbyPopularTrailsDelegate {
    fun nearbyPopularTrailAdapterRowClicked(trail: GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular)
    fun nearbyPopularAdapterAddToListClicked(trail: GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular)
}
