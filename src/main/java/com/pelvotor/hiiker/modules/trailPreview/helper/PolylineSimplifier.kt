/*
 * Simplifies a polyline with the Douglas-Peucker method, treating longitude and latitude as flat
 * x/y, so distances and the tolerance are in degrees. simplify measures each interior point
 * against the chord between the endpoints using perpendicularDistance, then either splits at the
 * farthest point and recurses on both halves or keeps only the two endpoints.
 */
package com.pelvotor.hiiker.modules.trailPreview.helper

import com.mapbox.geojson.Point
import kotlin.math.sqrt

object PolylineSimplifier {

    /**
     * Calculates the perpendicular distance between a [point] and the line segment
     * defined by [lineStart] and [lineEnd].
     */
    private fun perpendicularDistance(point: Point, lineStart: Point, lineEnd: Point): Double {
        val px = point.longitude()
        val py = point.latitude()
        val x1 = lineStart.longitude()
        val y1 = lineStart.latitude()
        val x2 = lineEnd.longitude()
        val y2 = lineEnd.latitude()
        val lineLengthSquared = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)
        // A zero-length segment would divide by zero below, so the plain distance to lineStart is
        // used instead.
        if (x2 - x1 == 0.0 && y2 - y1 == 0.0) {
            return sqrt((px - x1) * (px - x1) + (py - y1) * (py - y1))
        }
        // t is the projection along the segment: 0 at lineStart, 1 at lineEnd, so a point beside
        // the midpoint gives 0.5.
        val t = ((px - x1) * (x2 - x1) + (py - y1) * (y2 - y1)) / lineLengthSquared
        if (t < 0.0) {
            return sqrt((px - x1) * (px - x1) + (py - y1) * (py - y1)) // nearest to lineStart
        }
        if (t > 1.0) {
            return sqrt((px - x2) * (px - x2) + (py - y2) * (py - y2)) // nearest to lineEnd
        }
        val projectionX = x1 + t * (x2 - x1)
        val projectionY = y1 + t * (y2 - y1)
        return sqrt((px - projectionX) * (px - projectionX) + (py - projectionY) * (py - projectionY))
    }


    /**
     * Recursively simplifies [points] (Douglas-Peucker), dropping points closer than
     * [tolerance] to the line between the outer points.
     */
    fun simplify(points: List<Point>, tolerance: Double): List<Point> {
        // Fewer than three points cannot be simplified, and a non-positive tolerance disables
        // simplification; both return a copy.
        if (points.size < 3 || tolerance <= 0.0) return points.toList()

        val firstPoint = points.first()
        val lastPoint = points.last()
        var maxDistance = 0.0
        var indexToSplit = 0

        for (i in 1 until points.size - 1) {
            val distance = perpendicularDistance(points[i], firstPoint, lastPoint)
            if (distance > maxDistance) {
                maxDistance = distance
                indexToSplit = i
            }
        }

        val result = mutableListOf<Point>()
        if (maxDistance > tolerance) {
            // Both halves include the split point, e.g. a split at index 2 of five points gives
            // [0..2] and [2..4].
            val leftSide = simplify(points.subList(0, indexToSplit + 1), tolerance)
            val rightSide = simplify(points.subList(indexToSplit, points.size), tolerance)

            // Dropping the left half's last point keeps the shared split point from appearing
            // twice.
            result.addAll(leftSide.dropLast(1))
            result.addAll(rightSide)
        } else {
            result.add(firstPoint)
            result.add(lastPoint)
        }
        return result
    }
}
