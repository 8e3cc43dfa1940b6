package com.pelvotor.hiiker.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.common.models.Tile
import com.pelvotor.hiiker.common.models.TileBoundingBox
import com.pelvotor.hiiker.common.models.TileError
import com.pelvotor.hiiker.extensions.distance
import com.pelvotor.hiiker.extensions.roundTo1Digit
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sinh
import kotlin.math.tan

/**
 * Returns the north-west corner of the tile, not its centre, because x and y are used without
 * adding 0.5.
 */
fun Tile.tileToPoint(): Point {
    // n is the number of tiles along one axis, for example 1024 at zoom 10.
    val n = 2.0.pow(z)
    val lon = ((x.toDouble()) / n * 360.0 - 180.0)
    // Inverse Web Mercator: lat = atan(sinh(pi * (1 - 2y/n))) in degrees. With z = 0, y = 0 gives
    // about 85.0511, the top edge of the projection.
    val lat = (Math.atan(sinh(Math.PI - (2.0 * Math.PI * (y.toDouble() / n)))) * (180.0 / Math.PI))
    return Point.fromLngLat(lon, lat)
}

fun Tile.toTileBoundingBox(): TileBoundingBox {
    return TileBoundingBox.tile(this)
}

fun Tile.getPointIn256PixelImage(coord: Point): Pair<Int, Int> {
    // This function will take the a tile and return a cordinate
    // and return the x, y value where this cordinate lies on the image of the tile.
    // Remeber that the elevation tile image is 256*256 pixel
    val boundingBox = this.toTileBoundingBox()
    val xPointCoord = coord.longitude()
    val yPointCoord = coord.latitude()
    val northWest = boundingBox.toNorthWest()
    val northEast = boundingBox.toNorthEast()
    val southWest = boundingBox.toSouthWest()
    val LON_AXIS = northWest.distance(northEast)
    val xPoint = Point.fromLngLat(xPointCoord, boundingBox.north)
    if (northEast.latitude() != xPoint.latitude()) {
        throw TileError("NorthWest is not equal to the west of the xPointCoord latitude. To create a straight line for measuring, the NorthWest latitude, these must be equal to the xPointcoord latitude.")
    }
    val distanceFromWest = northWest.distance(xPoint)
    // Scales the measured distance to the 256 pixel width. A point halfway between the west and
    // east edges gives 128.0.
    val pixelOnXImage = ((distanceFromWest.div(LON_AXIS)) * 256).roundTo1Digit()
    // x is now calculated.
    // let work on making the y
    val LAT_AXIS = northWest.distance(southWest)
    val yPoint = Point.fromLngLat(boundingBox.west, yPointCoord)
    if (boundingBox.west != yPoint.longitude()) {
        throw TileError("West of the bounding box of tile is not equal to the west of the yPointcoord. To create a straight line for measuring the y point in the image, these must be equal.")
    }
    // Distance is measured down from the north edge, so row 0 is the top of the image, matching
    // the tile's pixel order.
    val pixelOnYImage = ((yPoint.distance(northWest) / LAT_AXIS) * 256).roundTo1Digit()
    // y is now calculated. Time to create this.

    if ((pixelOnXImage > 256 || pixelOnYImage > 256)) {
        // should not happened.
    }
    if (boundingBox.west != yPoint.longitude()) {
        throw TileError("West of the bounding box of tile is not equal to the west of the yPointcoord. To create a straight line for measuring, the y point in the image, these must be equal.")
    }

    // toInt() truncates toward zero, so 255.7 becomes 255. A point exactly on the east or south
    // edge yields 256, one past the last pixel.
    return Pair(pixelOnXImage.toInt(), pixelOnYImage.toInt())
}

fun Tile.Companion.tranformCoordinate(latitude: Double, longitude: Double, zoom: Int): Pair<Int, Int> {
    // TODO: Change FLOOR to ceil to get more correct value.
    // should this be located here? not sure.
    // Also should make it break out of the function if the value is greater than expected
    // e.g making num tiles -1 if x is greater than the 2.0.pow(zoom).roundTOInt()-1  e.g 1023
    val x = Math.floor((longitude + 180) / 360.0 * (2.0.pow(zoom))).roundToInt()
    // Forward Web Mercator for the row. Latitude 0 at zoom 10 gives y = floor(0.5 * 1024) = 512.
    val y = Math.floor(
        (1 - ln(tan(latitude * PI / 180) + 1 / cos(latitude * PI / 180)) / PI) / 2 * (
                2.0.pow(
                    zoom
                )
                )
    ).roundToInt()
    return Pair(x, y)
}


fun Tile.Companion.getTile(coord: Point, zoom: Int = 10): Tile {
    val (x, y) = this.tranformCoordinate(coord.latitude(), coord.longitude(), zoom)
    return Tile(x = x, y = y, z = zoom)
}

fun Tile.toBoundingBox(): TileBoundingBox {
    return TileBoundingBox.tile(this)
}

fun Tile.getTileUrl(key: String): String {
    return "https://api.mapbox.com/v4/" +
            "mapbox.terrain-rgb/" +
            "$z/" +
            "$x/" +
            "$y.pngraw" +
            "?access_token=$key"
}

/**
 *  Return a Bitmap image from the api if the bitmap if not found on the device
 *  else it returns the bitmap stored on the device..
 **/

suspend fun Tile.downloadElevationTile(client: OkHttpClient, context: Context, key: String): Bitmap? {
    return withContext(Dispatchers.IO) {
        val url = getTileUrl(key)
        // does the file exist?
        val file = File(context.cacheDir, "$z-$x-$y.png")
        // A cached tile is decoded from disk and no network call is made. An empty file does
        // not count as a hit.
        if (file.exists() && file.length() > 0) {
            return@withContext BitmapFactory.decodeFile(file.path)
        }
        // or if it does not exist we create one.
        file.createNewFile()
        val request = Request.Builder()
            .url(url)
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            // A null body returns null and leaves the created file empty.
            val bytes = response.body?.bytes()
            if (bytes != null) {
                file.writeBytes(bytes)
            } else
                return@withContext null
            return@withContext BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}
