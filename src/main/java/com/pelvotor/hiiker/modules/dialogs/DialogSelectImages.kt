package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Camera or gallery: the caller opens the one chosen. The delegate is weak, so the choice is
 * dropped if the caller was collected.
 */
class DialogSelectImages(context: Context, var delegate: WeakReference<DialogSelectImagesDelegate>) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_select_images)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        clickListeners()
    }

    private fun clickListeners() {
        findViewById<TextView>(R.id.textViewCamera)!!.clickWithDebounce {
            this.dismiss()
            this.delegate.get()?.openCamera()
        }
        findViewById<TextView>(R.id.textViewGallery)!!.clickWithDebounce {
            this.dismiss()
            this.delegate.get()?.openGallery()
        }
        findViewById<TextView>(R.id.textViewCancel)!!.clickWithDebounce {
            this.dismiss()
        }
    }
}
