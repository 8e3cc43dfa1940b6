/*
 * Gson deserializer that turns a GeoJSON document into the app's own GeoJson model of features and
 * metadata. For each element of the features array, getGeometry tries several geometry classes and
 * getProperties then picks property classes that match the geometry it found. A feature is kept
 * only when both a geometry and properties come out non-null, and the optional bbox is copied
 * alongside them. Metadata is read with a separate Gson that has NullableTypAdapterFactory
 * registered, and a default Metadata is used when the document has none.
 */
package com.pelvotor.hiiker.helpers

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelvotor.hiiker.common.enums.AmenityProperties
import com.pelvotor.hiiker.common.enums.Feature
import com.pelvotor.hiiker.common.enums.GeoJson
import com.pelvotor.hiiker.common.enums.LineGeometry
import com.pelvotor.hiiker.common.enums.MarkerProperties
import com.pelvotor.hiiker.common.enums.Metadata
import com.pelvotor.hiiker.common.enums.MultiPolygonGeometry
import com.pelvotor.hiiker.common.enums.ORSProperties
import com.pelvotor.hiiker.common.enums.PointGeometry
import com.pelvotor.hiiker.common.enums.PolylineProperties
import com.pelvotor.hiiker.extensions.gson
import java.lang.reflect.Type

class GeoJsonDeserializer : JsonDeserializer<GeoJson> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GeoJson? {
        // This local gson shadows the imported one only inside this method, so it is used just for
        // metadata; getGeometry and getProperties use the imported gson.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(NullableTypAdapterFactory())
            .create()
        val geoJson: GeoJson
        val features = arrayListOf<Feature>()
        // When the document has no features key, the list stays empty and only metadata is read.
        json.asJsonObject["features"]?.asJsonArray?.let { jsonFeatures ->
            features.addAll(jsonFeatures.mapNotNull { jsonFeature ->
                val type: String = jsonFeature.asJsonObject["type"].asString

                // Geometry must be parsed first because getProperties chooses the properties type
                // from the geometry's class.
                val geometry = getGeometry(jsonFeature)
                val properties = getProperties(jsonFeature, geometry)
                var bbox: List<Double>? = null
                // The bbox is optional: with no bbox key getAsJsonArray returns null and bbox
                // stays null; for [1.0, 2.0, 3.0, 4.0] it becomes a list of those four doubles,
                // and if any entry fails to convert the error is logged and bbox stays null.
                try {
                    val bboxJson = jsonFeature.asJsonObject.getAsJsonArray("bbox")
                    if (bboxJson != null) {
                        bbox = bboxJson.map { jsonElement ->
                            jsonElement.asDouble
                        }
                    }
                } catch (t: Throwable) {
                    Log.d("error", t.localizedMessage!!.toString())
                }
                // A feature whose geometry parsed as none of the known types has null geometry and
                // null properties, so it is skipped and the rest of the document is kept.
                if (geometry == null || properties == null) {
                    return@mapNotNull null
                }
                Feature(
                    bbox,
                    type,
                    properties,
                    geometry
                )
            })
        }
        // A document with no metadata key gets a default Metadata().
        val metadata = json.asJsonObject["metadata"]?.let { jsonMetadata ->
            gson.fromJson(jsonMetadata.asJsonObject, Metadata::class.java)
        } ?: Metadata()

// Add the features and metadata to the GeoJson object
        geoJson = GeoJson(features = features, metadata = metadata)

        return geoJson
    }

    /**
     * Returns null for a null geometry. Within one geometry branch the candidate classes are tried
     * in order and every non-null parse overwrites the previous one, so the last one that succeeds
     * wins; for a Point whose properties parse both as MarkerProperties and as AmenityProperties,
     * the result is Amenity.
     */
    private fun getProperties(
        jsonFeature: JsonElement,
        geometry: Feature.Geometry?
    ): Feature.Properties? {
        if (geometry == null) {
            return null
        }
        // When no branch sets it, properties stays null, and deserialize then drops the feature.
        var properties: Feature.Properties? = null
        // Pick the properties type from the geometry type
        when (geometry) {
            is Feature.Geometry.LineString -> {
                // Deserialize properties as PolylineProperties or ORSProperties
                try {
                    // A parse that throws is logged and skipped so the next candidate type can
                    // still be tried.
                    val polylineProperties = gson.fromJson(
                        jsonFeature.asJsonObject["properties"],
                        PolylineProperties::class.java
                    )
                    if (polylineProperties != null) {
                        properties = Feature.Properties.Polyline(polylineProperties)
                    }
                } catch (t: Throwable) {
                    Log.d("error", t.localizedMessage)

                }
                try {

                    // Runs even when the polyline parse succeeded, so a non-null ORSProperties
                    // result replaces it.
                    val orsProperties = gson.fromJson(
                        jsonFeature.asJsonObject["properties"],
                        ORSProperties::class.java
                    )
                    if (orsProperties != null) {
                        properties = Feature.Properties.Ors(orsProperties)
                    }
                } catch (t: Throwable) {
                    Log.d("error", t.localizedMessage)

                }

            }

            is Feature.Geometry.MultiPolygon -> {
                // Deserialize properties as PolylineProperties (assuming the same structure)
                val polylineProperties = gson.fromJson(
                    jsonFeature.asJsonObject["properties"],
                    PolylineProperties::class.java
                )
                if (polylineProperties != null) {
                    properties = Feature.Properties.Polyline(polylineProperties)
                }
            }

            is Feature.Geometry.Point -> {
                try {
                    val markerProperties = gson.fromJson(
                        jsonFeature.asJsonObject["properties"],
                        MarkerProperties::class.java
                    )
                    if (markerProperties != null) {
                        properties = Feature.Properties.Marker(markerProperties)
                    }
                } catch (t: Throwable) {

                    Log.d("error", t.localizedMessage)

                }
                try {
                    val amenitiesProperties = gson.fromJson(
                        jsonFeature.asJsonObject["properties"],
                        AmenityProperties::class.java
                    )
                    if (amenitiesProperties != null) {
                        properties = Feature.Properties.Amenity(amenitiesProperties)
                    }
                } catch (t: Throwable) {

                    Log.d("error", t.localizedMessage)

                }
                // Deserialize properties as MarkerProperties or AmenitiesProperties
                Log.d("properties", properties.toString())

            }

            is Feature.Geometry.MultiLineString -> {
                // Deserialize properties as PolylineProperties (assuming the same structure)
                try {
                    val polylineProperties = gson.fromJson(
                        jsonFeature.asJsonObject["properties"],
                        PolylineProperties::class.java
                    )
                    if (polylineProperties != null) {
                        properties = Feature.Properties.Polyline(polylineProperties)
                    }
                } catch (t: Throwable) {
                    Log.d("error", t.localizedMessage)

                }
            }
        }

        return properties
    }

    /**
     * Parses the same geometry object as PointGeometry, then LineGeometry, then
     * MultiPolygonGeometry, and each non-null result overwrites the one before, so the last class
     * that parses wins. Gson returns null for a null JsonElement, so a feature with no geometry
     * key gives null here and is dropped by deserialize.
     */
    private fun getGeometry(
        jsonFeature: JsonElement,
    ): Feature.Geometry? {
        // Deserialize geometry based on coordinates structure
        var geometry: Feature.Geometry? = null
        try {
            val pointGeometry =
                gson.fromJson(jsonFeature.asJsonObject["geometry"], PointGeometry::class.java)
            if (pointGeometry != null) {
                geometry = Feature.Geometry.Point(pointGeometry)
            }
        } catch (t: Throwable) {
            Log.d("error", t.localizedMessage)

        }

        try {
            val lineStringGeometry =
                gson.fromJson(jsonFeature.asJsonObject["geometry"], LineGeometry::class.java)
            if (lineStringGeometry != null) {
                geometry = Feature.Geometry.LineString(lineStringGeometry)
            }
        } catch (t: Throwable) {

            Log.d("error", t.localizedMessage!!.toString())

        }
        try {
            val multiPolygonGeometry =
                gson.fromJson(jsonFeature.asJsonObject["geometry"], MultiPolygonGeometry::class.java)
            if (multiPolygonGeometry != null) {
                geometry = Feature.Geometry.MultiPolygon(multiPolygonGeometry)
            }
        } catch (t: Throwable) {

            Log.d("error", t.localizedMessage!!.toString())

        }
        // Null when every attempt threw or returned null.
        return geometry
    }


}
