/*
 * Callback for when the trail's location text is tapped.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

interface TrailOverviewDifficultyNameRatingDelegate {
    fun trailOverviewDifficultyNameRatingDelegateDirectionsTapped()
}
