/*
 * Gson model of one review shown by FeatureReviewsAdapter. Every field is nullable, and
 * contributorId is read from contributor_id.
 */
package com.pelvotor.hiiker.modules.poiDetail.models

import com.google.gson.annotations.SerializedName

data class MostRelevantReview(
    val username: String?,
    val rating: Float?,
    val description: String?,
    val link: String?,
    val date: String?,
    @SerializedName("contributor_id") val contributorId: String?
)
