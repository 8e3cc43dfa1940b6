/*
 * Loads GeoJSON text from files into Mapbox FeatureCollection objects and can merge several files
 * into one collection. fromFile reads a whole file, parses it with a Gson that has the Mapbox
 * adapters registered, and returns null instead of throwing when the file is missing, memory runs
 * out or parsing fails. fromFiles calls fromFile for each file and treats a null result as having
 * no features.
 */
package com.pelvotor.hiiker.helpers

import android.util.Log
import com.google.gson.GsonBuilder
import com.mapbox.geojson.Feature
import com.mapbox.geojson.GeometryAdapterFactory
import com.mapbox.geojson.gson.GeoJsonAdapterFactory
import java.io.File
import java.io.FileNotFoundException

object FeatureCollection {
    fun fromFile(file: File): com.mapbox.geojson.FeatureCollection? {
        return try {
            file.inputStream().bufferedReader().use {reader ->
                val jsonString = reader.readText()
                // Registers the Mapbox adapter factories that Gson needs to build the GeoJSON and
                // geometry types.
                val gson = with (GsonBuilder()) {
                    registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                    registerTypeAdapterFactory(GeometryAdapterFactory.create())
                    create()
                }
                // A parse failure is logged and turned into null, so callers see the same result
                // as for a missing file.
                try {
                    gson.fromJson(jsonString, com.mapbox.geojson.FeatureCollection::class.java)
                } catch ( e: Exception) {
                    Log.e("FeatureCollection", "Error parsing GeoJSON", e)
                    null
                }
            }
        } catch (e: FileNotFoundException) {
            Log.e("FeatureCollection", "File not found", e)
            null
        } catch (e: OutOfMemoryError) {
            Log.e("FeatureCollection", "Out of memory when reading GeoJSON", e)
            null
        }
    }

    fun fromFiles(files: List<File>): com.mapbox.geojson.FeatureCollection {
        val collection = mutableListOf<Feature>()
        // Files that return null add nothing, and order is kept: for A with 3 features, a missing
        // B and C with 2 features, the result holds 5 features, A's first and then C's.
        files.forEach { file ->
            collection.addAll(fromFile(file)?.features() ?: listOf())
        }
        // An empty file list, or files that all fail, gives an empty collection rather than null.
        return com.mapbox.geojson.FeatureCollection.fromFeatures(collection)
    }
}
