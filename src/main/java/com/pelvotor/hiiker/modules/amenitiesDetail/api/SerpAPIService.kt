/*
 * Builds and caches a Retrofit client for the SerpAPI search endpoint, with Gson parsing responses
 * into SerpApiResponse. Callers get the shared instance from create(), which builds it once with
 * 10-second OkHttp timeouts. setSerpApi can replace or clear that instance, and create() rebuilds
 * only when it is null.
 */
package com.pelvotor.hiiker.modules.amenitiesDetail.api

import com.pelvotor.hiiker.modules.amenitiesDetail.models.SerpApiResponse
import com.pelvotor.hiiker.modules.mainActivity.activity.serpApiKey
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface SerpAPIService {
    /**
     * The path resolves against BASE_URL. Retrofit leaves a null q or place_id out of the query
     * string, and the serpApiKey default is read again on each call.
     */
    @GET("search.json")
    fun searchPlace(
        @Query("engine") engine: String = "google_maps",
        @Query("type") type: String = "search",
        @Query("q") query: String? = null,
        @Query("place_id") placeId: String? = null,
        @Query("api_key") apiKey: String = serpApiKey
    ): Call<SerpApiResponse>

    companion object {
        private const val BASE_URL = "https://serpapi.com/"

        // Shared instance, null until create() builds one or setSerpApi stores one.
        private var serpApi: SerpAPIService? = null

        fun create(): SerpAPIService {
            if (serpApi == null) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build()

                serpApi = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .build()
                    .create(SerpAPIService::class.java)
            }
            return serpApi!!
        }

        fun getSerpApi(): SerpAPIService? {
            return serpApi
        }

        fun setSerpApi(service: SerpAPIService?) {
            serpApi = service
        }
    }
}
