/*
 * Receives the popular amenity tapped in PopularAmenitiesAdapter, as the raw query item.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter

import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery

interface PopularAmenitiesDelegate {
    fun popularAmenitiesAdapterAmenityClicked(item: GetPopularTrailAmenitiesQuery.PoisPopularByTrail)
}
