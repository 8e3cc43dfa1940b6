/*
 * Classifies map markers and converts between marker kinds, their string forms and switch ids.
 * Incoming strings are resolved either by probing AmenityType, AccomType and StageType in turn, or
 * by matching constant names.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.repository.PolylineType

enum class MarkerType{
    STAGE_ALT_SPUR,
    ACCOM,
    AMENITY,
    MeasurementMarker,
    Trail,
    Elevation_Marker,
    SavedMarker;

    /**
     * Only ACCOM maps to "accommodations"; every other kind is sent as "amenities".
     */
    fun toServerString(): String {
        return when (this) {
            ACCOM -> "accommodations"
            else -> "amenities"
        }
    }

    companion object {



        /**
         * Probe order settles overlaps: a string accepted by both AmenityType and AccomType
         * resolves to AMENITY. Trail and Elevation_Marker are never returned, and an unrecognised
         * string throws IllegalStateException.
         */
        fun fromTypeInType(typeInType: String): MarkerType {
            if (AmenityType.fromString(typeInType) != null) {
                return AMENITY
            } else if (AccomType.fromString(typeInType) != null) {
                return ACCOM
            } else if (StageType.fromString(typeInType) != null) {
                return STAGE_ALT_SPUR
            } else if (typeInType == MeasurementMarker.toString()) {
                return MeasurementMarker
            } else if (typeInType == SavedMarker.toString()) {
                return SavedMarker
            } else {
                throw IllegalStateException("Couldn't get Marker Type")
            }
        }

        val ELEVATION_SNIPPET = Elevation_Marker.toString() + "111111sdfsdf2ef111111sdfsdffwerfe"
        /**
         * Unlike fromTypeInType, an unknown string does not throw but falls back to
         * STAGE_ALT_SPUR.
         */
        fun getTypeFromString(typeString: String): MarkerType {
            return if (typeString == STAGE_ALT_SPUR.toString()) STAGE_ALT_SPUR
            else if (typeString == ACCOM.toString()) ACCOM
            else if (typeString == AMENITY.toString()) AMENITY
            else if (typeString == MeasurementMarker.toString()) MeasurementMarker
            else if (typeString == Trail.toString()) Trail
            else if (typeString == Elevation_Marker.toString()) Elevation_Marker
            else if (typeString == SavedMarker.toString()) SavedMarker
            else STAGE_ALT_SPUR
        }

    }

    /**
     * typeInType must be the enum matching this kind, e.g. a StageType for STAGE_ALT_SPUR or a
     * PolylineType for Trail; any other type makes the cast throw ClassCastException.
     */
    fun toSwitchID(typeInType: Any): Int {
        return when (this) {
            STAGE_ALT_SPUR -> (typeInType as StageType).toSwitchID()
            ACCOM -> (typeInType as AccomType).toSwitchID()
            AMENITY -> (typeInType as AmenityType).toSwitchID()
            MeasurementMarker -> TODO()
            Trail -> (typeInType as PolylineType).toSwitchID()
            Elevation_Marker -> TODO()
            SavedMarker -> TODO()
        }
    }

    fun toPrettyString(): String?{
        return when (this) {
            STAGE_ALT_SPUR -> "Stage, Alt, or Spur"
            ACCOM -> "Accomodation"
            AMENITY -> "Amenity"
            MeasurementMarker -> TODO()
            Trail -> TODO()
            Elevation_Marker -> TODO()
            SavedMarker -> "Saved Marker"
        }
    }


}
