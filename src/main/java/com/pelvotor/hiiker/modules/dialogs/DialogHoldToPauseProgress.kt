/*
 * A full-screen, frameless, transparent dialog showing a circular progress bar that a caller
 * drives through updateProgress. When the value reaches exactly 100, the pausing text is swapped
 * for a tick. The content then fades to invisible over 300 ms, and the dialog dismisses itself
 * when the fade ends.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import com.pelvotor.hiiker.databinding.DialogHoldToPauseProgressBinding

class DialogHoldToPauseProgress(context: Context) : Dialog(context) {
    private lateinit var binding: DialogHoldToPauseProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogHoldToPauseProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // MATCH_PARENT on both axes, plus the transparent background on the next line, lets the
        // layout fill the screen without the default dialog frame.
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Only valid after onCreate has set binding.
     */
    fun updateProgress(progress: Float) {
        binding.circularProgressBar.progress = progress
        // This is an exact float comparison. A value such as 99.9f or 100.5f never shows the tick
        // or starts the fade, so callers must pass 100f itself.
        if (progress == 100f) {
            binding.textViewPausing.visibility = android.view.View.GONE
            binding.imageViewTick.visibility = android.view.View.VISIBLE
            fadeOutAndDismiss()
        }
    }

    private fun fadeOutAndDismiss() {
        binding.root.animate()
            .alpha(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                // Dismissing only at the end of the animation keeps the tick visible while it
                // fades.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    dismiss()
                }
            })
            .start()
    }
}
