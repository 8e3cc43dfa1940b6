/*
 * Maps ten activity item kinds to two text forms. toGraphString and fromString convert to and from
 * graph type strings, and toString gives the labels shown to users.
 */
package com.pelvotor.hiiker.enums

enum class HiikerActivityItem {
    plannedTrail,
    recording,
    curatedTrail,
    review,
    mapStyle,
    liveLocator,
    accomodations,
    amenity,
    park,
    parkProvider;

    /**
     * Each string here must match a fromString case exactly so the two round-trip; for example,
     * "Ptv2::PlannedTrail" maps to and from plannedTrail.
     */
    fun toGraphString(): String {
        return when (this) {
            plannedTrail -> "Ptv2::PlannedTrail"
            recording -> "Recording"
            curatedTrail -> "Trail"
            review -> "Review"
            mapStyle -> "MapStyle"
            liveLocator -> "LiveLocatorSession"
            accomodations -> "Accommodation"
            amenity -> "Amenity"
            park -> "Park"
            parkProvider -> "ParkProvider"
        }
    }

    companion object {
        fun fromString(type: String): HiikerActivityItem {
            // Any unmatched string falls back to curatedTrail rather than failing. Because of this
            // else branch, a new constant still compiles without a case here, unlike the
            // exhaustive whens in this enum.
            return when (type) {
                "Ptv2::PlannedTrail" -> HiikerActivityItem.plannedTrail
                "Recording" -> HiikerActivityItem.recording
                "Trail" -> HiikerActivityItem.curatedTrail
                "Review" -> HiikerActivityItem.review
                "MapStyle" -> HiikerActivityItem.mapStyle
                "LiveLocatorSession" -> HiikerActivityItem.liveLocator
                "Accommodation" -> HiikerActivityItem.accomodations
                "Amenity" -> HiikerActivityItem.amenity
                "Park" -> HiikerActivityItem.park
                "ParkProvider" -> HiikerActivityItem.parkProvider
                else -> HiikerActivityItem.curatedTrail
            }
        }
    }

    /**
     * These labels differ from the graph strings for some values; for example, recording shows
     * "Recorded Trail" but converts to "Recording".
     */
    override fun toString(): String {
        return when (this) {
            plannedTrail -> "Planned Trail"
            recording -> "Recorded Trail"
            curatedTrail -> "Trail"
            review -> "Review"
            mapStyle -> "Map Style"
            liveLocator -> "Live Locator"
            accomodations -> "Accommodation"
            amenity -> "Amenity"
            park -> "Park"
            parkProvider -> "Park Provider"
        }
    }
}
