/*
 * Holds one entry of user_reviews.most_relevant. Gson maps every key by name except
 * contributor_id, and a missing key stays null.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.models

import com.google.gson.annotations.SerializedName

data class MostRelevantReview(
    val username: String?,
    val rating: Float?,
    val description: String?,
    val link: String?,
    val date: String?,
    @SerializedName("contributor_id") val contributorId: String?
)
