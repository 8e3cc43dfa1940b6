/*
 * Posts coordinate lists as JSON to an elevation service and receives a list of elevation
 * elements. It uses the same pattern as the route client: create builds, on first call, an OkHttp
 * client with a 50 MB cache, an interceptor that rewrites cache headers, and a 10 second timeout.
 * It keeps the resulting Retrofit proxy in a private companion field for reuse.
 */
package com.pelvotor.hiiker.modules.planner.api

import android.content.Context
import com.pelvotor.hiiker.modules.planner.models.HiikerElevationElement
import okhttp3.Cache
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.io.File
import java.util.concurrent.TimeUnit

interface HiikerElevationAPI {
    @Headers("Content-Type: application/json")
    @POST("/")
    fun postElevation(@Body doubles: ArrayList<List<Double>>) : Call<List<HiikerElevationElement>>


    companion object {

        // This field is private, so callers can get the proxy only through create.
        private var hiikerElevationAPI: HiikerElevationAPI? = null
        private var BASE_URL = "https://elevation-api.example"
        private val offlineInterceptor = Interceptor { chain ->

            var request = chain!!.request()
            request = request.newBuilder()
                .header("Cache-Control", "public, max-stale=" + 60 * 60 * 24 * 120) // tolerate 120-days stale

                .removeHeader("Pragma") //remove request cache not matter exist or non-exists
                .build()
            chain!!.proceed(request)
        }

        fun create(context: Context): HiikerElevationAPI {
            if (hiikerElevationAPI == null) {
                val cacheSize: Long = 50 * 1024 * 1024
                // The cache lives in its own subdirectory, so its files stay apart from the route
                // client's cache in the cache directory root.
                val root = File(context.cacheDir, "elevation_http_cache")
                val cache = Cache(root, cacheSize)
                val client = okhttp3.OkHttpClient.Builder()
                    .addInterceptor(offlineInterceptor)
                    .cache(cache)
                    .callTimeout(10L, TimeUnit.SECONDS)
                    .build()

                val retrofit = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .client(client)
                    .build()
                hiikerElevationAPI = retrofit.create(HiikerElevationAPI::class.java)
            }

            return hiikerElevationAPI!!
        }


    }
}
