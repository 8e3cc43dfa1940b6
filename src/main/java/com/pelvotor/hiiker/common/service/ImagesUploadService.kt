package com.pelvotor.hiiker.common.service

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.google.firebase.storage.FirebaseStorage
import com.pelvotor.hiiker.helpers.RandomStringGenerator
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The images the app takes or picks, on their way to the server: saveImageToFile keeps a copy of
 * each under the app's files until uploadAll has put it in Cloud Storage, and the preparation that
 * CompressImagesHelper calls.
 */
object ImagesUploadService {

    private const val TAG = "ImagesUploadService"

    /** Where the images wait for their upload: <files>/images/<storage reference>. */
    private val pendingDir: File
        get() = File(hApplication.filesDir, "images")

    /**
     * Copies each image into the pending folder and gives back its storage reference,
     * <folder>/<clientId>/<name>.jpg, which the plan or recording sends as the image's
     * firebaseImageReference. An image that cannot be read is left out.
     */
    fun saveImageToFile(images: List<Uri>, folder: String, clientId: String): ArrayList<String> {
        val references = arrayListOf<String>()
        for (uri in images) {
            // A random name for each image lets several images of one folder and clientId sit side
            // by side in the same directory.
            val reference = "$folder/$clientId/${RandomStringGenerator.generateRandomString()}.jpg"
            try {
                // The resolver may give no stream for a uri. That image is then skipped without a
                // log.
                val input = hApplication.contentResolver.openInputStream(uri) ?: continue
                val file = File(pendingDir, reference)
                // Creates the folder and clientId directories the first time they are needed.
                file.parentFile?.mkdirs()
                input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
                // Added only after the whole copy, so every returned reference has a file waiting
                // under pendingDir.
                references.add(reference)
            } catch (e: IOException) {
                Log.e(TAG, "saveImageToFile: $uri", e)
            }
        }
        return references
    }

    /**
     * Puts every pending image in Cloud Storage under its reference; each is deleted from the
     * pending folder once stored, so a failed upload is tried again on the next call.
     */
    fun uploadAll() {
        // Runs in its own scope on the IO dispatcher, so the caller returns at once. Each upload
        // then finishes on its own, later.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val root = pendingDir
            root.walkTopDown().filter { it.isFile }.forEach { file ->
                val reference = file.relativeTo(root).invariantSeparatorsPath
                FirebaseStorage.getInstance().reference.child(reference)
                    .putFile(Uri.fromFile(file))
                    .addOnSuccessListener { file.delete() }
                    .addOnFailureListener { Log.e(TAG, "uploadAll: $reference", it) }
            }
        }
    }

    /**
     * Turns the bitmap upright by the orientation its file at path records (EXIF); a file that
     * cannot be read, or records none, leaves the bitmap as it is.
     */
    fun checkRotation(bitmap: Bitmap, path: String): Bitmap {
        val orientation = try {
            ExifInterface(path).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        // Only plain rotations are undone. Flipped or transposed orientations fall to else and
        // keep the bitmap as it is.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // A 90 or 270 degree turn swaps the sides: a 4000 by 3000 bitmap comes back 3000 by 4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The file path behind uri: a file uri's own path, a content uri's data column; null when
     * there is none.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            try {
                context.contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
                )?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // A provider without the data column, or an empty cursor, ends in the null
                    // below.
                    if (column >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(column)
                    }
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
}
