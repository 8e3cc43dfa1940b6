/*
 * Describes one amenity entry with a name, an icon value, an optional count and optional
 * point-of-interest data. A companion extension sorts a list of entries into MarkerTypeCategory
 * groups by parsing each name as a MarkerType.
 */
package com.pelvotor.hiiker.models

import com.pelvotor.hiiker.GetPoisByStringQuery
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.MarkerType.MarkerTypeCategory

data class AmenitiesSubList(
    var name: String,
    var icon: Int,
    var count: Int? = null,
    var poiId: String? = null,
    var poisByString: GetPoisByStringQuery.PoisByString? = null
) {
    /**
     * An entry with a non-null poiId is a point of interest, and isMarkerType is always the
     * opposite, so exactly one of the two is true.
     */
    val isPOI: Boolean
        get() = poiId != null

    val isMarkerType: Boolean
        get() = poiId == null

    companion object {
        /**
         * Groups entries by the MarkerType parsed from each name. Any parsed type not listed here
         * falls into PLACES_OF_INTEREST, together with history and viewpoint.
         */
        fun List<AmenitiesSubList>.categorizeByMarkerType(): Map<MarkerTypeCategory, List<AmenitiesSubList>> {
            return this.groupBy { amenitiesSubList ->
                when (MarkerType.fromString(amenitiesSubList.name)) {
                    MarkerType.hotel, MarkerType.hostel, MarkerType.bnb, MarkerType.campground, MarkerType.motel, MarkerType.shelter -> MarkerTypeCategory.ACCOMMODATION
                    MarkerType.restaurant, MarkerType.shops, MarkerType.pub, MarkerType.fastfood -> MarkerTypeCategory.FOOD_AND_SUPPLIES
                    MarkerType.healthcare, MarkerType.pharmacy -> MarkerTypeCategory.HEALTHCARE
                    MarkerType.history, MarkerType.viewpoint -> MarkerTypeCategory.PLACES_OF_INTEREST
                    MarkerType.busStops, MarkerType.transportStations -> MarkerTypeCategory.TRAVEL
                    else -> MarkerTypeCategory.PLACES_OF_INTEREST
                }
            }
        }
    }
}
