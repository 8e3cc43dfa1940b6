/*
 * Turns a Mapbox FeatureCollection into GeoJSON text and writes its bytes to a file, then returns
 * that file to the caller.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import com.mapbox.geojson.FeatureCollection
import java.io.File
import java.io.FileOutputStream

class CreateFeatureCollectionFileHelper {
    companion object {
        fun createFeatureCollectionFile(featureCollection: FeatureCollection): File {
            // createTempFile puts a generated unique part between the prefix and suffix, so each
            // call gets a new file in the default temp directory.
            val file = File.createTempFile("tmp-geojson", ".geojson")
            val os = FileOutputStream(file)
            os.write(featureCollection.toJson().toByteArray())
            return file
        }

        fun createFeatureCollectionFileForPlan(context: Context, featureCollection: FeatureCollection): File {
            // The name is fixed inside the cache directory, so each call overwrites the file
            // written by the previous call.
            val file = File(context.cacheDir,"tmp-geojson.geojson")
            FileOutputStream(file).use { os -> os.write(featureCollection.toJson().toByteArray()) }
            return file
        }
    }
}
