/*
 * Describes an autocomplete search over HTTP with Retrofit and hands back each result list parsed
 * by Gson into SearchLocationResponse objects. The companion builds one shared client the first
 * time create is called and returns that same instance afterwards, so create must run before any
 * search. Every request passes through an interceptor that permits stale cached answers, backed by
 * a disk cache, so repeated queries can be answered without the network.
 */
package com.pelvotor.hiiker.modules.goToLocation.api

import android.content.Context
import com.pelvotor.hiiker.modules.goToLocation.models.SearchLocationResponse
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchLocationAPI {

    /**
     * Only q must be passed; the defaults ask for JSON, at most five results and dedupe set to 1.
     */
    @GET("autocomplete")
    fun searchLocations(
        @Query("key") apiKey: String = "YOUR_LOCATIONIQ_API_KEY",
        @Query("q") query: String,
        @Query("format") format: String = "json",
        @Query("limit") limit: Int = 5,
        @Query("dedupe") dedupe: Int = 1,
    ): Call<ArrayList<SearchLocationResponse>>

    companion object {

        private var searchLocationAPI : SearchLocationAPI? = null
        private var BASE_URL = "https://us1.locationiq.com/v1/"
        // Lets cached responses be served for up to 120 days
        private var offlineInterceptor = Interceptor { chain ->
            val request = chain.request().newBuilder()
                .header("Cache-Control", "public, max-stale=" + 60 * 60 * 24 * 30 * 4)
                .removeHeader("Pragma").build()
            chain.proceed(request)
        }

        fun create(context: Context): SearchLocationAPI {
            if (searchLocationAPI == null) {
                val cacheDir = File(context.cacheDir, "search_location_http_cache")
                // The cache holds 10 * 1024 * 1024 * 5 = 52,428,800 bytes (50 MiB) on disk.
                val cache = Cache(cacheDir, 10 * 1024 * 1024 * 5)
                val client = OkHttpClient.Builder()
                client.addInterceptor(offlineInterceptor)
                client.cache(cache)
                client.callTimeout(10, TimeUnit.SECONDS)
                val retrofit = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .client(client.build())
                    .build()
                searchLocationAPI = retrofit.create(SearchLocationAPI::class.java)
            }
            return searchLocationAPI!!
        }
    }
}
