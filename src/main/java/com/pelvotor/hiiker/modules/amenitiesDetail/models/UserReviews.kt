/*
 * Wraps the most_relevant review list, which is null when that key is missing.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.models

import com.google.gson.annotations.SerializedName

data class UserReviews(
    @SerializedName("most_relevant") val mostRelevant: List<MostRelevantReview>?
)
