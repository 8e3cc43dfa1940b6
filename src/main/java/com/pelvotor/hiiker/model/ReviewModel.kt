/*
 * Builds display-ready review records from stored reviews, either TrailReview objects or the
 * entries of an AmenityStageAccomReviewList. Each factory copies the rating, formatted time,
 * comment text, author id, key, image file names and display name into a new ReviewModel. The
 * mutable profilePic, bitmaps and likes fields keep their defaults in both factories.
 */
package com.pelvotor.hiiker.model

import android.graphics.Bitmap

import app.core.shared.util.TimeFormatter

import kotlin.math.roundToInt

data class ReviewModel
(
    val starRating : Int,
    val timeOfReview: String,
    val bodyText : String,
    val userID : String,
    val key : String
)
{

    var displayName : String ?= null
    var profilePic : Bitmap ?= null
    var bitmapFileNames : List<String> = ArrayList()
    var bitmaps : ArrayList<Bitmap> = ArrayList()
    var likes : ArrayList<String> = ArrayList()

    companion object
    {
        // Rounds each fractional rating to the nearest whole star, e.g. 3.5 becomes 4. A null
        // rating, formatted time or comment throws through !!. Input order is kept, except that a
        // review whose userID equals the given one is inserted at index 0, so if several match,
        // the last one seen ends up first.
        fun fromTrailReviews(trailReviews: List<TrailReview>, userID: String?=null) : ArrayList<ReviewModel>
        {

            val models = ArrayList<ReviewModel>()
            trailReviews.forEach { trailReview ->
                val score = trailReview.rating!!.roundToInt()
                val model = ReviewModel(score, TimeFormatter.formatTimestamp(trailReview.timeStamp)!!, trailReview.anyComments!!, trailReview.userID, trailReview.key)
                // Only a non-empty list replaces the default empty list, so bitmapFileNames never
                // becomes null.
                if(!trailReview.bitmapsFileNames.isNullOrEmpty())
                    model.bitmapFileNames = trailReview.bitmapsFileNames
                model.displayName = trailReview.displayName

                // The given user's own review goes to the top of the list
                if(userID != null && model.userID == userID)
                    models.add(0, model)
                else
                    models.add(model)
            }

            return models
        }

        // Same mapping as above, but ratings are used as they are and no review is moved to the
        // top. Only the formatted time is null-checked with !!.
        fun getCommentModelFromAmenityStageAccomReviewList(amenityStageAccomReviewList: AmenityStageAccomReviewList) : ArrayList<ReviewModel>
        {

            val models = ArrayList<ReviewModel>()

            amenityStageAccomReviewList.amenityStageAccomReviews.forEach {
                val model = ReviewModel(it.rating, TimeFormatter.formatTimestamp(it.time)!!,it.comment,it.uid,it.key)
                if(!it.bitmaps.isNullOrEmpty())
                    model.bitmapFileNames = it.bitmaps
                model.displayName = it.displayName
                models.add(model)
            }

            return models
        }

    }
}
