// Stand-in for StyleableToast (io.github.muddz.styleabletoast), which no registry here serves: a
// toast whose text sits on a rounded background, styled by a style resource. The style is read
// through framework attributes: android:textColor, android:colorBackground (the background) and
// android:textSize.
package io.github.muddz.styleabletoast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StyleRes

class StyleableToast private constructor(
    private val context: Context,
    private val text: String,
    private val length: Int,
    @StyleRes private val style: Int
) {

    /** Builds the styled toast and shows it. */
    @Suppress("DEPRECATION")
    fun show() {
        val density = context.resources.displayMetrics.density
        var textColor = Color.WHITE
        var backgroundColor = Color.parseColor("#E6333333")
        var textSize = 14f * context.resources.displayMetrics.scaledDensity

        // The library reads its own attributes such as stTextColor and stColorBackground, not
        // these framework ones, so a style written for it keeps the defaults above here.
        val attrs = intArrayOf(android.R.attr.colorBackground, android.R.attr.textSize, android.R.attr.textColor)
            .sortedArray()
        val values = context.obtainStyledAttributes(style, attrs)
        try {
            textColor = values.getColor(attrs.indexOf(android.R.attr.textColor), textColor)
            backgroundColor = values.getColor(attrs.indexOf(android.R.attr.colorBackground), backgroundColor)
            textSize = values.getDimension(attrs.indexOf(android.R.attr.textSize), textSize)
        } finally {
            values.recycle()
        }

        val padding = (12 * density).toInt()
        val view = TextView(context).apply {
            text = this@StyleableToast.text
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            gravity = Gravity.CENTER
            setPadding(padding * 2, padding, padding * 2, padding)
            background = GradientDrawable().apply {
                setColor(backgroundColor)
                // Fixed here, while the library takes the radius, a stroke and icons from its
                // style.
                cornerRadius = 24 * density
            }
        }
        Toast(context.applicationContext ?: context).apply {
            duration = length
            this.view = view
        }.show()
    }

    companion object {
        @JvmStatic
        fun makeText(context: Context, text: String, length: Int, @StyleRes style: Int): StyleableToast =
            StyleableToast(context, text, length, style)

        /** A short toast. */
        @JvmStatic
        fun makeText(context: Context, text: String, @StyleRes style: Int): StyleableToast =
            StyleableToast(context, text, Toast.LENGTH_SHORT, style)
    }
}
