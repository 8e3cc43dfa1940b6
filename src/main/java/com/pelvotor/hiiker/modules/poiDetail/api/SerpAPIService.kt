/*
 * Declares the SerpApi search endpoint for Retrofit and builds one shared client on demand.
 * searchPlace defaults to a Google Maps search and reads the key from getSerpApiKey each time it
 * is called. A query or a place_id may be passed, and Retrofit leaves null ones out of the URL.
 * The first call to create builds the client with 10-second connect, read and write timeouts, and
 * later calls return the cached instance.
 */
package com.pelvotor.hiiker.modules.poiDetail.api

import com.pelvotor.hiiker.modules.mainActivity.activity.getSerpApiKey
import com.pelvotor.hiiker.modules.poiDetail.models.SerpApiResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface SerpAPIService {

    @GET("search.json")
    fun searchPlace(
        @Query("engine") engine: String = "google_maps",
        @Query("type") type: String = "search",
        @Query("q") query: String? = null,
        @Query("place_id") placeId: String? = null,
        @Query("api_key") apiKey: String = getSerpApiKey()
    ): Call<SerpApiResponse>

    // Singleton
    companion object {
        private const val BASE_URL = "https://serpapi.com/"
        var serpApi: SerpAPIService? = null

        fun create(): SerpAPIService {
            if (serpApi == null) {
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build()
                serpApi = Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .build()
                    .create(SerpAPIService::class.java)
            }
            // The non-null assertion holds because the branch above assigns serpApi whenever it
            // was null.
            return serpApi!!
        }
    }
}
