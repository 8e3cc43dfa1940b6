/*
 * A single no-argument callback a host implements to hear that a review was edited.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

interface DialogFragmentEditReviewsFromParksDelegate {
    fun reviewEdited()
}
