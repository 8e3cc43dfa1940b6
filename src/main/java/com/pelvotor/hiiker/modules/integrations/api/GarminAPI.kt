/*
 * Describes the Garmin OAuth token exchange as a form-encoded Retrofit POST, and exposes one
 * shared client built on the Garmin Connect base URL, with Gson parsing the reply into
 * GarminAccessTokenResponse.
 */
package com.pelvotor.hiiker.modules.integrations.api

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GarminAPI {

    /**
     * Returns a Call that has not run yet, so the caller must execute or enqueue it; grantType
     * defaults to the authorization-code flow.
     */
    @FormUrlEncoded
    @POST("oauth-service/oauth/access_token")
    fun getAccessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") authCode: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<GarminAccessTokenResponse>

    companion object {
        private val retrofit = Retrofit.Builder()
            .baseUrl("https://connectapi.garmin.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val garminAPI: GarminAPI = retrofit.create(GarminAPI::class.java)
    }
}
