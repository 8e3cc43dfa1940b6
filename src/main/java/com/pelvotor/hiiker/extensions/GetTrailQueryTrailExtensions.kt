/*
 * Returns how many points of interest of a given marker type a trail has, by reading the matching
 * count field from the trail query result.
 */
package com.pelvotor.hiiker.extensions

import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.enums.MarkerType

public fun GetTrailQuery.TrailByUrl.countForMarkerType(markerType: MarkerType): Int {
    // The match is made on the enum name. Each listed branch returns its count straight out of the
    // function, so the value of the when expression is used only in the else case.
    return when (markerType.name) {
        MarkerType.hotel.name -> {
            // Every branch uses !!, so a null count for a listed type throws a
            // NullPointerException instead of returning 0.
            return this.hotelCount!!
        }

        MarkerType.hostel.name -> {
            return this.hostelCount!!
        }

        MarkerType.bnb.name -> {
            return this.bnbCount!!
        }

        MarkerType.campground.name -> {
            return this.campgroundCount!!
        }

        MarkerType.motel.name -> {
            return this.motelCount!!
        }

        MarkerType.busStops.name -> {
            return this.busStopCount!!
        }

        MarkerType.fastfood.name -> {
            return this.fastfoodCount!!
        }

        MarkerType.healthcare.name -> {
            return this.healthcareCount!!
        }

        // For example, osmCampsite reads osmcampsiteCount, so a trail with 4 OSM campsites returns
        // 4.
        MarkerType.osmCampsite.name -> {
            return this.osmcampsiteCount!!
        }

        MarkerType.peaks.name -> {
            return this.peakCount!!
        }

        MarkerType.pharmacy.name -> {
            return this.pharmacyCount!!
        }

        MarkerType.pub.name -> {
            return this.pubCount!!
        }

        MarkerType.restaurant.name -> {
            return this.restaurantCount!!
        }

        MarkerType.shelter.name -> {
            return this.shelterCount!!
        }

        MarkerType.shops.name -> {
            return this.shopCount!!
        }

        MarkerType.town.name -> {
            return this.townCount!!
        }

        MarkerType.transportStations.name -> {
            return this.transportStationCount!!
        }

        MarkerType.viewpoint.name -> {
            return this.viewpointCount!!
        }

        MarkerType.water.name -> {
            return this.waterCount!!
        }

        MarkerType.history.name -> {
            return this.historyCount!!
        }

        MarkerType.postOffice.name -> {
            return this.postOfficeCount!!
        }

        else -> {
            // This is reached only for marker types that have no count field here, and for them
            // the result is 0.
            0
        }
    }
}
