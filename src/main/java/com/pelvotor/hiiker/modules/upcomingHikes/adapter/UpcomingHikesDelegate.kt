/*
 * Receives taps from the upcoming-hikes list: either a row with its position, or see-all.
 */
package com.pelvotor.hiiker.modules.upcomingHikes.adapter

import com.pelvotor.hiiker.modules.plans.models.PlannedHikes

interface UpcomingHikesDelegate {
    fun upcomingHikesItemTapped(position: Int, upcomingHike: PlannedHikes)
    fun seeAllUpcomingHikesTapped()
}
