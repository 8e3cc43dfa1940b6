/*
 * Hides the bottom sheet after a delete, and does nothing when bottomSheetBehavior is null.
 */
package com.pelvotor.hiiker.controllers

import com.google.android.material.bottomsheet.BottomSheetBehavior

suspend fun TrailOverviewMap.collapseSheetAfterDeleteCoroutine() {
    bottomSheetBehavior?.run {
        state = BottomSheetBehavior.STATE_HIDDEN
    }
}
