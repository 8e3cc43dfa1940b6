/*
 * Holds a latitude and longitude pair parsed by Gson, and either value may be null.
 */
package com.pelvotor.hiiker.modules.poiDetail.models

import com.google.gson.annotations.SerializedName

data class GpsCoordinates(
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?
)
