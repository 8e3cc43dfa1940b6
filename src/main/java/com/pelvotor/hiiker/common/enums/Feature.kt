/*
 * Feature models a GeoJSON-style feature whose properties and geometry are sealed hierarchies,
 * each subtype wrapping one typed payload. toJson builds a map by delegating to Properties.toJson
 * and Geometry.toJson, which pick a serializer by subtype. The bbox written out is recomputed from
 * the geometry, not read from the stored bbox field. toORSProperties and toLineStringGeometry give
 * typed access to one variant and return null for every other.
 */
package com.pelvotor.hiiker.common.enums

import com.mapbox.geojson.BoundingBox
import com.pelvotor.hiiker.extensions.serializeToMap
import java.io.Serializable

data class Feature(
    val bbox: List<Double>?,
    val type: String,
    val properties: Properties,
    val geometry: Geometry
) : Serializable {
    fun toJson(): Map<String, Any> {
        return mapOf(
            "bbox" to geometry.toBBox().let {
                // The non-null assertion throws if the geometry's bbox() returns null. Values are
                // ordered west, south, east, north.
                listOf(it!!.west(),it.south(),it.east(),it.north())
            },
            "type" to type,
            "properties" to properties.toJson(),
            "geometry" to geometry.toJson()
        )
    }

    sealed class Properties {
        data class Polyline(
            val polylineProperties: PolylineProperties
        ) : Properties(), Serializable {
        }

        data class Ors(
            val orsProperties: ORSProperties
        ) : Properties(), Serializable

        data class Marker(
            val markerProperties: MarkerProperties
        ) : Properties(), Serializable

        data class Amenity(
            val amenityProperties: AmenityProperties
        ) : Properties(), Serializable

        /**
         * Has no else branch, so adding a Properties subtype forces a new branch here. Marker uses
         * its own toJson, while the other subtypes go through serializeToMap.
         */
        fun toJson(): Map<String, Any> = when (this) {
            is Amenity -> serializeToMap(this.amenityProperties)
            is Marker -> this.markerProperties.toJson()
            is Ors -> serializeToMap(this.orsProperties)
            is Polyline -> serializeToMap(this.polylineProperties)
        }
    }

    sealed class Geometry {
        data class LineString(val line: LineGeometry) : Geometry(), Serializable
        data class MultiLineString(val line: MultiLineGeometry) : Geometry(), Serializable
        data class MultiPolygon(val polygon: MultiPolygonGeometry) : Geometry(), Serializable
        data class Point(val point: PointGeometry) : Geometry(), Serializable

        fun toJson(): Map<String, Any> = when(this){
            is LineString -> serializeToMap(this.line)
            is MultiPolygon -> serializeToMap(this.polygon)
            is Point -> serializeToMap(this.point)
            is MultiLineString -> serializeToMap(this.line)
        }

        /**
         * Nullable because each payload's bbox() may be null. Feature.toJson asserts the result is
         * non-null.
         */
        fun toBBox(): BoundingBox? = when(val g = this){
            is LineString -> g.line.bbox()
            is MultiPolygon -> g.polygon.bbox()
            is Point -> g.point.bbox()
            is MultiLineString -> g.line.bbox()
        }
    }


    fun toORSProperties(): ORSProperties? {
        return when (val p = this.properties) {
            is Properties.Ors -> p.orsProperties
            is Properties.Amenity -> null
            is Properties.Marker -> null
            is Properties.Polyline -> null
        }
    }


    /**
     * Only a plain LineString qualifies. A MultiLineString also yields null, even though it holds
     * line data.
     */
    fun toLineStringGeometry(): LineGeometry? {
        return when (val p = this.geometry) {
            is Geometry.LineString -> p.line
            is Geometry.MultiPolygon -> null
            is Geometry.Point -> null
            is Geometry.MultiLineString -> null
        }
    }
}
