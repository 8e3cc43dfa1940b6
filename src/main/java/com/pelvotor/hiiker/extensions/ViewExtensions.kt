/*
 * View and menu helpers for attaching and detaching views, switching a pair of tab bindings
 * between selected and unselected looks, and showing or hiding views. The click listeners drop
 * repeated taps that fall within a time window. Each listener keeps its own last-click time, so
 * every view or menu item is throttled separately.
 */
package com.pelvotor.hiiker.extensions

import android.content.Context
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemElevationTabsBinding
import com.pelvotor.hiiker.databinding.ItemHomeTabsBinding

fun View?.removeSelf() {
    (this?.parent as? ViewGroup)?.removeView(this)
}

/**
 * Does nothing if either side is null. A view that already has a parent must be detached first,
 * for example with removeSelf, before addView accepts it.
 */
fun View?.addTo(parent: ViewGroup?) {
    if (this == null || parent == null) return
    parent.addView(this)
}

fun setTabSelection(selectedTab: ItemHomeTabsBinding, unselectedTab: ItemHomeTabsBinding) {
    selectedTab.viewSelected.visibility = View.VISIBLE
    selectedTab.viewUnselected.visibility = View.INVISIBLE
    selectedTab.textViewTabName.isSelected = true

    unselectedTab.viewSelected.visibility = View.INVISIBLE
    unselectedTab.viewUnselected.visibility = View.VISIBLE
    unselectedTab.textViewTabName.isSelected = false
}

// The call form the screens use: the receiver is the tab being selected.
@JvmName("setTabSelectionOf")
fun ItemHomeTabsBinding.setTabSelection(unselectedTab: ItemHomeTabsBinding) = setTabSelection(this, unselectedTab)

fun setElevationTabSelection(context: Context, selectedTab: ItemElevationTabsBinding, unselectedTab: ItemElevationTabsBinding) {
    selectedTab.viewSelected.visibility = View.VISIBLE
    selectedTab.viewUnselected.visibility = View.INVISIBLE
    selectedTab.textViewTabName.setTextColor(context.getColor(R.color.white))
    selectedTab.textViewTabName.typeface = Typeface.DEFAULT_BOLD
    selectedTab.textViewTabName.isSelected = true

    unselectedTab.viewSelected.visibility = View.INVISIBLE
    unselectedTab.viewUnselected.visibility = View.VISIBLE
    unselectedTab.textViewTabName.setTextColor(context.getColor(R.color.muted))
    unselectedTab.textViewTabName.typeface = Typeface.DEFAULT
    unselectedTab.textViewTabName.isSelected = false
}

/**
 * lastClickTime is set only after the action runs. With 1000 ms, a tap 400 ms after an accepted
 * tap is ignored and a tap at 1000 ms runs. The first tap passes because lastClickTime starts at
 * 0.
 */
fun View.clickWithDebounce(debounceTime: Long = 1000L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun MenuItem.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    var lastClickTime = 0L

    this.setOnMenuItemClickListener {
        if (SystemClock.elapsedRealtime() - lastClickTime >= debounceTime) {
            action()
        }
        // Unlike the view version, the time is reset on every tap, even ignored ones, so taps that
        // keep coming closer than debounceTime apart never run the action. Returning true marks
        // the click as handled.
        lastClickTime = SystemClock.elapsedRealtime()
        true
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
