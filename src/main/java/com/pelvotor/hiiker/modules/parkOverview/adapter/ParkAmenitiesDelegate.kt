/*
 * Callback through which the amenities list reports a tapped point of interest.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import com.pelvotor.hiiker.GetParkBySlugQuery

interface ParkAmenitiesDelegate {
    fun parkAmenitiesAdapterAmenityClicked(item: GetParkBySlugQuery.Poi)
}
