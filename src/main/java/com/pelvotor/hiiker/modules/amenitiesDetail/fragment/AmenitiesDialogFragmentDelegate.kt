/*
 * Callbacks for the share, website, phone and email actions on an amenity Feature; the last three
 * also pass the tapped string.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.fragment

import com.mapbox.geojson.Feature

interface AmenitiesDialogFragmentDelegate {
    fun dialogFragmentAmenitiesShare(tapped: Feature)
    fun dialogFragmentAmenitiesWebsite(tapped: String, feature: Feature)
    fun dialogFragmentAmenitiesPhone(tapped: String, feature: Feature)
    fun dialogFragmentAmenitiesEmail(tapped: String, feature: Feature)
}
