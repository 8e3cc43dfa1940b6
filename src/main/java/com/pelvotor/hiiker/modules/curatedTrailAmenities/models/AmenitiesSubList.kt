package com.pelvotor.hiiker.modules.curatedTrailAmenities.models

import com.pelvotor.hiiker.GetPoisByStringQuery
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.MarkerType.MarkerTypeCategory

/**
 * One entry of the amenities tab: a marker type found along the trail (name is its localized
 * description), or a POI found by the search (poiId and poisByString set).
 */
data class AmenitiesSubList(
    var name: String,
    var icon: Int,
    var poiId: String? = null,
    var poisByString: GetPoisByStringQuery.PoisByString? = null
) {
    /**
     * True exactly when poiId is set.
     */
    val isPOI: Boolean
        get() = poiId != null

    companion object {
        /**
         * Groups the entries by the category of the marker type their name describes (localized
         * or raw), keeping input order within each group. Only categories with at least one entry
         * appear; a name that names no type goes to places of interest.
         */
        fun categorizeByMarkerType(amenities: List<AmenitiesSubList>): Map<MarkerTypeCategory, List<AmenitiesSubList>> {
            // groupBy keeps categories in the order each first appears, and the map iterates in
            // that order.
            return amenities.groupBy { amenity ->
                val type = MarkerType.fromLocalizedString(amenity.name) ?: MarkerType.fromString(amenity.name)
                when (type) {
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
