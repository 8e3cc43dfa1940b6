/*
 * Replaces or empties a polygon annotation's shape, then hands the annotation to its manager's
 * update.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager

fun PolygonAnnotation.update(points: List<Point>, polygonAnnotationManager: PolygonAnnotationManager) {
    // The points form the single outer ring, so no holes can be given.
    val polygon = Polygon.fromLngLats(listOf(points))
    geometry = polygon
    polygonAnnotationManager.update(this)
}

fun PolygonAnnotation.clear(polygonAnnotationManager: PolygonAnnotationManager) {
    // Leaves one empty ring instead of removing the annotation from the manager.
    points = listOf(emptyList())
    polygonAnnotationManager.update(this)
}
