/*
 * Lazily builds one shared Retrofit client for an autocomplete location search endpoint, backed by
 * a 50 MB disk cache in the app's cache directory. The first call to create builds an OkHttp
 * client with a header-rewriting interceptor and keeps the Retrofit proxy in the companion. Later
 * calls return that same instance and ignore the context they are given. searchLocations sends a
 * GET with its arguments as query parameters and returns a Call whose body Gson decodes into a
 * list of results.
 */
package com.pelvotor.hiiker.modules.searchLocation.api

import android.content.Context

import com.pelvotor.hiiker.models.SearchLocationResponse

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
    companion object {
        /**
         * Holds the single instance that create builds. It is null until create first runs.
         */
        private var searchLocationAPI: SearchLocationAPI? = null
        private var BASE_URL = "https://us1.locationiq.com/v1/"
        // Allow cached responses up to 120 days old
        private var offlineInterceptor = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                    .header("Cache-Control", "public, max-stale=" + 10368000)
                    .removeHeader("Pragma")
                    .build())
        }

        fun create(context: Context): SearchLocationAPI {
            if (searchLocationAPI ==  null) {
                File(context.cacheDir, "search_location_http_cache").apply {
                    val cache = Cache(this, 50L * 1024 * 1024) //50 MB Cache memory
                    val okHttpClient = OkHttpClient.Builder()
                            .addInterceptor(offlineInterceptor)
                            .cache(cache)
                            .callTimeout(10L, TimeUnit.SECONDS)
                            .build()

                    searchLocationAPI = Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(BASE_URL)
                            .client(okHttpClient)
                            .build().create(SearchLocationAPI::class.java)
                }
            }

            // Non-null here because the branch above assigns it whenever it was null.
            return searchLocationAPI!!
        }
    }

    /**
     * Only query has no default. A call like searchLocations(query = "Snowdon") sends format=json,
     * limit=5 and dedupe=1.
     */
    @GET("autocomplete")
    fun searchLocations(
            @Query("key") apiKey: String = "YOUR_LOCATIONIQ_API_KEY",
            @Query("q") query: String,
            @Query("format") format: String = "json",//optional
            @Query("limit") limit: Int = 5, //optional
            @Query("dedupe") dedupe: Int = 1, //optional
    ): Call<ArrayList<SearchLocationResponse>>
}
