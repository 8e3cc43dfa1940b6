// Stand-in for Crystal Range Seekbar (com.crystal.crystalrangeseekbar), which no registry here
// serves: a bar from 0 to 100 with a minimum and a maximum thumb; dragging a thumb reports the
// selected whole numbers to the listener, which is also told the current ones when it is set.
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The range is fixed at 0 to 100 and the layout attributes are not read here, unlike the library's
 * seekbar, whose minimum, maximum, steps and thumb look come from attributes or setters.
 */
class CrystalRangeSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val minValue = 0
    private val maxValue = 100
    private var selectedMin = minValue
    private var selectedMax = maxValue
    private var draggingMin: Boolean? = null
    private var listener: OnRangeSeekbarChangeListener? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = 3 * density
    }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 3 * density
    }

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener?) {
        this.listener = listener
        listener?.valueChanged(selectedMin, selectedMax)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((200 * density).toInt(), widthMeasureSpec),
            resolveSize((2 * thumbRadius + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    private fun left() = paddingLeft + thumbRadius
    private fun right() = width - paddingRight - thumbRadius
    private fun toX(value: Int) = left() + (value - minValue).toFloat() / (maxValue - minValue) * (right() - left())
    private fun toValue(x: Float): Int {
        val span = right() - left()
        val fraction = if (span <= 0f) 0f else ((x - left()) / span).coerceIn(0f, 1f)
        return minValue + (fraction * (maxValue - minValue)).roundToInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(left(), y, right(), y, trackPaint)
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, rangePaint)
        canvas.drawCircle(toX(selectedMin), y, thumbRadius, rangePaint)
        canvas.drawCircle(toX(selectedMax), y, thumbRadius, rangePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingMin = abs(event.x - toX(selectedMin)) <= abs(event.x - toX(selectedMax)) &&
                    !(selectedMin == selectedMax && event.x > toX(selectedMax))
                parent?.requestDisallowInterceptTouchEvent(true)
                move(event.x)
            }
            MotionEvent.ACTION_MOVE -> move(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(event.x)
                draggingMin = null
                parent?.requestDisallowInterceptTouchEvent(false)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun move(x: Float) {
        val min = draggingMin ?: return
        val value = toValue(x)
        if (min) {
            val newMin = value.coerceAtMost(selectedMax)
            if (newMin == selectedMin) return
            selectedMin = newMin
        } else {
            val newMax = value.coerceAtLeast(selectedMin)
            if (newMax == selectedMax) return
            selectedMax = newMax
        }
        invalidate()
        listener?.valueChanged(selectedMin, selectedMax)
    }
}
