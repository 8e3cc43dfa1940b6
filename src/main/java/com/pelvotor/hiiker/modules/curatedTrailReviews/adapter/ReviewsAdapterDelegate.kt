/*
 * Callbacks a reviews adapter sends to its host when a user acts on a trail review or taps a
 * public user.
 */
package com.pelvotor.hiiker.modules.curatedTrailReviews.adapter

import com.pelvotor.hiiker.GetTrailQuery

interface ReviewsAdapterDelegate {
    fun reviewsAdapterAttachedRecording(review: GetTrailQuery.Review)
    fun reviewsAdapterOpenFullScreenReview(review: GetTrailQuery.Review)
    fun reviewsAdapterImageTapped(review: GetTrailQuery.Review, position: Int)
    fun reviewsAdapterLiked(review: GetTrailQuery.Review)
    /**
     * Unliking hands back the existing Like rather than the review.
     */
    fun reviewsAdapterUnliked(like: GetTrailQuery.Like)
    fun reviewsAdapterMenuTapped(review: GetTrailQuery.Review)
    fun reviewAdapterReportTapped(review: GetTrailQuery.Review)
    fun publicUserTapped(userId: String)
}
