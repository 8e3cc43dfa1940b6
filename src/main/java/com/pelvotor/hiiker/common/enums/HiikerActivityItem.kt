/*
 * Converts activity item kinds to and from graph type names, and to localized labels read through
 * hApplication. toGraphString and fromString round-trip every constant. Any unknown name parses as
 * curatedTrail instead of raising an error.
 */
package com.pelvotor.hiiker.common.enums

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class HiikerActivityItem {
    plannedTrail, recording, curatedTrail, review, mapStyle, liveLocator, accomodations, amenity, park, parkProvider;

    fun toGraphString(): String {
        return when (this) {
            // The planned trail name is namespaced, while curatedTrail maps to plain "Trail". The
            // parser below must match these exact strings.
            plannedTrail -> "Ptv2::PlannedTrail"
            recording -> "Recording"
            curatedTrail -> "Trail"
            review -> "Review"
            mapStyle -> "MapStyle"
            liveLocator -> "LiveLocatorSession"
            // The constant is spelled accomodations, but its type name is "Accommodation".
            accomodations -> "Accommodation"
            amenity -> "Amenity"
            park -> "Park"
            parkProvider -> "ParkProvider"
        }
    }
    
    /**
     * Labels come from the application object at call time, so no Context argument is needed.
     */
    fun toPrettyString(): String {
        return when (this) {
            plannedTrail -> hApplication.getString(R.string.planned_trail)
            recording -> hApplication.getString(R.string.recorded_trail)
            curatedTrail -> hApplication.getString(R.string.trail)
            review -> hApplication.getString(R.string.review)
            mapStyle -> hApplication.getString(R.string.map_style)
            liveLocator -> hApplication.getString(R.string.live_locator)
            accomodations -> hApplication.getString(R.string.accommodation)
            amenity -> hApplication.getString(R.string.amenity)
            park -> hApplication.getString(R.string.park)
            parkProvider -> hApplication.getString(R.string.park_provider)
        }
    }

    companion object {
        fun fromString(type: String) : HiikerActivityItem {
            // Matching is exact, so a differently cased name such as "review" falls back to
            // curatedTrail.
            return when (type) {
                "Ptv2::PlannedTrail" -> plannedTrail
                "Recording" -> recording
                "Trail" -> curatedTrail
                "Review" -> review
                "MapStyle" -> mapStyle
                "LiveLocatorSession" -> liveLocator
                "Accommodation" -> accomodations
                "Amenity" -> amenity
                "Park" -> park
                "ParkProvider" -> parkProvider
                else -> curatedTrail
            }
        }
    }
}
