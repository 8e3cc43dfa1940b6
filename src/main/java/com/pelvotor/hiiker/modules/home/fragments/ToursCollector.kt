/*
 * Hands each emitted tour list to the fragment's setTours. Empty lists are skipped, so the
 * fragment is only called with at least one tour.
 */
package com.pelvotor.hiiker.modules.home.fragments

import com.pelvotor.hiiker.GetUserQuery

import kotlinx.coroutines.flow.FlowCollector

class ToursCollector(private val fragment: HomeV2ActivityFragment) :
    FlowCollector<List<GetUserQuery.Tour>> {
    override suspend fun emit(value: List<GetUserQuery.Tour>) {
        if (!value.isNullOrEmpty()) {
            fragment.setTours(value)
        }
    }
}
