/*
 * Ties a FloatingActionButton's vertical offset to a sibling NestedScrollView inside a
 * CoordinatorLayout.
 */
package com.pelvotor.hiiker.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingActionButtonBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<FloatingActionButton>() {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        return dependency is NestedScrollView
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        // The offset is dependency.translationY minus its height, capped at 0. A translationY of 0
        // with a height of 500 gives -500, while a translationY of 600 gives 0. Returning true
        // reports that the child moved.
        child.translationY = Math.min(0.0, dependency.translationY.toDouble() - dependency.height.toDouble()).toFloat()
        return true
    }
}
