// Stand-in for DotsLoading's LoadingFady (com.razzaghimahdi78.dotsloading), which no registry here
// serves: three dots that fade in and out one after another while the view is shown.
package com.razzaghimahdi78.dotsloading.linear

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.abs
import kotlin.math.min

class LoadingFady @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotCount = 3
    private val density = resources.displayMetrics.density
    private val dotSize = 8 * density
    private val dotGap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = themeColor() }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, dotCount.toFloat()).apply {
        duration = 1200L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + dotCount * dotSize + (dotCount - 1) * dotGap
        val height = paddingTop + paddingBottom + dotSize
        setMeasuredDimension(resolveSize(width.toInt(), widthMeasureSpec), resolveSize(height.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(dotSize, (height - paddingTop - paddingBottom).toFloat())
        val total = dotCount * size + (dotCount - 1) * dotGap
        var cx = paddingLeft + (width - paddingLeft - paddingRight - total) / 2f + size / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until dotCount) {
            // The dot whose turn it is is opaque; the others fade down to a quarter.
            val distance = min(abs(phase - i), dotCount - abs(phase - i))
            paint.alpha = (255 * (1f - 0.75f * distance.coerceIn(0f, 1f))).toInt()
            canvas.drawCircle(cx, cy, size / 2f, paint)
            cx += size + dotGap
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    /** Runs only while attached and shown. */
    private fun updateAnimation() {
        if (isAttachedToWindow && isShown) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    private fun themeColor(): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) &&
            value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) value.data else Color.GRAY
    }
}
