/*
 * Two callbacks a host implements, each receiving the trail the action concerns.
 */
package com.pelvotor.hiiker.modules.profile.adapters

import com.pelvotor.hiiker.GetTrailListsQuery

interface TrailsListAdapterDelegate {
    fun trailListAdapterRowClicked(trail: GetTrailListsQuery.Trail)
    fun trailListAdapterFavClicked(trail: GetTrailListsQuery.Trail)
}
