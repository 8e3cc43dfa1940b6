// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker), which no registry here serves: the
// activity behind ImagePicker's intent. It asks the camera app for a photo (written to a file in
// the cache, shared through the app's "<package>.provider" FileProvider) or the gallery for an
// image, and finishes with RESULT_OK and the image's Uri as data, RESULT_CANCELED, or
// ImagePicker.RESULT_ERROR with a message. Declared in the app's manifest.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * The taken or picked image is handed back as it is, with nothing cropped, compressed or resized
 * here, unlike the library's activity, which does these when the builder asks for them.
 */
class ImagePickerActivity : Activity() {

    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            cameraFile = savedInstanceState.getString(STATE_CAMERA_FILE)?.let { File(it) }
            return
        }
        when (intent.getIntExtra(EXTRA_SOURCE, SOURCE_ASK)) {
            SOURCE_CAMERA -> startCamera()
            else -> AlertDialog.Builder(this)
                .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                    if (which == 0) startCamera() else startGallery()
                }
                .setOnCancelListener { finishWith(RESULT_CANCELED, null) }
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString(STATE_CAMERA_FILE, it.absolutePath) }
    }

    private fun startCamera() {
        try {
            val dir = File(cacheDir, "camera").apply { mkdirs() }
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            cameraFile = file
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            fail("Camera app not found")
        } catch (e: IllegalArgumentException) {
            fail("Can't create the photo file: ${e.message}")
        }
    }

    private fun startGallery() {
        val mimeTypes = intent.getStringArrayExtra(EXTRA_MIME_TYPES) ?: emptyArray()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        if (mimeTypes.isNotEmpty()) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_GALLERY)
        } catch (e: ActivityNotFoundException) {
            fail("Gallery app not found")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            cameraFile?.takeIf { it.length() == 0L }?.delete()
            finishWith(RESULT_CANCELED, null)
            return
        }
        when (requestCode) {
            REQUEST_CAMERA -> {
                val file = cameraFile
                if (file == null || !file.exists() || file.length() == 0L) fail("The camera gave no photo")
                else finishWith(RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            REQUEST_GALLERY -> {
                val uri = data?.data
                if (uri == null) fail("No image was picked")
                else finishWith(RESULT_OK, Intent().setData(uri))
            }
        }
    }

    private fun fail(message: String) {
        finishWith(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }

    companion object {
        internal const val EXTRA_SOURCE = "com.github.dhaval2404.imagepicker.extra.SOURCE"
        internal const val EXTRA_MIME_TYPES = "com.github.dhaval2404.imagepicker.extra.MIME_TYPES"
        internal const val SOURCE_ASK = 0
        internal const val SOURCE_CAMERA = 1

        private const val REQUEST_CAMERA = 1
        private const val REQUEST_GALLERY = 2
        private const val STATE_CAMERA_FILE = "cameraFile"
    }
}
