/*
 * For each amenity type, fetches that type's places for the current trail, parses them as GeoJSON,
 * builds annotations carrying the type's icon as a bitmap, and adds them to the map on the main
 * thread. Types are handled one at a time in list order, with a pause between them.
 */
package com.pelvotor.hiiker.modules.recordingTrail.coordinators

import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.helpers.convertStringToDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun RecordingTrailMapCoordinator.addAmenityMarkersList(
    amenities: List<MarkerType>, batchSize: Int
) {
    try {
        // batchSize must be positive, because chunked throws otherwise. Chunks run one after
        // another, so 5 amenities with batchSize 2 give chunks of 2, 2 and 1, in the same order as
        // the flat list.
        amenities.chunked(batchSize).forEach { chunk ->
            chunk.forEach { amenity ->
                val trail = viewModel.trail.value as GetTrailQuery.TrailByUrl
                val result = amenity.get(
                    trail.id,
                    trail.name ?: "",
                    convertStringToDate(trail.appZipFileCreatedAt!!.toString())
                )
                // A null result gives null annotations, and that null is still passed to
                // addAmenityMarkersOnMain.
                val geojsonPlaces = result?.let { FeatureCollection.fromJson(it) }
                // If the fragment reference is gone or not attached, this throws into the catch
                // below.
                val icon = AppCompatResources.getDrawable(
                    fragment?.get()?.requireContext()!!,
                    amenity.markerIcon
                )
                val iconBitmap = icon?.toBitmap()

                val annotations = geojsonPlaces?.let {
                    createAmenityAnnotations(
                        it, iconBitmap
                    )
                }
                withContext(Dispatchers.Main) {
                    addAmenityMarkersOnMain(annotations, this@addAmenityMarkersList, amenity)
                }
                // Short pause after each amenity type before loading the next one
                delay(100)
            }
        }
    } catch (exception: Throwable) {
        // Any failure ends the whole loop, not just the current amenity.
        Log.e("Mapbox", "Error adding features: ", exception)
    }
}
