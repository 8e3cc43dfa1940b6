package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.LineString
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager

fun PolylineAnnotation.update(lineString: LineString, polylineAnnotationManager: PolylineAnnotationManager) {
    // The annotation takes the new line as its geometry and is redrawn by its manager.
    geometry = lineString
    // Setting the geometry alone does not redraw the line; the manager must be told.
    polylineAnnotationManager.update(this)
}
