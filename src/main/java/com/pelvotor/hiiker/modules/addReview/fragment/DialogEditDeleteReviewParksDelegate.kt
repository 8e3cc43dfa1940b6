/*
 * Callbacks that report an edit or delete choice for a park trail review, each passing the chosen
 * review.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

import com.pelvotor.hiiker.GetParkBySlugQuery

interface DialogEditDeleteReviewParksDelegate {
    fun dialogEditDeleteReviewEditTapped(review: GetParkBySlugQuery.TrailReview)
    fun dialogEditDeleteReviewDeleteTapped(review: GetParkBySlugQuery.TrailReview)
}
