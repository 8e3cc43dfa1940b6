package com.pelvotor.hiiker.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads back the metadata a tile region was stored with (an OfflineDownload written by plain
 * Gson). The area polygon was written field by field, each corner point as
 * {"coordinates":[longitude, latitude]}, so it is rebuilt from those numbers; the tile region is
 * not part of the metadata and stays null. A field missing from the metadata keeps the
 * OfflineDownload default.
 */
class OfflineDownloadDeserializer : JsonDeserializer<OfflineDownload> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OfflineDownload {
        val jsonObject = json.asJsonObject
        val defaults = OfflineDownload(createdAt = Date())
        return OfflineDownload(
            id = jsonObject.string("id") ?: defaults.id,
            type = jsonObject.element("type")
                ?.let { context.deserialize<OfflineDownloadsType>(it, OfflineDownloadsType::class.java) }
                ?: defaults.type,
            trailName = jsonObject.string("trailName") ?: defaults.trailName,
            trailId = jsonObject.string("trailId"),
            mapStyleV3 = jsonObject.element("mapStyleV3")
                ?.let { context.deserialize<MapStyleV3>(it, MapStyleV3::class.java) }
                ?: MapStyleV3Enum.standardMapStyle,
            createdAt = jsonObject.element("createdAt")
                ?.let { context.deserialize<Date>(it, Date::class.java) }
                ?: defaults.createdAt,
            polygon = jsonObject.element("polygon")?.let { multiPolygon(it.asJsonObject) }
        )
    }

    private fun JsonObject.element(name: String): JsonElement? =
        get(name)?.takeUnless { it.isJsonNull }

    private fun JsonObject.string(name: String): String? = element(name)?.asString

    private fun multiPolygon(polygon: JsonObject): MultiPolygon? {
        val coordinates = polygon.get("coordinates")?.takeIf { it.isJsonArray } ?: return null
        return MultiPolygon.fromLngLats(coordinates.asJsonArray.map { rings ->
            rings.asJsonArray.map { ring ->
                ring.asJsonArray.map { point ->
                    val lngLat = if (point.isJsonObject) point.asJsonObject.getAsJsonArray("coordinates") else point.asJsonArray
                    Point.fromLngLat(lngLat[0].asDouble, lngLat[1].asDouble)
                }
            }
        })
    }
}
