/*
 * Receives the sub-item a user tapped in AmenitiesListAdapter.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter

import com.pelvotor.hiiker.modules.curatedTrailAmenities.models.AmenitiesSubList

interface AmenitiesListDelegate {
    fun amenitiesListAdapterAmenityClicked(item: AmenitiesSubList)
}
