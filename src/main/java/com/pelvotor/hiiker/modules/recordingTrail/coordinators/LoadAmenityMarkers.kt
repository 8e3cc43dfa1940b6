/*
 * Loads one amenity's GeoJSON for the view model's trail, builds point annotations using the
 * amenity icon as a bitmap, and passes them to addAmenityAnnotations on the main thread before a
 * short delay.
 */
package com.pelvotor.hiiker.modules.recordingTrail.coordinators

import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.helpers.convertStringToDate
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun RecordingTrailMapCoordinator.loadAmenityMarkers(amenity: MarkerType) {

    // Throws if the view model holds no trail.
    val thisTrail = viewModel.trail.value!!
    val id: String = thisTrail.id
    val name = thisTrail.name
    val appZipFileCreatedAt = thisTrail.appZipFileCreatedAt!!
    val date: Date =
        appZipFileCreatedAt.toString().convertStringToDate()
    val geoJson: FeatureCollection? =
        amenity.get(id, name ?: "", date)?.let { FeatureCollection.fromJson(it) }

    // Throws if the fragment reference is empty or unattached.
    val bitmap: Bitmap? = AppCompatResources.getDrawable(fragment?.get()?.requireContext()!!, amenity.markerIcon)?.toBitmap()

    // With no GeoJSON, nothing is plotted.
    val pointAnnotations = geoJson?.let { createAmenityAnnotations(it, bitmap) }

    withContext(Dispatchers.Main) {
        /**
         * can plot marker only on the Main Thread
         */
        if (pointAnnotations == null) return@withContext

        addAmenityAnnotations(pointAnnotations = pointAnnotations, amenityMarkerType = amenity)
    }

    delay(100L)
}
