/*
 * A single no-argument callback a host implements to hear that a review was added.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

interface DialogFragmentAddReviewDelegate {
    fun reviewAdded()
}
