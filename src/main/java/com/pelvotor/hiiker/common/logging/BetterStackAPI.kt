/*
 * Sends log records as JSON POST requests through Retrofit, with the endpoint and key taken from
 * the app's environment settings. create() builds one Retrofit service with 10-second timeouts on
 * its first call and returns that same instance afterwards; sendLog only returns a Call, which the
 * caller must enqueue or execute.
 */
package com.pelvotor.hiiker.common.logging

import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface BetterStackAPI {
    @Headers("Content-Type: application/json")
    @POST("/")
    fun sendLog(
        @Header("Authorization") authorization: String = Environments.getBetterStackKey(getHApplication()),
        @Body log: BetterStackLog
    ) : Call<ResponseBody>

    companion object {
        // Evaluated once, when the companion is first used, so later changes to the environment
        // setting do not move the endpoint.
        private val BASE_URL = Environments.getBetterStackUrl(getHApplication())
        private var api: BetterStackAPI? = null
        fun create(): BetterStackAPI {
            if (api == null) {
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)

                api = Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .build().create(BetterStackAPI::class.java)
            }
            return api!!
        }
    }
}
