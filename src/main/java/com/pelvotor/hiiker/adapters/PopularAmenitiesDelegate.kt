/*
 * Callback that the popular amenities adapter invokes with the tapped item.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery

interface PopularAmenitiesDelegate {
    fun popularAmenitiesAdapterAmenityClicked(item: GetPopularTrailAmenitiesQuery.PoisPopularByTrail)
}
