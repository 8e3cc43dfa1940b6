/*
 * Models a GeoJSON-style feature whose properties and geometry are each one of a closed set of
 * variants, and turns it back into a nested map. toJson asks the geometry for its bounding box and
 * hands properties and geometry to their own toJson. Those methods switch on the variant and
 * serialize its payload. toLineStringGeometry and toORSProperties pull out one variant's payload
 * and return null for every other.
 */
package com.pelvotor.hiiker.enums

import com.mapbox.geojson.BoundingBox
import com.pelvotor.hiiker.common.enums.AmenityProperties
import com.pelvotor.hiiker.common.enums.MultiPolygonGeometry
import com.pelvotor.hiiker.common.enums.ORSProperties
import com.pelvotor.hiiker.common.enums.PointGeometry
import com.pelvotor.hiiker.common.enums.PolylineProperties
import com.pelvotor.hiiker.extensions.serializeToMap

import java.io.Serializable

data class Feature(
    val bbox: List<Double>?,
    val type: String,
    val properties: Properties,
    val geometry: Geometry,
) : Serializable {
    /**
     * Because this class is sealed, the when blocks over it must cover every subclass, so adding a
     * variant means updating each of them.
     */
    sealed class Properties {
        data class Marker(val markerProperties: MarkerProperties) : Properties(), Serializable
        data class Polyline(val polylineProperties: PolylineProperties) : Properties(), Serializable
        data class Amenity(val amenityProperties: AmenityProperties) : Properties(), Serializable
        data class Ors(val orsProperties: ORSProperties) : Properties(), Serializable

        /**
         * Marker uses its own toJson, while the other variants go through the generic
         * serializeToMap extension.
         */
        fun toJson(): Map<String, Any> {
            return when (this) {
                is Marker -> markerProperties.toJson()
                is Polyline -> polylineProperties.serializeToMap()
                is Amenity -> amenityProperties.serializeToMap()
                is Ors -> orsProperties.serializeToMap()
            }
        }
    }

    sealed class Geometry {
        data class Point(val point: PointGeometry) : Geometry(), Serializable
        data class LineString(val line: LineGeometry) : Geometry(), Serializable
        data class MultiPolygon(val polygon: MultiPolygonGeometry) : Geometry(), Serializable

        fun toJson(): Map<String, Any> {
            return when (this) {
                is Point -> point.serializeToMap()
                is LineString -> line.serializeToMap()
                is MultiPolygon -> polygon.serializeToMap()
            }
        }

        fun toBBox(): BoundingBox {
            return when (this) {
                is Point -> point.bbox()
                is LineString -> line.bbox()
                is MultiPolygon -> polygon.bbox()
            }
        }
    }

    fun toLineStringGeometry(): LineGeometry? {
        return when (this.geometry) {
            is Geometry.LineString -> this.geometry.line
            else -> null
        }
    }

    fun toJson(): Map<String, Any> {
        // The stored bbox field is ignored here. The box is recomputed from the geometry and
        // written in west, south, east, north order.
        val bbox: BoundingBox = this.geometry.toBBox()
        return mapOf(
            "bbox" to listOf(bbox.west(), bbox.south(), bbox.east(), bbox.north()),
            "type" to this.type,
            "properties" to this.properties.toJson(),
            "geometry" to this.geometry.toJson()
        )
    }

    fun toORSProperties(): ORSProperties? {
        // Each non-Ors variant is listed instead of using else, so a new variant will not compile
        // until it is handled here.
        return when (this.properties) {
            is Properties.Marker -> null
            is Properties.Polyline -> null
            is Properties.Amenity -> null
            is Properties.Ors -> this.properties.orsProperties
        }
    }
}
