package com.pelvotor.hiiker.modules.integrations.api

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StravaAPI {

    /**
     * Exchanges the code from the Strava redirect for the athlete's tokens. The body is sent as
     * form fields; grantType defaults to the authorization-code exchange.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun exchangeToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") authorizationCode: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<StravaTokenResponse>

    /**
     * The Retrofit client is built once with the companion object, and every caller shares the
     * single stravaAPI instance below.
     */
    companion object {
        private val retrofit = Retrofit.Builder()
            .baseUrl("https://www.strava.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Built once, when the companion is first used. Relative paths such as "oauth/token"
        // resolve against the base URL, and Retrofit accepts a base URL only if it ends in "/".
        val stravaAPI: StravaAPI = retrofit.create(StravaAPI::class.java)
    }
}
