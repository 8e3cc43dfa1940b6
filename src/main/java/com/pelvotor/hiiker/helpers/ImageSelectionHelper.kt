/*
 * Registers a fragment-scoped result launcher for an image-capture intent and routes its outcome.
 * A successful result's Uri goes to the delegate, an ImagePicker error is shown as a toast, and
 * any other result shows a cancelled toast.
 */
package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import java.lang.ref.WeakReference

@Keep
object ImageSelectionHelper {
  /**
   * This must be called before the fragment is created, as registerForActivityResult requires.
   */
  fun getImageFromCamera(fragment: Fragment, delegate: WeakReference<ImageSelectionDelegate>): ActivityResultLauncher<Intent> {
    return fragment.registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
      val resultCode = result.resultCode
      val data = result.data

      if (resultCode == Activity.RESULT_OK) {
        // RESULT_OK without a Uri returns quietly, with no toast.
        val fileUri = data?.data ?: return@registerForActivityResult
        // If the weakly held delegate has already been collected, the Uri is dropped.
        delegate.get()?.cameraImageCapture(fileUri)
        return@registerForActivityResult
      } else if (resultCode == ImagePicker.RESULT_ERROR) {
        fragment.makeToast(ImagePicker.getError(data))
        return@registerForActivityResult
      }

      fragment.makeToast(hApplication.getString(R.string.task_cancelled))
    }
  }
}
