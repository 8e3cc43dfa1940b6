/*
 * Describes one place and serves both place_results and each local_results entry. Every field is
 * nullable because Gson leaves absent keys null.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.models

import com.google.gson.annotations.SerializedName

data class PlaceResults(
    val title: String?,
    @SerializedName("place_id") val placeId: String?,
    val rating: Float?,
    val reviews: Int?,
    val address: String?,
    val website: String?,
    val phone: String?,
    val images: List<Image>?,
    @SerializedName("user_reviews") val userReviews: UserReviews?,
    @SerializedName("gps_coordinates") val gpsCoordinates: GpsCoordinates?
)
