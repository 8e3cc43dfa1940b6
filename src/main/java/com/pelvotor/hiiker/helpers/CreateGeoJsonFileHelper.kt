/*
 * Serializes a Mapbox GeoJson object to its JSON text and writes the bytes to a file, either a new
 * uniquely named temp file or a fixed-name file in the app cache directory.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import com.mapbox.geojson.GeoJson
import java.io.File

class CreateGeoJsonFileHelper {
    companion object {
        fun createGeoJsonFile(geoJson: GeoJson): File {
            val file = File.createTempFile("tmp-geojson", ".geojson")
            file.outputStream().write(geoJson.toJson().toByteArray())
            return file
        }

        fun createGeoJsonFileForPlan(context: Context, geoJson: GeoJson): File {

            // The name is fixed, so each call overwrites the file written by the previous call.
            val file = File(context.cacheDir,"tmp-geojson.geojson")
            file.outputStream().use {
                it.write(geoJson.toJson().toByteArray())
            }
            return file
        }
    }
}
