// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker), which no registry here serves:
// builds the intent of ImagePickerActivity, which takes a photo with the camera app or picks an
// image from the gallery and returns its Uri as the result's data. On failure the result code is
// RESULT_ERROR and getError reads the message.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

class ImagePicker {

    class Builder(private val activity: Activity) {
        private var cameraOnly = false
        private var mimeTypes: Array<String> = emptyArray()

        /** Takes a photo with the camera; the user is not offered the gallery. */
        fun cameraOnly(): Builder {
            cameraOnly = true
            return this
        }

        /** The image types the gallery offers; empty means any image. */
        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        /**
         * Hands the intent to [onResult], which launches it for a result. Without cameraOnly the
         * user chooses between camera and gallery.
         */
        fun createIntent(onResult: (Intent) -> Unit) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
                .putExtra(ImagePickerActivity.EXTRA_SOURCE,
                    if (cameraOnly) ImagePickerActivity.SOURCE_CAMERA else ImagePickerActivity.SOURCE_ASK)
                .putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, mimeTypes)
            onResult(intent)
        }
    }

    companion object {
        /** The result code of a failed pick; [getError] gives the reason. */
        const val RESULT_ERROR = 64

        internal const val EXTRA_ERROR = "com.github.dhaval2404.imagepicker.extra.ERROR"

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity())

        /** The message of a RESULT_ERROR result. */
        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown error"
    }
}
