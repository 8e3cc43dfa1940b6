/*
 * Turns the first path of a routing response into a GeoJSON collection holding one feature: a 3D
 * line of the path's points, carrying ascent, descent, distance, duration and a comma-joined list
 * of surface values as properties.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.enums.SurfaceEnum
import com.pelvotor.hiiker.modules.planner.models.Graphhopper
import kotlin.math.roundToInt

/*
 * Extensions for routes model
 * */
fun Graphhopper.toFeatureCollection(): FeatureCollection {
    // Throws when there is no path, and any paths after the first are ignored.
    val paths = this.paths.firstOrNull() ?: throw Exception()
    val surfaces = paths.details.surface
        .map {
            // Each surface entry is a from index, a to index and a surface. Strings become the
            // SurfaceEnum raw value and doubles are rounded, so 3.0 becomes 3.
            it.map { anyParams ->
                when (anyParams) {
                    is String -> SurfaceEnum(anyParams).surface.rawValue
                    is Double -> anyParams.roundToInt()
                    else -> throw IllegalStateException("Should be string or int")
                }
            }
        }

    val surfaceInfo = arrayListOf<Int>()

    surfaces.forEach {
        var range = it[0]
        val upperRange = it[1]
        // This gives one value per step of each range. For example, an entry of 2, 5 and 7 adds 7
        // three times, and a to index not above the from index adds nothing.
        while (upperRange > range) {
            range += 1
            surfaceInfo.add(it[2])
        }
    }


    // Each coordinate is read as longitude, latitude, then elevation.
    val coords = paths.points.coordinates.map {
        Point.fromLngLat(it[0], it[1], it[2])
    }

    return FeatureCollection.fromFeature(
        Feature.fromGeometry(LineString.fromLngLats(coords)).apply {
            addNumberProperty("ascent", paths.ascend)
            addNumberProperty("descent", paths.descend)
            addNumberProperty("distance", paths.distance)
            // The time is divided by 1000, so 90000 gives 90.0.
            addNumberProperty("duration", paths.time / 1000.0)
            addStringProperty("surfaces", surfaceInfo.joinToString(","))
        }
    )
}
