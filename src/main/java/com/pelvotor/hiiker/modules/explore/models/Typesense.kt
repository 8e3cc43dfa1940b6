/*
 * Models a paged search response whose hits are either trail hits or searchable hits, and turns
 * those hits into GeoJSON or plain document lists. The companion object runs the searches. Each
 * search builds its filter and sort strings, cancels whatever call is held in the shared
 * currentRequest, starts a new Retrofit call and stores it there. It then suspends until the
 * enqueued callback resumes with the body or an exception. Because all four searches share that
 * one slot, starting any of them cancels a search still running from any other.
 */
package com.pelvotor.hiiker.modules.explore.models

import android.content.Context
import android.location.Location
import com.google.gson.annotations.SerializedName
import com.mapbox.maps.CoordinateBounds
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.serializeToMap
import com.pelvotor.hiiker.modules.explore.api.TypesenseAPI
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

data class Typesense<T>(
    @SerializedName("facet_counts")
    var facetCounts: ArrayList<String> = ArrayList(),
    @SerializedName("found")
    var found: Int? = null,
    @SerializedName("hits")
    var hits: ArrayList<T> = ArrayList(),
    @SerializedName("out_of")
    var outOf: Int? = null,
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("request_params")
    var requestParams: RequestParams? = RequestParams(),
    @SerializedName("search_cutoff")
    var searchCutoff: Boolean? = null,
    @SerializedName("search_time_ms")
    var searchTimeMs: Int? = null
) {
    /**
     * Builds a FeatureCollection with one Point feature per hit, with the serialized trail
     * document as its properties. It only works when T is Hits, because every element is cast. For
     * example, a location of [53.3, -6.2] becomes coordinates [-6.2, 53.3], and a hit with no
     * location is placed at [0, 0].
     */
    fun toGeoJson(): String {
        return gson.toJson(mapOf(
            "type" to "FeatureCollection",
            "features" to hits.map {
                val hit = (it as Hits).trailDocument
                mapOf(
                    "type" to "Feature",
                    "properties" to hit.serializeToMap(),
                    "geometry" to mapOf(
                        "type" to "Point",
                        // GeoJSON expects [longitude, latitude]
                        "coordinates" to listOf(
                            hit.location?.get(1) ?: 0,
                            hit.location?.get(0) ?: 0,
                        )
                    )
                )
            }
        ))
    }

    /**
     * Casts each hit to Hits, so calling this on a response of SearchableHits fails with a
     * ClassCastException.
     */
    fun toTrailDocument(): List<TrailDocument> {
        return hits.map { (it as Hits).trailDocument }
    }

    /**
     * Counterpart for responses from textSearch and searchTrailsAndParks, where each hit must be a
     * SearchableHits.
     */
    fun toSearchableDocument(): List<SearchableDocument> {
        return hits.map { (it as SearchableHits).trailDocument }
    }

    /**
     * Holds the state shared by all searches, so there is only one in-flight call for the whole
     * app process.
     */
    companion object {
        // The most recent request; cancelled when a new search starts
        private var currentRequest: Call<*>? = null
        /**
         * Searches with a filter built from the map bounds and the selected filter options. When
         * both are null, the filter string sent is empty.
         */
        suspend fun search(
            context: Context,
            query: String = "*",
            filterSelectedOptions: FilterSelectedOptions? = null,
            bounds: CoordinateBounds? = null
        ): Typesense<Hits> =
            suspendCancellableCoroutine { continuation ->
                cancelCurrentRequest()

                // The call is stored before its callback can run, so the next search can cancel
                // it.
                currentRequest = TypesenseAPI.create(context).getHits(
                    query = query,
                    filterBy = createFilterString(filterSelectedOptions, bounds),
                ).apply {
                    enqueue(object : Callback<Typesense<Hits>> {
                        override fun onResponse(
                            call: Call<Typesense<Hits>>,
                            response: Response<Typesense<Hits>>
                        ) {
                            // A non-2xx response surfaces as an IOException whose message is the
                            // error body text, or null when there is no error body.
                            if (response.isSuccessful) continuation.resume(response.body()!!, null)
                            else continuation.resumeWithException(IOException(response.errorBody()?.string()))
                        }

                        // Network errors land here, and so does a call cancelled by a later
                        // search. Either way the suspension ends with that throwable.
                        override fun onFailure(call: Call<Typesense<Hits>>, t: Throwable) {
                            continuation.resumeWithException(t)
                        }

                    })
                }
            }

        /**
         * Follows the same flow as search but sends no filter. The result is typed as Hits, so
         * toGeoJson and toTrailDocument can be used on it.
         */
        suspend fun searchTrails(
            context: Context, query: String = "*"
        ): Typesense<Hits> = suspendCancellableCoroutine { continuation ->
            cancelCurrentRequest()
            currentRequest = TypesenseAPI.create(context).getTrails(
                query = query
            ).apply {
                enqueue(object : Callback<Typesense<Hits>> {
                    override fun onResponse(
                        call: Call<Typesense<Hits>>,
                        response: Response<Typesense<Hits>>
                    ) {
                        if (response.isSuccessful) continuation.resume(response.body()!!, null)
                        else continuation.resumeWithException(IOException(response.errorBody()?.string()))
                    }

                    override fun onFailure(call: Call<Typesense<Hits>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }

                })
            }
        }

        /**
         * Queries trails and regions together. The result holds SearchableHits, so read it with
         * toSearchableDocument.
         */
        suspend fun textSearch(
            context: Context, query: String = "*"
        ): Typesense<SearchableHits> = suspendCancellableCoroutine { continuation ->
            cancelCurrentRequest()
            currentRequest = TypesenseAPI.create(context).getTrailsAndRegions(
                query = query
            ).apply {
                enqueue(object : Callback<Typesense<SearchableHits>> {
                    override fun onResponse(
                        call: Call<Typesense<SearchableHits>>,
                        response: Response<Typesense<SearchableHits>>
                    ) {
                        if (response.isSuccessful) continuation.resume(response.body()!!, null)
                        else continuation.resumeWithException(IOException(response.errorBody()?.string()))
                    }

                    override fun onFailure(call: Call<Typesense<SearchableHits>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }

                })
            }
        }

        /**
         * Finds trails and parks within radius kilometres of location, nearest first. The page
         * argument is sent as the per-page count, so by default it requests 200 hits per page.
         */
        suspend fun searchTrailsAndParks(
            context: Context,
            location: Location,
            radius: Double,
            page: Int = 200,
            query: String = "*"
        ): Typesense<SearchableHits> = suspendCancellableCoroutine { continuation ->
            cancelCurrentRequest()
            val filterBy = createTrailsParkFilterString(location, radius)
            // Sorts by distance from the given point, in ascending order.
            val sortBy = "location(${location.latitude}, ${location.longitude}):asc"
            currentRequest = TypesenseAPI.create(context).getTrailsByLocationAndFilter(
                query = query,
                filterBy = filterBy,
                sortBy = sortBy,
                perPage = page,
            ).apply {
                enqueue(object : Callback<Typesense<SearchableHits>> {
                    override fun onResponse(
                        call: Call<Typesense<SearchableHits>>,
                        response: Response<Typesense<SearchableHits>>
                    ) {
                        if (response.isSuccessful) continuation.resume(response.body()!!, null)
                        else continuation.resumeWithException(IOException(response.errorBody()?.string()))
                    }

                    override fun onFailure(call: Call<Typesense<SearchableHits>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
        }

        /**
         * For a point at 53.3, -6.2 with radius 5.0, this yields "location:(53.3, -6.2, 5.0
         * km)&&type:[Trail,Park]". That restricts results to both the radius and those two types.
         */
        private fun createTrailsParkFilterString(location: Location, radius: Double): String {
            var filterString = "location:(${location.latitude}, ${location.longitude}, ${radius} km)"

            filterString += "&&type:[Trail,Park]"

            return filterString

        }

        /**
         * Only the stored call is cancelled; the reference stays until the next search overwrites
         * it.
         */
        private fun cancelCurrentRequest() {
            currentRequest?.cancel()
        }

        private fun createFilterString(
            filterSelectedOptions: FilterSelectedOptions? = null,
            bounds: CoordinateBounds? = null
        ): String {
            var filterString = ""
            if (bounds != null) {
                // Polygon of the four corners of the bounds, as lat/lng pairs
                filterString += "location:(" + bounds.southwest.latitude() + ", " + bounds.southwest.longitude() + "," + bounds.southwest.latitude() + "," + bounds.northeast.longitude() + "," + bounds.northeast.latitude() + "," + bounds.northeast.longitude() + "," + bounds.northeast.latitude() + "," + bounds.southwest.longitude() + ")"
            }

            // The options contribute only when their filter string is non-empty, and it is
            // appended directly after any bounds clause.
            if (filterSelectedOptions != null) {

                if (filterSelectedOptions.toFilterString().isNotEmpty()) {
                    filterString += filterSelectedOptions.toFilterString()
                }
            }

            return filterString
        }

    }
}
