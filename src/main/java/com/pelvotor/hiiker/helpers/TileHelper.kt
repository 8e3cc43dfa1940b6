/*
 * Finds the ground elevation at a map coordinate by locating the tile that holds it at the given
 * zoom, fetching that tile's bitmap through one shared HTTP client, and reading the pixel under
 * the point. Fetched bitmaps stay in memory for later lookups.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.models.Tile
import com.pelvotor.hiiker.common.models.downloadElevationTile
import com.pelvotor.hiiker.common.models.getPointIn256PixelImage
import com.pelvotor.hiiker.common.models.getTile
import com.pelvotor.hiiker.extensions.getElevation
import okhttp3.OkHttpClient

class TileHelper {

    /**
     * Built on the first getElevation call and reused after that.
     */
    var client: OkHttpClient? = null
    // Downloaded elevation tiles, keyed by tile
    var map: MutableMap<String, Bitmap> = mutableMapOf<String, Bitmap>()

    suspend fun getElevation(context: Context?, coord: Point?, key: String?, zoom: Int = 10): Double? {
        return try {
            if (client == null) {
                client = OkHttpClient.Builder().build()
            }

            val tile = Tile.getTile(coord!!, zoom)
            val pointPixelCoordinates = tile.getPointIn256PixelImage(coord)

            // Only non-null downloads are stored, so a failed fetch is tried again on the next
            // call for that tile.
            var bitmap = map[tile.toString()]
            if (bitmap == null) {
                bitmap = tile.downloadElevationTile(client!!, context!!, key!!)
                if (bitmap != null)
                    map[tile.toString()] = bitmap
            }

            bitmap?.getElevation(pointPixelCoordinates.first.toInt(), pointPixelCoordinates.second.toInt())

        } catch (e: Exception) {
            Log.e("TileHelper", "Error getting elevation tile: ${e.message}")
            null
        }
    }
}
