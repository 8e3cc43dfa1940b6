/*
 * Callbacks the trails list uses to report a tap on a trail row or its liked icon.
 */
package com.pelvotor.hiiker.modules.explore.adapter

import com.pelvotor.hiiker.modules.explore.models.TrailDocument

interface TrailsExploreAdapterDelegate {
    fun trailsExploreAdapterTrailTapped(trail: TrailDocument)
    fun trailsExploreAdapterFavTrailTapped(trail: TrailDocument)
}
