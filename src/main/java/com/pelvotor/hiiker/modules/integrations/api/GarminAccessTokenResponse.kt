/*
 * Gson fills this from the token reply, mapping snake_case keys such as access_token onto the
 * camelCase properties.
 */
package com.pelvotor.hiiker.modules.integrations.api

import com.google.gson.annotations.SerializedName

data class GarminAccessTokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("courses_granted") val coursesGranted: Boolean,
    @SerializedName("activities_granted") val activitiesGranted: Boolean,
)
