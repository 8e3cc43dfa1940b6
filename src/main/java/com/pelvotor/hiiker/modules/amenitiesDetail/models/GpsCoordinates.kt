/*
 * Gson maps the gps_coordinates object here, and either value may be null.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.models

import com.google.gson.annotations.SerializedName

data class GpsCoordinates(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
