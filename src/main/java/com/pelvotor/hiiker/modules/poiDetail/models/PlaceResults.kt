/*
 * Gson model for one place record, with snake_case JSON keys mapped onto Kotlin names; every field
 * is nullable, so absent keys stay null.
 */
package com.pelvotor.hiiker.modules.poiDetail.models

import com.google.gson.annotations.SerializedName

data class PlaceResults(
    val title: String?,
    @SerializedName("place_id")
    val placeId: String?,
    val rating: Float?,
    val reviews: Int?,
    val address: String?,
    val website: String?,
    val phone: String?,
    val images: List<Image>?,
    @SerializedName("user_reviews")
    val userReviews: UserReviews?,
    @SerializedName("gps_coordinates")
    val gpsCoordinates: GpsCoordinates?,
)
