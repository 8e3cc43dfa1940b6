/*
 * Callback that receives the Uri of a captured camera image.
 */
package com.pelvotor.hiiker.helpers

import android.net.Uri

import androidx.annotation.Keep

@Keep
interface ImageSelectionDelegate {
  fun cameraImageCapture(uri: Uri)
}
