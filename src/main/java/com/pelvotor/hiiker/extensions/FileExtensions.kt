package com.pelvotor.hiiker.extensions

import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Reads the whole file as text using the platform default charset. Each line is appended after a
 * newline, so a file with lines "a" and "b" yields "\na\nb". Only the FileInputStream is closed,
 * which also releases the reader chain wrapped around it.
 */
fun File.readFromFile(): String {
    val fileInputStream = FileInputStream(this)
    val inputStreamReader = InputStreamReader(fileInputStream)
    val bufferedReader = BufferedReader(inputStreamReader)
    val stringBuilder = StringBuilder()
    // Every line is prefixed with a newline, so the result starts with one
    var line: String?
    while (bufferedReader.readLine().also { line = it } != null) {
        stringBuilder.append("\n").append(line)
    }
    fileInputStream.close()
    return stringBuilder.toString()
}

// Extension function to copy the data from the InputStream to the file
fun InputStream.copyStreamToFile(outputFile: File): File {
    // Both streams are closed by use, so the receiver InputStream is consumed and closed even if a
    // read or write throws. Copying runs in 4 KiB chunks until read returns -1.
    use { input ->
        FileOutputStream(outputFile).use { output ->
            val buffer = ByteArray(4 * 1024) // buffer size
            while (true) {
                val byteCount = input.read(buffer)
                if (byteCount < 0) break
                output.write(buffer, 0, byteCount)
            }
            output.flush()
        }
    }
    return outputFile
}

/**
 * Overwrites transparent.png in the cache on every call. Returns null if writing the PNG fails.
 * The content URI needs a FileProvider registered under the "<packageName>.provider" authority
 * that covers the cache directory.
 */
fun getTransparentImageUri(): Uri? {
    val transparentBitmap = R.drawable.transparent.vectorDrawableToBitmap()

    // Use app's internal cache directory
    val cachePath = File(hApplication.cacheDir, "transparent.png")

    // Save the bitmap as PNG to the internal cache directory
    try {
        val stream = FileOutputStream(cachePath)
        // PNG is lossless, so the quality value 100 is ignored but still required by the API.
        transparentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
        stream.close()
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }

    // Use FileProvider to get a content URI from the file path
    return FileProvider.getUriForFile(
        hApplication,
        "${hApplication.packageName}.provider",
        cachePath
    )

}
