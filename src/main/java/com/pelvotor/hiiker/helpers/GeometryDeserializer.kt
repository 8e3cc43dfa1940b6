package com.pelvotor.hiiker.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.gson.GeometryGeoJson
import java.lang.reflect.Type

/**
 * Gson cannot build the abstract Geometry on its own: the geometry's "type" picks the class
 * (point, line, polygon or a multi or collection form), which GeometryGeoJson reads.
 */
class GeometryDeserializer : JsonDeserializer<Geometry> {
    /**
     * The element is written back to text and read again by GeometryGeoJson, so Gson's context and
     * its adapters are not used.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Geometry = GeometryGeoJson.fromJson(json.toString())
}
