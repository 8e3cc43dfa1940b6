package com.pelvotor.hiiker.Fragments

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.pelvotor.hiiker.utils.ActivityUtils

class CopyrightLayoutListener(private val view: View, private val frag: CopyrightFrag) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Only exactly 200dp passes; any other height, larger or smaller, is logged as too small.
        if (view.height != ActivityUtils.dpToPx(200, frag.safeContext)) {
            Log.e("Copyright Frag", "Copyright Frag is too small")
        }

        // -- remove this layout listener
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
