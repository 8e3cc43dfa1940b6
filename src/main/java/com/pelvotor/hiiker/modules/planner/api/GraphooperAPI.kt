/*
 * Declares a route request to the GraphHopper route endpoint and builds one shared client for it.
 * create builds, on first use, an OkHttp client with a 50 MB disk cache in the app's cache
 * directory, an interceptor that rewrites the caching headers of every request, and a 10 second
 * call timeout. It then stores the Retrofit proxy in the companion, so later calls reuse that
 * proxy. The context is read only on that first call.
 */
package com.pelvotor.hiiker.modules.planner.api

import android.content.Context
import com.pelvotor.hiiker.modules.planner.models.Graphhopper
import okhttp3.Cache
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface GraphooperAPI {
    @GET("?profile=hike&points_encoded=false&instructions=false&elevation=true&details=surface&details=distance&key=YOUR_GRAPHHOPPER_API_KEY")
    fun getRoute(@Query("point") latLon1 : String, @Query("point") latLon2 : String) : Call<Graphhopper>


    companion object {

        var graphooperAPI: GraphooperAPI? = null
        var BASE_URL = "https://graphhopper.com/api/1/route/"
        private val offlineInterceptor = Interceptor { chain ->

            var request = chain!!.request()
            request = request.newBuilder()
                .header("Cache-Control", "public, max-stale=" + 60 * 60 * 24 * 120) // tolerate 120-days stale

                .removeHeader("Pragma") //remove request cache not matter exist or non-exists
                .build()
            chain!!.proceed(request)
        }

        fun create(context:Context): GraphooperAPI {
            if (graphooperAPI == null) {
                val cacheSize: Long = 50 * 1024 * 1024
                val root = context.cacheDir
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
                graphooperAPI = retrofit.create(GraphooperAPI::class.java)
            }
            // The non-null assertion holds because the branch above assigns the proxy whenever it
            // was null.
            return graphooperAPI!!
        }


    }
}
