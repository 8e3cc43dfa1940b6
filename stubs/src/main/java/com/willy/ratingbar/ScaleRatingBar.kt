// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar), which no registry here
// serves: a row of five stars showing a rating in whole steps; touching or dragging over the row
// sets it (unless the bar is an indicator or not clickable) and tells the listener.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean)
    }

    /**
     * Five stars and whole steps are fixed here, and layout attributes are ignored; the library
     * takes the star count, step size and star drawables from its srb_ attributes or setters.
     */
    private val numStars = 5
    private val stepSize = 1f
    private val density = resources.displayMetrics.density
    private val starSize = 24 * density
    private val starGap = 4 * density
    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 193, 7) }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(210, 210, 210) }
    private val star = Path()
    private var isIndicator = false
    private var listener: OnRatingChangeListener? = null

    /** Between 0 and the number of stars, in whole steps. Setting it tells the listener (fromUser false). */
    var rating: Float
        get() = current
        set(value) = update(value, false)

    private var current = 0f

    init {
        isClickable = true
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    /** An indicator only shows its rating; touches don't change it. */
    fun setIsIndicator(indicator: Boolean) {
        isIndicator = indicator
    }

    private fun update(value: Float, fromUser: Boolean) {
        val snapped = snap(value)
        if (snapped == current) return
        current = snapped
        invalidate()
        listener?.onRatingChange(this, snapped, fromUser)
    }

    private fun snap(value: Float): Float {
        val clamped = value.coerceIn(0f, numStars.toFloat())
        return (Math.round(clamped / stepSize) * stepSize).coerceIn(0f, numStars.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + numStars * starSize + (numStars - 1) * starGap
        val height = paddingTop + paddingBottom + starSize
        setMeasuredDimension(
            resolveSize(ceil(width).toInt(), widthMeasureSpec),
            resolveSize(ceil(height).toInt(), heightMeasureSpec)
        )
    }

    /** The width of one star's slot and the star's size, fitted into the view. */
    private fun slot(): Float =
        (width - paddingLeft - paddingRight + starGap) / numStars

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = slot()
        val size = min(slot - starGap, (height - paddingTop - paddingBottom).toFloat())
        if (size <= 0f) return
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        for (i in 0 until numStars) {
            val left = paddingLeft + i * slot
            buildStar(left, top, size)
            canvas.drawPath(star, emptyPaint)
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                val save = canvas.save()
                canvas.clipRect(left, top, left + size * fill, top + size)
                canvas.drawPath(star, filledPaint)
                canvas.restoreToCount(save)
            }
        }
    }

    /** A five-pointed star in the square at (left, top) of side [size]. */
    private fun buildStar(left: Float, top: Float, size: Float) {
        star.reset()
        val cx = left + size / 2f
        val cy = top + size / 2f
        val outer = size / 2f
        val inner = outer * 0.45f
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) outer else inner
            val angle = Math.toRadians(-90.0 + k * 36.0)
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (k == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isIndicator || !isEnabled || !isClickable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                // The star under the finger and every star before it: at least one step.
                val touched = ceil((event.x - paddingLeft) / slot() / stepSize) * stepSize
                update(touched.coerceAtLeast(stepSize), true)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
