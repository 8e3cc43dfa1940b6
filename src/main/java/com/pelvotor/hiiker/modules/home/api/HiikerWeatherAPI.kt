/*
 * Declares the weather request as a Retrofit call and builds one client for it on the first create
 * call, which every later call reuses.
 */
package com.pelvotor.hiiker.modules.home.api

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The app's weather endpoint: the current weather at a point, answered in OpenWeatherMap's
 * current-weather JSON (main.temp, weather[0].icon), which the callers read themselves.
 */
interface HiikerWeatherAPI {
    /**
     * lat and lng are sent as query parameters on the weather path. No converter is set, so the
     * raw body comes back and the caller parses it.
     */
    @GET("weather")
    fun getWeather(@Query("lat") lat: String, @Query("lng") lng: String): Call<ResponseBody>

    companion object {

        private var hiikerWeatherAPI: HiikerWeatherAPI? = null
        private var BASE_URL = "https://weather-api.example/"

        fun create(context: Context): HiikerWeatherAPI {
            if (hiikerWeatherAPI == null) {
                // callTimeout limits the whole call, from connecting to reading the body, to 10
                // seconds.
                val client = OkHttpClient.Builder()
                    .callTimeout(10L, TimeUnit.SECONDS)
                    .build()

                hiikerWeatherAPI = Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .build()
                    .create(HiikerWeatherAPI::class.java)
            }
            return hiikerWeatherAPI!!
        }
    }
}
