/*
 * Gson wrapper for the most_relevant review list nested under user_reviews.
 */
package com.pelvotor.hiiker.modules.poiDetail.models

import com.google.gson.annotations.SerializedName

data class UserReviews(
    @SerializedName("most_relevant")
    val mostRelevant: List<MostRelevantReview>?,
)
