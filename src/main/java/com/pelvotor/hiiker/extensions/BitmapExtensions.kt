package com.pelvotor.hiiker.extensions

import android.graphics.Bitmap
import android.graphics.Color

/**
 * The height in metres that a terrain-RGB elevation tile encodes at pixel (x, y):
 * -10000 + (R * 256 * 256 + G * 256 + B) * 0.1.
 */
fun Bitmap.getElevation(x: Int, y: Int): Double {
    val pixel = getPixel(x, y)
    // E.g. (1, 134, 160) gives 100000, times 0.1 minus 10000 is 0 m.
    return -10000 + (Color.red(pixel) * 256 * 256 + Color.green(pixel) * 256 + Color.blue(pixel)) * 0.1
}
