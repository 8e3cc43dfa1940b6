package com.pelvotor.hiiker.model

enum class TrailOverviewMapOptionsButtonCellType {
    MeasurementType,
    AddMarker, // add marker
    ClearMap, // clear the map
    ViewItinerary, // view itinerary
    AccomAndAmenities, // accom and amenities
    /**
     * Ordinal order follows declaration order, so reordering entries changes any value that
     * depends on ordinal.
     */
    AddSuggestMissingLocation,
}
