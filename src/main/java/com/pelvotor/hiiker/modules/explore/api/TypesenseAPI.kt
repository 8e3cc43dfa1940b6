/*
 * Retrofit description of a Typesense search server, with four GET searches over two collections
 * and a lazily built shared instance. Each method returns an unstarted Call that the caller must
 * execute or enqueue. The query_by value names the fields the text q is matched against, and
 * filter_by and sort_by go to Typesense as given.
 */
package com.pelvotor.hiiker.modules.explore.api

import android.content.Context
import com.pelvotor.hiiker.modules.explore.models.Hits
import com.pelvotor.hiiker.modules.explore.models.SearchableHits
import com.pelvotor.hiiker.modules.explore.models.Typesense
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * The Typesense search server: the "trails" collection holds one TrailDocument per trail, the
 * "searchables" collection trails, regions, countries and parks as SearchableDocuments.
 */
interface TypesenseAPI {
    /**
     * Returns up to 250 trail documents per page by default, narrowed by filterBy.
     */
    @GET("collections/trails/documents/search")
    fun getHits(
        @Query("q") query: String,
        @Query("filter_by") filterBy: String,
        @Query("query_by") queryBy: String = TRAIL_FIELDS,
        @Query("per_page") perPage: Int = 250,
    ): Call<Typesense<Hits>>

    /**
     * Searches the same collection without a filter or a page size, so the server's default page
     * size applies.
     */
    @GET("collections/trails/documents/search")
    fun getTrails(
        @Query("q") query: String,
        @Query("query_by") queryBy: String = TRAIL_FIELDS,
    ): Call<Typesense<Hits>>

    @GET("collections/searchables/documents/search")
    fun getTrailsAndRegions(
        @Query("q") query: String,
        @Query("query_by") queryBy: String = SEARCHABLE_FIELDS,
    ): Call<Typesense<SearchableHits>>

    /**
     * This one has no page size default, so the caller picks both the sort order and the page
     * size.
     */
    @GET("collections/searchables/documents/search")
    fun getTrailsByLocationAndFilter(
        @Query("q") query: String,
        @Query("filter_by") filterBy: String,
        @Query("sort_by") sortBy: String,
        @Query("per_page") perPage: Int,
        @Query("query_by") queryBy: String = SEARCHABLE_FIELDS,
    ): Call<Typesense<SearchableHits>>

    companion object {
        // Both collections are searched on the same three fields.
        private const val TRAIL_FIELDS = "name,region_name,country_name"
        private const val SEARCHABLE_FIELDS = "name,region_name,country_name"

        private var typesenseAPI: TypesenseAPI? = null
        // Retrofit requires a base URL ending in "/", and the relative paths above are resolved
        // against it.
        private var BASE_URL = "https://typesense.example/"

        // The first call builds the client and stores it, and later calls return that same
        // instance.
        fun create(context: Context): TypesenseAPI {
            if (typesenseAPI == null) {
                // callTimeout bounds the whole call, including connecting and reading the body, to
                // 10 seconds.
                val client = okhttp3.OkHttpClient.Builder()
                    .callTimeout(10L, TimeUnit.SECONDS)
                    .build()

                typesenseAPI = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .client(client)
                    .build()
                    .create(TypesenseAPI::class.java)
            }
            return typesenseAPI!!
        }
    }
}
