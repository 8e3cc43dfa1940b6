/*
 * Passes every emitted list of searchable documents straight to the fragment's
 * setNearbyTrailsParks. Nothing is filtered, so empty lists reach the fragment too.
 */
package com.pelvotor.hiiker.modules.home.fragments

import com.pelvotor.hiiker.modules.explore.models.SearchableDocument

import kotlinx.coroutines.flow.FlowCollector

class NearbyTrailsParksCollector(private val fragment: HomeV2ActivityFragment) :
    FlowCollector<List<SearchableDocument>> {
    override suspend fun emit(value: List<SearchableDocument>) {
        fragment.setNearbyTrailsParks(value)
    }
}
