package com.pelvotor.hiiker.modules.dialogs

import com.pelvotor.hiiker.modules.curatedTrailReviews.enums.ReviewsSorting

/**
 * Told which order the user picked in the sort reviews sheet.
 */
interface DialogFragmentSortReviewDelegate {
    fun sortingSelected(sorting: ReviewsSorting)
}
