/*
 * Callbacks a host implements to learn which action, edit or delete, was chosen for the trail
 * review the dialog was built with.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

import com.pelvotor.hiiker.GetTrailQuery

interface DialogEditDeleteReviewDelegate {
    fun dialogEditDeleteReviewEditTapped(review: GetTrailQuery.Review)
    fun dialogEditDeleteReviewDeleteTapped(review: GetTrailQuery.Review)
}
