/*
 * Holds a GeoJSON FeatureCollection with app metadata and implements the Mapbox GeoJson interface,
 * so Mapbox APIs can use it and it can be passed around as Serializable. Instances are built in
 * three ways: parsed from JSON text by from, wrapped around a point list by fromPoints, or created
 * empty. reverse edits line coordinates in place, while allPoints, allLineStringLocations and bbox
 * only read them. toJson writes the object back out by assembling a plain map and passing it to
 * the shared gson instance.
 */
package com.pelvotor.hiiker.enums

import android.util.Log
import com.google.gson.GsonBuilder
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.enums.Extras
import com.pelvotor.hiiker.common.enums.Metadata
import com.pelvotor.hiiker.common.enums.ORSProperties
import com.pelvotor.hiiker.common.enums.PropertiesSummary
import com.pelvotor.hiiker.common.enums.TerrainSurface
import com.pelvotor.hiiker.extensions.altitude
import com.pelvotor.hiiker.extensions.distance
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.registerGeoJson
import com.pelvotor.hiiker.extensions.serializeToMap
import com.pelvotor.hiiker.extensions.toDurationMinutes
import com.pelvotor.hiiker.extensions.toElevationGainMeters
import java.io.Serializable

data class GeoJson(
    var type: String = "FeatureCollection",
    var features: ArrayList<Feature>,
    var metadata: Metadata = Metadata()
) : com.mapbox.geojson.GeoJson, Serializable {

    companion object {
        /**
         * Parses with a builder configured by registerGeoJson. Any Throwable, including malformed
         * JSON, is logged and turned into null, so callers must handle a null result.
         */
        fun from(string: String): GeoJson? {
            return try {
                GsonBuilder().registerGeoJson()
                    .fromJson(string, GeoJson::class.java)
            } catch (e: Throwable) {
                Log.e("GeoJson", "Error parsing GeoJson: ${e.localizedMessage}")
                null
            }
        }

        fun empty() = GeoJson(
            type = "FeatureCollection",
            features = arrayListOf()
        )

        /**
         * Wraps the whole point list as one LineString feature. Ascent, distance and duration are
         * computed from the points by extension functions, and the segment, extras and waypoint
         * lists stay empty. Each point becomes [longitude, latitude, altitude].
         */
        fun fromPoints(latLngs: List<Point>): GeoJson {

            val geoJson = GeoJson(
                features = arrayListOf(
                    Feature(
                        bbox = null, type = "Feature",
                        properties = Feature.Properties.Ors(
                            orsProperties = ORSProperties(
                                ascent = latLngs.toElevationGainMeters(),
                                descent = 0.0,
                                segments = emptyList(),
                                extras = Extras(
                                    surface = TerrainSurface(
                                        values = emptyList(),
                                        summary = emptyList()
                                    ),
                                    waytypes = TerrainSurface(
                                        values = emptyList(),
                                        summary = emptyList()
                                    ),
                                    distances = emptyList()
                                ),
                                summary = PropertiesSummary(
                                    distance = latLngs.distance(),
                                    duration = latLngs.toDurationMinutes()
                                ),
                                wayPoints = emptyList()
                            )
                        ),
                        geometry = Feature.Geometry.LineString(
                            line = LineGeometry(
                                coordinates = latLngs.map { listOf(it.longitude(), it.latitude(), it.altitude) }
                            )
                        )
                    )
                )
            )

            return geoJson
        }
    }

    fun reverse() {

        // Only features whose geometry yields a LineString are touched; all other features keep
        // their coordinates.
        val indices = this.features.indices.filter { features[it].toLineStringGeometry() != null }

        for (ft in indices) {
            // Reverses point order so the route runs end to start, and rebuilds each coordinate
            // from its first three values.
            features[ft]?.toLineStringGeometry()?.coordinates?.reversed()?.map {
                listOf(it[0], it[1], it[2])
            }.let {
                val feature = features[ft]
                // Writes the reversed list back onto the same geometry object, so the features
                // list is changed in place.
                feature.toLineStringGeometry()!!.coordinates = it!!
                features[ft] = feature
            }
        }
    }

    fun allLineStringLocations(): List<Point> {

        // Reads indices 0, 1 and 2 of each coordinate as longitude, latitude and altitude.
        // Features without LineString geometry map to null and are filtered out, and the remaining
        // lists are flattened in feature order.
        val points =
            features
                .toList()
                .map { (it.geometry as? Feature.Geometry.LineString)?.line?.coordinates?.map { coords -> Point.fromLngLat(coords[0], coords[1], coords[2]) } }
                .filterNotNull()

        return points.flatten()

    }

    fun allPoints(): List<Point> {

        // Coordinates with three or more values keep their altitude, while two-value coordinates
        // give 2D points; for example, [10.0, 45.0] becomes a point without altitude.
        val points = features.map {
            (it.geometry as? Feature.Geometry.LineString)?.line?.coordinates
                ?.map { coords ->
                    if (coords.size >= 3)
                        Point.fromLngLat(coords[0], coords[1], coords[2])
                    else
                        Point.fromLngLat(coords[0], coords[1])
                }
        }.filterNotNull()

        return points.flatten()
    }

    override fun type(): String {
        return this.type
    }

    override fun toJson(): String {
        return this.toJsonString()
    }

    private fun toJsonMap(): Map<String, Any> {
        // Each feature serializes itself and metadata goes through serializeToMap, instead of
        // reflecting over this class.
        return mapOf(
            "type" to type,
            "features" to features.map { it.toJson() },
            "metadata" to this.metadata.serializeToMap()
        )
    }

    private fun toJsonString(): String {
        return gson.toJson(this.toJsonMap())
    }

    override fun bbox(): BoundingBox {
        // Merges the geometry boxes by taking the smallest west and south and the largest east and
        // north; for example, boxes (0,0,1,1) and (2,-1,3,0) give (0,-1,3,1).
        val array = this.features.map { it.geometry.toBBox() }
        val box = BoundingBox.fromLngLats(
            array.map { it.west() }.min(),
            array.map { it.south() }.min(),
            array.map { it.east() }.max(),
            array.map { it.north() }.max()
        )

        return box
    }
}
