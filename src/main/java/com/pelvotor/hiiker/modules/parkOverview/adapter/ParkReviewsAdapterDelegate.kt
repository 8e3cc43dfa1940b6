/*
 * Declares the callbacks that review rows use to send user actions back to a host. Seven of them
 * take a GetParkBySlugQuery.TrailReview. The interface holds no state and needs no call order.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import com.pelvotor.hiiker.GetParkBySlugQuery

interface ParkReviewsAdapterDelegate {
    fun reviewsAdapterImageTapped(review: GetParkBySlugQuery.TrailReview, position: Int)
    fun reviewAdapterReportTapped(review: GetParkBySlugQuery.TrailReview)
    fun publicUserTapped(firebaseUserId: String)
    fun reviewsAdapterAttachedRecording(review: GetParkBySlugQuery.TrailReview)
    fun reviewsAdapterMenuTapped(review: GetParkBySlugQuery.TrailReview)
    fun reviewsAdapterLiked(review: GetParkBySlugQuery.TrailReview)
    /**
     * Unlike the review-based callbacks, unliking receives the GetParkBySlugQuery.Like record
     * itself.
     */
    fun reviewsAdapterUnliked(like: GetParkBySlugQuery.Like)
    fun reviewsAdapterOpenFullScreenReview(review: GetParkBySlugQuery.TrailReview)
}
