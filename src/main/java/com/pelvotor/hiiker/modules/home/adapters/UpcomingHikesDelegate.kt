/*
 * Receives taps from the upcoming hikes list: the see-all action, or a single hike with its
 * position.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.GetUpcomingHikesQuery

interface UpcomingHikesDelegate {
    fun seeAllUpcomingHikesTapped()
    fun upcomingHikesItemTapped(position: Int, upcomingHike: GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming)
}
