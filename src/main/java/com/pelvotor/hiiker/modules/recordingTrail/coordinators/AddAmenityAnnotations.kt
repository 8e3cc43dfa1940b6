/*
 * Creates point annotations from the given options on the amenities annotation manager and records
 * them in the view model under the marker type; null options skip everything.
 */
package com.pelvotor.hiiker.modules.recordingTrail.coordinators

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.pelvotor.hiiker.common.enums.MarkerType

internal fun RecordingTrailMapCoordinator.addAmenityAnnotations(
    pointAnnotations: List<PointAnnotationOptions>?,
    amenityMarkerType: MarkerType
) {
    pointAnnotations?.let {
        // Throws if that manager is still null.
        val pointAnnotationManager: PointAnnotationManager =
            amenitiesPointAnnotationManager!!

        viewModel.addActiveAmenity(
            amenity = amenityMarkerType,
            pointAnnotations = pointAnnotationManager.create(options = pointAnnotations)
        )
    }
}
