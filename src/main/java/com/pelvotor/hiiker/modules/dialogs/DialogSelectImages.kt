/*
 * A full-screen sheet with camera and gallery buttons inside a PullDownLayout that reports drags
 * to this dialog. A button tells the weak delegate first and closes afterwards, while a finished
 * pull closes with no report. The out projection on the delegate's reference lets a caller pass a
 * reference typed to its own class that implements the delegate.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.layout.pulldown.PullDownLayout
import com.pelvotor.hiiker.databinding.DialogSelectImagesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import java.lang.ref.WeakReference

/**
 * Full-screen picker of where a photo comes from. Each button reports the choice to the delegate
 * and then closes; pulling the sheet down closes it without a choice.
 */
class DialogSelectImages(
    context: Context,
    var delegate: WeakReference<out DialogSelectImagesDelegate>
) : BaseDialog(context),
    PullDownLayout.Callback {

    private lateinit var binding: DialogSelectImagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSelectImagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Registers this dialog as the pull callback; without it, pulling the sheet down would
        // never close the dialog.
        binding.pullLayout.setCallback(this)
        clickListeners()
    }

    private fun clickListeners() {
        // If the delegate has been collected, the tap only closes the dialog.
        binding.buttonCamera.clickWithDebounce {
            delegate.get()?.openCamera()
            dismiss()
        }

        binding.buttonGallery.clickWithDebounce {
            delegate.get()?.openGallery()
            dismiss()
        }
    }

    /**
     * Only a finished pull matters, so drag progress, start and cancel stay empty to satisfy the
     * callback.
     */
    override fun onPull(progress: Float) {

    }

    override fun onPullCancel() {

    }

    override fun onPullStart() {

    }

    /**
     * A completed pull counts as closing the sheet with no choice reported.
     */
    override fun onPullComplete() {
        dismiss()
    }
}
