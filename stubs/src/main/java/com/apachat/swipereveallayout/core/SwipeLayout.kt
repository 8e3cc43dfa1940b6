// Stand-in for SwipeRevealLayout's SwipeLayout (com.apachat.swipereveallayout.core), which no
// registry here serves: a layout of two children, a secondary view behind (the first child) and
// the main view on top (the last child). Dragging the main view sideways reveals the secondary
// one; released past half its width the row stays open, else it closes. The secondary view's
// layout_gravity says its side: at the end (also where it goes without a gravity) the main view
// is dragged towards the start, at the start towards the end.
package com.apachat.swipereveallayout.core

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslation = 0f
    private var dragging = false

    private val mainView: View? get() = if (childCount >= 2) getChildAt(childCount - 1) else null
    private val secondaryView: View? get() = if (childCount >= 2) getChildAt(0) else null

    /** +1 when the main view moves towards the end (secondary view at the start), else -1. */
    private fun direction(): Int {
        val params = secondaryView?.layoutParams as? LayoutParams ?: return -1
        if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else -1
        val gravity = Gravity.getAbsoluteGravity(params.gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        return if (gravity == Gravity.LEFT) 1 else -1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val secondary = secondaryView ?: return
        val params = secondary.layoutParams as? LayoutParams ?: return
        if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            val end = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) paddingLeft + secondary.width
            else right - left - paddingRight - params.rightMargin
            secondary.layout(end - secondary.width, secondary.top, end, secondary.bottom)
        }
    }

    private fun openDistance(): Float = (secondaryView?.width ?: 0).toFloat()

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (mainView == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startTranslation = mainView!!.translationX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val main = mainView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                startTranslation = main.translationX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (!dragging && abs(dx) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    val distance = openDistance()
                    val translation = startTranslation + dx
                    main.translationX = if (direction() < 0) translation.coerceIn(-distance, 0f)
                    else translation.coerceIn(0f, distance)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                    val open = abs(main.translationX) > openDistance() / 2f
                    main.animate().translationX(if (open) direction() * openDistance() else 0f)
                        .setDuration(200L).start()
                } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
