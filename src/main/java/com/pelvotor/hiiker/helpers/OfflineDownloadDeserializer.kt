package com.pelvotor.hiiker.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads an offline download back from the metadata its tile region was stored with (the download
 * written by Gson). The polygon's points are read whether they were written as GeoJSON positions
 * ([lon, lat]) or as Gson's form of a Point (an object holding those coordinates). The tile
 * region is not in the metadata; callers attach it.
 */
class OfflineDownloadDeserializer : JsonDeserializer<OfflineDownload> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OfflineDownload {
        // A value that is not a JSON object throws IllegalStateException here.
        val obj = json.asJsonObject
        // A missing key and a JSON null both give null.
        fun string(name: String) = obj[name]?.takeUnless { it.isJsonNull }?.asString
        // Missing type and style fall back to curatedTrail and the standard style, so metadata
        // without them still reads.
        return OfflineDownload(
            id = string("id"),
            type = obj["type"]?.let { context.deserialize<OfflineDownloadsType>(it, OfflineDownloadsType::class.java) }
                ?: OfflineDownloadsType.curatedTrail,
            trailName = string("trailName"),
            trailId = string("trailId"),
            mapStyleV3 = obj["mapStyleV3"]?.let { context.deserialize<MapStyleV3>(it, MapStyleV3::class.java) }
                ?: MapStyleV3Enum.standardMapStyle,
            createdAt = context.deserialize(obj["createdAt"], Date::class.java),
            polygon = obj["polygon"]?.takeUnless { it.isJsonNull }?.let { polygon ->
                MultiPolygon.fromLngLats(polygon.asJsonObject["coordinates"].asJsonArray.map { poly ->
                    poly.asJsonArray.map { ring -> ring.asJsonArray.map { point(it) } }
                })
            }
        )
    }

    private fun point(element: JsonElement): Point {
        // [-6.26, 53.35] and {"type":"Point","coordinates":[-6.26, 53.35]} both give longitude
        // -6.26 and latitude 53.35.
        val coordinates = if (element.isJsonObject) element.asJsonObject["coordinates"].asJsonArray else element.asJsonArray
        // Only the first two values are read; a third, the altitude, is dropped.
        return Point.fromLngLat(coordinates[0].asDouble, coordinates[1].asDouble)
    }
}
