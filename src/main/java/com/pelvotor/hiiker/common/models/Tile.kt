/*
 * Converts between points and slippy-map tile indices, places a point as a pixel within a tile's
 * 256-pixel image, and fetches elevation tiles. tranformCoordinate and getTile go from latitude
 * and longitude to a Tile, while tileToPoint goes back to a corner. getPointIn256PixelImage scales
 * distances along the tile's bounding box edges to pixels. downloadElevationTile keeps each
 * fetched tile in the app cache under its z, x and y, so repeat calls read the file.
 */
package com.pelvotor.hiiker.common.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.distance
import com.pelvotor.hiiker.extensions.roundTo1Digit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sinh
import kotlin.math.tan

/**
 * Returns the tile's north-west corner by the inverse Web Mercator formula; e.g. z=1, x=1, y=0
 * gives n=2, longitude 1/2*360-180 = 0 and latitude atan(sinh(PI)) in degrees, about 85.05.
 */
fun Tile.tileToPoint(): Point {
    val n = 2.0.pow(z)
    val x = x / n * 360.0 - 180
    val y =
        atan(sinh(PI - (2.0 * PI * y / n))) * (180.0 / PI)

    return Point.fromLngLat(x, y)

}

// The plain form the bounding box calls it in.
@JvmName("tileToPointOf")
fun tileToPoint(tile: Tile): Point = tile.tileToPoint()

fun Tile.toTileBoundingBox() = TileBoundingBox.tile(this)

fun Tile.getPointIn256PixelImage(coord: Point): Pair<Int, Int> {
    val boundingBox = this.toTileBoundingBox()
    val xPointCoord = coord.longitude()
    val yPointCoord = coord.latitude()
    val topLeft = boundingBox.toNorthWest()
    val topRight = boundingBox.toNorthEast()
    val bottomRight = boundingBox.toSouthWest()


    val topPixel = distance(
        topLeft,
        topRight
    )

    // Find `x` to draw a straight line, topLeft.latitude() != topRight.latitude() will create a curve, this will make adding a greater yPointCoord ( more south ) return a lesser x value than its neighbour
    val xPoint = Point.fromLngLat(xPointCoord, boundingBox.north)
    if (topRight.latitude() != xPoint.latitude())
        throw TileError("NorthWest is not equal to the west of the xPointCoord latitude. To create a straight line for measuring, the NorthWest latitude, these must be equal to the xPointcoord latitude.")


    // Share of the top edge from the north-west corner to the point's longitude, scaled to 256
    // pixels; a point half way across gives 128.
    val xPixelPercent: Double = distance(topLeft, xPoint) / topPixel
    val xPixel = (xPixelPercent * 256).roundTo1Digit()


    // Distance from the north-west corner to the corner from toSouthWest, the span the y fraction
    // is measured against.
    val yPointDistance = distance(
        topLeft, bottomRight
    )

    val yPoint = Point.fromLngLat(boundingBox.west, yPointCoord)
    // Check if the boundingBox west is equal to the yPoint west
    if ((boundingBox.west != yPoint.longitude()))
        throw TileError("West of the bounding box of tile is not equal to the west of the yPointcoord. To create a straight line for measuring the y point in the image, these must be equal.")


    val pix = boundingBox.west != yPoint.longitude()


    // Share of that span from the north-west corner down to the point's latitude along the west
    // edge, scaled to 256 pixels.
    val yPixelPercent = distance(
        yPoint,
        topLeft
    ) / yPointDistance
    val yPixel = (yPixelPercent * 256).roundTo1Digit()


    if (xPixel <= 256.0) {
        val secondCheck = when {
            yPixel < 256.0 -> -1
            yPixel == 256.0 -> 0
            else -> 1
        }
    }


    // Check if the boundingBox west is equal to the yPoint west
    if ((boundingBox.west != yPoint.longitude()))
        throw TileError("West of the bounding box of tile is not equal to the west of the yPointcoord. To create a straight line for measuring, the y point in the image, these must be equal.")




    // toInt drops the fraction, so 127.9 becomes pixel 127.
    return Pair(xPixel.toInt(), yPixel.toInt())
}




fun Tile.Companion.tranformCoordinate(latitude: Double, longitude: Double, zoom: Int): Pair<Int, Int> {
    // Slippy-map formula: with longitude 0, latitude 0 and zoom 10, x is 180/360*1024 = 512 and y
    // is (1 - ln(1)/PI)/2*1024 = 512.
    val xTile = floor((longitude + 180) / 360 * (2.0.pow(zoom))).roundToInt()
    val latToRadians = latitude * Math.PI / 180.toDouble()
    val yTile = floor(
        (1 - ln(tan(latToRadians) + 1 / cos(latToRadians)) / Math.PI) / 2 * (2.0.pow(
            zoom
        ))
    ).roundToInt()

    return Pair(xTile, yTile)
}



fun Tile.Companion.getTile(coord: Point, zoom: Int = 10): Tile {
    val tile = tranformCoordinate(coord.latitude(), coord.longitude(), zoom)
    return Tile(tile.first, tile.second, zoom)

}


fun Tile.getTileUrl(key: String): String {
    return "https://api.mapbox.com/v4/mapbox.terrain-rgb/$z/$x/$y.pngraw?access_token=$key"
}




suspend fun Tile.downloadElevationTile(
    client: OkHttpClient, context: Context, key: String
): Bitmap? = withContext(Dispatchers.IO) {

    val url = this@downloadElevationTile.getTileUrl(key)
    // The cache name keys on z, x and y only, so tiles fetched with different keys share one file.
    val cacheFile = File(context.cacheDir, "$z-$x-$y.png")


    // A file of zero length, left when a download fails after createNewFile, does not count as
    // cached here.
    if (cacheFile.exists() && cacheFile.length() > 0) {
        // BitmapFactory returns null when the cached bytes cannot be decoded.
        return@withContext BitmapFactory.decodeFile(cacheFile.path)
    } else {
        cacheFile.createNewFile()
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            // The whole body is read into memory as a byte array, which is both written to the
            // cache and decoded.
            val inputStream = response.body!!.bytes()
            cacheFile.writeBytes(inputStream)

            return@withContext BitmapFactory.decodeByteArray(
                inputStream, 0, inputStream.size
            )
        }

    }

}
