/*
 * Forwards each non-null list of upcoming planned trails to setUpcomingHikes. A null produces no
 * call, but an empty list is still passed on.
 */
package com.pelvotor.hiiker.modules.home.fragments

import com.pelvotor.hiiker.GetUpcomingHikesQuery

import kotlinx.coroutines.flow.FlowCollector

class UpcomingHikesCollector(private val fragment: HomeV2ActivityFragment) :
    FlowCollector<List<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>?> {
    override suspend fun emit(value: List<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>?) {
    if(value != null) {
        fragment.setUpcomingHikes(value)
        }
    }
}
