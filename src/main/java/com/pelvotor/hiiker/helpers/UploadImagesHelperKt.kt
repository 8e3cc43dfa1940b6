/*
 * Holds the byte-level helpers for image upload: reading a content URI fully into memory, plus the
 * MD5 and Base64 steps UploadImagesHelper uses to build its checksum. The JvmName fixes the
 * Java-visible class name for these top-level functions.
 */
@file:JvmName("UploadImagesHelperKt")

package com.pelvotor.hiiker.helpers

import android.content.Context
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Base64

/**
 * Returns null if the resolver gives no stream or reading throws IOException or SecurityException.
 * The finally block closes the stream on every path once it is opened.
 */
fun getByteArrayFromUri(context: Context, uri: Uri): ByteArray? {
    var inputStream: InputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream == null) {
            println("Error: Could not open InputStream for URI: $uri")
            return null
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // read returns -1 at end of stream, and only the first bytesRead bytes of the buffer are
        // copied each time.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead)
        }
        return byteArrayOutputStream.toByteArray()

    } catch (e: IOException) {
        e.printStackTrace()
        return null
    } catch (e: SecurityException) {
        e.printStackTrace()
        return null
    } finally {
        inputStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}

internal fun ByteArray.toMD5(): ByteArray {
    val md = MessageDigest.getInstance("MD5")
    return md.digest(this)
}

/**
 * Uses the standard alphabet with padding, so a 16-byte MD5 digest becomes 24 characters.
 */
internal fun ByteArray.toBase64(): String {
    return Base64.getEncoder().encodeToString(this)
}
