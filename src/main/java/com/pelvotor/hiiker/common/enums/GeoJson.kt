/*
 * Holds a route or track as a feature collection and converts it to and from JSON text. The
 * companion builds instances by parsing with the registered adapters, as an empty collection, or
 * as a single line feature made from points. The instance methods reverse line coordinates in
 * place, flatten geometries into Mapbox points, serialise through a map, and merge per-feature
 * bounding boxes. The features list is shared mutable state: reverse changes it and returns the
 * same object, so later calls see the reversed order.
 */
package com.pelvotor.hiiker.common.enums

import android.util.Log
import com.google.gson.GsonBuilder
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.altitude
import com.pelvotor.hiiker.extensions.distance
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.lineStringGeometry
import com.pelvotor.hiiker.extensions.registerGeoJson
import com.pelvotor.hiiker.extensions.serializeToMap
import com.pelvotor.hiiker.extensions.toDurationMinutes
import com.pelvotor.hiiker.extensions.toElevationGainMeters
import java.io.Serializable

data class GeoJson (
    var type: String = "FeatureCollection",
    var features: ArrayList<Feature>,
    var metadata: Metadata = Metadata(),
)  : com.mapbox.geojson.GeoJson, Serializable {

    /**
     * Reverses the coordinates of every feature whose line-string geometry is not null, in place,
     * and returns this same object so calls can be chained. Each coordinate is cut down to its
     * first three values, so a fourth value is dropped and a coordinate with fewer than three
     * values throws.
     */
    fun reverse(): GeoJson {
        this.features.filter { it.lineStringGeometry() != null }
            .forEach { feature ->
                val reversedCoordinates = feature.toLineStringGeometry()?.coordinates?.reversed()?.map {
                    listOf(it[0], it[1], it[2])
                }
                feature.toLineStringGeometry()!!.coordinates = reversedCoordinates!!
            }
        return this
    }


    companion object {
        /**
         * Any Throwable from parsing is logged and turned into null, so callers must handle a null
         * result rather than catch an exception.
         */
        fun from(string: String): GeoJson? {
            return try {
                GsonBuilder().registerGeoJson().fromJson(string, GeoJson::class.java)
            } catch (t: Throwable) {
                Log.e("GeoJson", "Error parsing GeoJson: ${t.localizedMessage}")
                null
            }
        }

        fun empty(): GeoJson {
            return GeoJson(
                type = "FeatureCollection",
                features = ArrayList()
            )
        }

        /**
         * Wraps the points in one LineString feature whose coordinates are [longitude, latitude,
         * altitude]. Ascent, distance and duration are derived from the points, descent is fixed
         * at 0.0, and the segment, extra and waypoint lists are empty.
         */
        fun fromPoints(latLngs: List<Point>): GeoJson {
           return GeoJson(
                features = arrayListOf(
                    Feature(
                        bbox = null, type = "Feature",
                        geometry = Feature.Geometry.LineString(LineGeometry(latLngs.map { listOf(it.longitude(), it.latitude(), it.altitude) })),
                        properties = Feature.Properties.Ors(
                            ORSProperties(
                                ascent = latLngs.toElevationGainMeters(),
                                descent = 0.0,
                                segments = listOf(),
                                extras = Extras(
                                TerrainSurface(
                                    values = listOf(),
                                    summary = listOf(),
                                ),
                                    waytypes = TerrainSurface(
                                        values =  listOf(),
                                        summary = listOf(),
                                    ),
                                distances = listOf(),
                            ),
                                summary = PropertiesSummary(
                                distance = latLngs.distance(),
                                duration = latLngs.toDurationMinutes()
                            ),
                                wayPoints = listOf()
                        )
                    )
                )
            ))
        }
    }

    /**
     * Only LineString features contribute, and their points are joined in feature order, so [[a,
     * b], [c]] becomes [a, b, c]. Every coordinate must hold at least three values, because the
     * altitude at index 2 is always read.
     */
    fun allLineStringLocations(): List<Point> {
        val list: MutableList<List<Point>> = mutableListOf()
        this.features.forEachIndexed { index , _ ->
            val feature = this.features[index]
            val geometry =  feature.geometry
            val points: List<Point>? = when (geometry) {
                is Feature.Geometry.LineString -> {
                    geometry.line.coordinates.map { coordinate ->
                        Point.fromLngLat(coordinate[0], coordinate[1], coordinate[2])
                    }
                }
                else -> null
            }
            points?.let { list.add(it) }
        }
        return list.flatten()
    }

    /**
     * Like allLineStringLocations, but it also flattens MultiLineString and MultiPolygon features,
     * and a coordinate with only two values becomes a point without altitude. Other geometry types
     * add nothing.
     */
    fun allPoints(): List<Point> {
        val list: MutableList<List<Point>> = mutableListOf()
        this.features.forEachIndexed { index , _ ->
            val feature = this.features[index]
            val geometry =  feature.geometry

            val points: List<Point>? = when (geometry) {
                is Feature.Geometry.LineString -> {
                    geometry.line.coordinates.map { coordinate ->
                        if (coordinate.size >= 3) {
                            Point.fromLngLat(coordinate[0], coordinate[1], coordinate[2])
                        } else {
                            Point.fromLngLat(coordinate[0], coordinate[1])
                        }
                    }
                }
                is Feature.Geometry.MultiLineString -> {
                    geometry.line.coordinates.map { line ->
                        line.map { coordinate ->
                            if (coordinate.size >= 3) {
                                Point.fromLngLat(coordinate[0], coordinate[1], coordinate[2])
                            } else {
                                Point.fromLngLat(coordinate[0], coordinate[1])
                            }
                        }
                    }.flatten()
                }
                is Feature.Geometry.MultiPolygon -> {
                    geometry.polygon.coordinates.map { polygon ->
                        polygon.map { coordinate ->
                            if (coordinate.size >= 3) {
                                Point.fromLngLat(coordinate[0], coordinate[1], coordinate[2])
                            } else {
                                Point.fromLngLat(coordinate[0], coordinate[1])
                            }
                        }
                    }.flatten()
                }
                else -> null
            }
            points?.let { list.add(it) }
        }
        return list.flatten()
    }

    override fun type(): String {
        return type
    }

    override fun toJson(): String {
        return toJsonString()
    }

    /**
     * Each feature is serialised by its own toJson and the metadata by serializeToMap, so the
     * output keys are fixed to type, features and metadata.
     */
    private fun toJsonMap(): Map<String, Any> {
        val features = features.map { it.toJson() }
        val metadata = metadata.serializeToMap()
        return mapOf(
            "type" to type,
            "features" to features,
            "metadata" to metadata,
        )
    }

    private fun toJsonString(): String {
        return gson.toJson(toJsonMap())
    }

    /**
     * Unions the bounding boxes of all features by taking the smallest west and south and the
     * largest east and north. For example, boxes (w -1, s 50, e 0, n 51) and (w -2, s 49, e -1, n
     * 50) give (-2, 49, 0, 51). Every geometry must return a box, and with no features minBy
     * throws.
     */
    override fun bbox(): BoundingBox {
        val boxes = features.map { it.geometry.toBBox()!! }
        val norths = boxes.map { it.north() }
        val souths = boxes.map { it.south() }
        val easts = boxes.map { it.east() }
        val wests = boxes.map { it.west() }
        return BoundingBox.fromLngLats(
            wests.minBy { it }, souths.minBy { it }, easts.maxBy { it }, norths.maxBy { it }
        )
    }
}
