/*
 * Clears and redraws the offline download outlines on the map. The old annotations are deleted on
 * the main thread, and the polygon options are then built on the caller's dispatcher. Back on
 * Main, the annotations are created and the line and label layers are added. Downloads without a
 * polygon add no annotation.
 */
package com.pelvotor.hiiker.common.coordinators

import android.graphics.Color
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.pelvotor.hiiker.extensions.allPointsMultiPolygon
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addOfflineMapsPolygons(offlineDownloads: List<OfflineDownload>, coordinator: BaseMapCoordinator) {

    withContext(Dispatchers.Main) {
        coordinator.offlinePolygonAnnotationManager?.deleteAll()
    }

    val options = mutableListOf<PolygonAnnotationOptions>()

    for (polygon in offlineDownloads) {
        // A null polygon, or a null point list, skips that download without stopping the loop.
        polygon.polygon?.allPointsMultiPolygon()?.let {
            options.add(
                PolygonAnnotationOptions()
                    .withPoints(it)
                    .withFillColor(Color.TRANSPARENT)
                    .withFillOutlineColor(Color.TRANSPARENT)
                    .withFillOpacity(0.5)
            )
        }
    }
        withContext(Dispatchers.Main) {
            // If the list is empty, only the earlier clear takes effect, and the line and label
            // layers are not added again.
            if(offlineDownloads.isNotEmpty()) {
                for (opt in options) {
                    coordinator.offlinePolygonAnnotationManager?.create(opt)
                }
                coordinator.addOfflineMapsLineLayer()
                coordinator.addOfflineMapsLabelSymbolLayer()
            }
        }

}
