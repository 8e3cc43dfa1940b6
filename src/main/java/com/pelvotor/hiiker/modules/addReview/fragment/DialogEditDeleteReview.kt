/*
 * Shows a full-screen, title-less dialog with a transparent background that offers edit and delete
 * actions for one trail review. Either button passes the review to the delegate, if the delegate
 * is still reachable, and then dismisses the dialog. Completing a pull-down on the layout
 * dismisses the dialog without notifying anyone. The binding exists only after onCreate has run,
 * and clickListeners depends on it.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.layout.pulldown.PullDownLayout
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.databinding.DialogEditDeleteReviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * The delegate is held weakly, so once its referent is collected a tap only dismisses the dialog.
 */
class DialogEditDeleteReview(context: Context, var delegate: WeakReference<DialogEditDeleteReviewDelegate>, var review: GetTrailQuery.Review): Dialog(context), PullDownLayout.Callback {
    private lateinit var binding: DialogEditDeleteReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(
            Window.FEATURE_NO_TITLE)

        binding = DialogEditDeleteReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // requireNotNull throws IllegalStateException if the dialog has no window; otherwise the
        // window fills the screen in both directions.
        requireNotNull(this.window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A transparent window background means only the inflated layout is visible over the
        // content behind it.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This dialog receives the pull callbacks, and onPullComplete below closes it.
        binding.pullLayout.setCallback(this)

        clickListeners()
    }

    private fun clickListeners(){
        binding.buttonEdit.clickWithDebounce {
            // The delegate is called before dismiss, so the host receives the review while the
            // dialog is still showing.
            delegate.get()?.dialogEditDeleteReviewEditTapped(review)
            dismiss()
        }

        binding.buttonDelete.clickWithDebounce {
            delegate.get()?.dialogEditDeleteReviewDeleteTapped(review)
            dismiss()
        }
    }

    /**
     * Only a completed pull closes the dialog; a cancelled or partial pull leaves it open.
     */
    override fun onPullComplete() {
        dismiss()
    }

    override fun onPullCancel() {
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullStart() {
    }
}
