/*
 * Callback contract for explore cards: one call for a card tap, one for the heart tap.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.models.TrailDocument

interface TrailsExploreAdapterDelegate {
    fun trailsExploreAdapterTrailTapped(trail: TrailDocument)
    fun trailsExploreAdapterFavTrailTapped(trail: TrailDocument)
}
