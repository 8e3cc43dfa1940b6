/*
 * Span that draws text in a given Typeface and fakes bold or italic when the paint's current style
 * asks for it but the new typeface lacks it. Drawing and measuring run the same step, so measured
 * widths match the drawn text.
 */
package com.pelvotor.hiiker.helpers

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {

        companion object {
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
                val oldStyle: Int
                val old = paint.typeface
                oldStyle = old?.style ?: 0

                // These are the style bits set on the old typeface but missing from tf. For
                // example, an old BOLD_ITALIC (3) with a BOLD (1) tf gives ITALIC (2), so only a
                // skew is added.
                val fake = oldStyle and tf.style.inv()
                if (fake and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }

                if (fake and Typeface.ITALIC != 0) {
                    paint.textSkewX = -0.25f
                }

                paint.typeface = tf
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }
}
