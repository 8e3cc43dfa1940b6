package com.pelvotor.hiiker.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.graphics.scale
import com.pelvotor.hiiker.common.service.ImagesUploadService
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class CompressImagesHelper {

    companion object {
        // Compress Image
        suspend fun compressImage(uri: Uri): Result<Uri> {
            // Runs on the IO dispatcher because decoding, rotating and writing the file all block.
            // Any exception is caught and returned as a failure Result instead of being thrown.
            return withContext(Dispatchers.IO) {
                try {
                    // Decode the image from the URI
                    val inputStream = hApplication.contentResolver.openInputStream(uri)
                    val bitmap = BitmapFactory.decodeStream(inputStream)

                    // Check and correct orientation
                    val correctedBitmap = ImagesUploadService.checkRotation(
                        bitmap, ImagesUploadService.getPath(hApplication, uri).toString()
                    )

                    // Resize bitmap
                    val resizedBitmap = resizeBitmap(correctedBitmap)

                    // Compress the bitmap
                    val compressedImageByteArray = getCompressedImageByteArray(resizedBitmap)

                    // Save the compressed image to cache and return the URI
                    val compressedUri = saveImageToCache(compressedImageByteArray)

                    Result.success(compressedUri)
                } catch (e: Exception) {
                    // The stack trace is printed, and the same exception is handed back to the
                    // caller inside the Result.
                    e.printStackTrace()
                    Result.failure(e)
                }
            }
        }

        /**
         * Scales the image so its longer side is 4000 px and keeps the aspect ratio. Smaller
         * images are enlarged as well. For example, 6000x3000 has ratio 2 and becomes 4000x2000,
         * while 3000x4500 has ratio about 0.667 and becomes 2666x4000.
         */
        fun resizeBitmap(source: Bitmap): Bitmap {
            try {
                val targetSize = 4000
                val aspectRatio = source.width.toFloat() / source.height.toFloat()

                // Calculate new width and height based on the aspect ratio
                var newWidth: Int
                var newHeight: Int

                // A square image has ratio 1 and takes the else branch, so it becomes 4000x4000.
                if (aspectRatio > 1) {
                    // Landscape orientation
                    newWidth = targetSize
                    newHeight = (targetSize / aspectRatio).toInt()
                } else {
                    // Portrait or square orientation
                    newHeight = targetSize
                    newWidth = (targetSize * aspectRatio).toInt()
                }

                // Handle potential overflow (if one dimension exceeds target size after calculation)
                if (newWidth > targetSize) {
                    newWidth = targetSize
                    newHeight = (targetSize / aspectRatio).toInt()
                }
                if (newHeight > targetSize) {
                    newHeight = targetSize
                    newWidth = (targetSize * aspectRatio).toInt()
                }

                // Create the resized bitmap
                return source.scale(newWidth, newHeight)
            } catch (e: Exception) {
                // If anything throws, the unscaled source is returned so that compression still
                // goes ahead.
                e.printStackTrace()
                return source;
            }
        }

        // Helper to compress the image to a byte array
        private fun getCompressedImageByteArray(bitmap: Bitmap): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // JPEG at quality 30 out of 100. JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        // Save compressed image to cache and return URI
        private fun saveImageToCache(imageBytes: ByteArray): Uri {
            // The millisecond timestamp keeps successive outputs from overwriting each other in
            // the cache. Two calls in the same millisecond would share a name.
            val filename = "compressed_${System.currentTimeMillis()}.jpg"
            val file = File(hApplication.cacheDir, filename)
            FileOutputStream(file).use {
                it.write(imageBytes)
            }
            return Uri.fromFile(file)
        }
    }
}
