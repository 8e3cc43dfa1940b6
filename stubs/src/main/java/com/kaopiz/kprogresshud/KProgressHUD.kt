// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which no registry here serves: a small
// dialog with a spinning progress indicator and a label on a dark rounded box, over a transparent
// window.
package com.kaopiz.kprogresshud

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class KProgressHUD private constructor(private val context: Context) {

    /**
     * This stub's Style has only SPIN_INDETERMINATE, while the KProgressHUD library's Style also
     * offers determinate styles (pie, annular and bar) that show a set progress.
     */
    enum class Style {
        SPIN_INDETERMINATE
    }

    private var style = Style.SPIN_INDETERMINATE
    private var label: String? = null
    private var dialog: Dialog? = null

    fun setStyle(style: Style): KProgressHUD = apply { this.style = style }

    fun setLabel(label: String?): KProgressHUD = apply {
        this.label = label
        dialog?.findViewById<TextView>(LABEL_ID)?.apply {
            text = label
            visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    /** Shows the HUD (once); it can't be cancelled by the user. */
    fun show(): KProgressHUD {
        if (isShowing()) return this
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.argb(204, 0, 0, 0))
                cornerRadius = 10 * density
            }
            // SPIN_INDETERMINATE, the only style: an endless spinner.
            addView(ProgressBar(context).apply { isIndeterminate = style == Style.SPIN_INDETERMINATE })
            addView(TextView(context).apply {
                id = LABEL_ID
                setTextColor(Color.WHITE)
                text = label
                setPadding(0, (8 * density).toInt(), 0, 0)
                visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
            })
        }
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(box)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
        return this
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        private const val LABEL_ID = 0x6b70_0001

        @JvmStatic
        fun create(context: Context): KProgressHUD = KProgressHUD(context)
    }
}
