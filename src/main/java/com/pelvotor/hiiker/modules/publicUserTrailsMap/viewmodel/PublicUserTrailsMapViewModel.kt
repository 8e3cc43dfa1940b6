/*
 * Loads a user's trail map as GeoJSON text and exposes it, along with error states and the
 * currently selected map feature, through LiveData that a screen observes. getStateFromArgs reads
 * the screen arguments and runs one of two GraphQL queries: the signed-in user's own profile when
 * the id matches the Firebase user, otherwise the public profile for that id. Each query checks
 * the filter flags against the user's trail counts, then passes the GeoJSON file URL to
 * downloadGeoJsonFile. That method fetches the file on the IO dispatcher through the shared
 * disk-cached OkHttp client and posts the body to featureCollection on the main thread.
 * getFeatureProperties sets the selected feature and clearTrail resets it.
 */
package com.pelvotor.hiiker.modules.publicUserTrailsMap.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class PublicUserTrailsMapViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The three flags narrow the empty check in the query collectors; with all of them false, a
     * user counts as empty only when planned, completed and recorded trails are all zero.
     */
    var showCuratedTrailsOnly : Boolean = false
    var showPlannedTrailsOnly : Boolean = false
    var showRecordingsOnly : Boolean = false

    data class TrailTypeSlug(val trailType: String, val slug: String?, val id: String?)

    var userId: String? = null

    var boundsSet = false
    var locationUpdaterSet = false
    var error: MutableLiveData<Error> = MutableLiveData()
    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    var featureCollection: MutableLiveData<String> = MutableLiveData()
    var trailTypeSlug: MutableLiveData<TrailTypeSlug> = MutableLiveData()

    // One cache and client for every instance, so the directory is opened once per process and a
    // download still running when a view model is cleared can finish writing to it.
    companion object {
        private val cacheSize = 50L * 1024 * 1024 // 50 MiB
        val cacheDir = File(getHApplication().cacheDir, "http_cache")
        val cache: Cache = Cache(cacheDir, cacheSize)
        val client = OkHttpClient.Builder().cache(cache).build()
    }

    fun getStateFromArgs(arguments: Bundle?){
        userId = arguments?.getString("id")
        val currentUserId = FirebaseAuth.getInstance().currentUser
        // When no id argument is given and nobody is signed in, both sides are null, so the
        // own-profile query runs and its uid!! throws inside the try, which posts the exception to
        // throwable.
        if (userId == currentUserId?.uid){
            getUserTrailsGeoJson()
        } else if (userId != null) {
            getPublicUserTrailsGeoJson()
        }

        // The flags are assigned after the query coroutine is launched; the collector reads them
        // only when a response is emitted. getBoolean returns false for a missing key, so the
        // elvis only covers a null bundle.
        showCuratedTrailsOnly = arguments?.getBoolean("showCuratedTrailsOnly") ?: false
        showPlannedTrailsOnly = arguments?.getBoolean("showPlannedTrailsOnly") ?: false
        showRecordingsOnly = arguments?.getBoolean("showRecordingsOnly") ?: false
    }

    private fun getUserTrailsGeoJson(){
        viewModelScope.launch {
            try {
                // CacheAndNetwork can emit a cached response and then a network response, so this
                // collector, and the download it starts, may run twice, with each emission
                // overwriting the LiveData value.
                Apollo.apolloClient(getApplication()).query(GetUserQuery(FirebaseAuth.getInstance().currentUser?.uid!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors()) {
                            val user = response.data?.user
                            // Example: with showRecordingsOnly true and recordingsCount 0, the
                            // empty-trails error is posted even if planned trails exist. A null
                            // completedTrails makes size == 0 false, so it is not treated as
                            // empty.
                            if (showCuratedTrailsOnly && user?.completedTrails?.size == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else if (showPlannedTrailsOnly && user?.plannedTrailsCount == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else if (showRecordingsOnly && user?.recordingsCount == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else if (user?.plannedTrailsCount == 0 && user.completedTrails?.isEmpty() == true && user.recordingsCount == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else {
                                // A null user or a missing URL makes !! throw here, and the catch
                                // below turns it into a throwable value.
                                downloadGeoJsonFile(user?.userTrailsGeojson?.url!!)
                            }
                        } else {
                            // Only the first GraphQL error is posted to observers.
                            error.value = response.errors!![0]
                        }
                    }
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    /**
     * Follows the same flow as getUserTrailsGeoJson, but it is keyed by the id from the arguments
     * and reads the public trails file URL.
     */
    private fun getPublicUserTrailsGeoJson(){
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication()).query(GetPublicUserQuery(userId!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        if (!response.hasErrors()) {
                            val user = response.data?.publicUser
                            if (showCuratedTrailsOnly && user?.completedTrails?.size == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else if (showPlannedTrailsOnly && user?.plannedTrailsCount == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else if (showRecordingsOnly && user?.recordingsCount == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else if (user?.plannedTrailsCount == 0 && user.completedTrails?.isEmpty() == true && user.recordingsCount == 0) {
                                throwable.value = Throwable("User has no public trails.")
                            } else {
                                downloadGeoJsonFile(user?.userPublicTrailsGeojson?.url!!)
                            }
                        } else {
                            error.value = response.errors!![0]
                        }
                    }
            } catch (e: Exception) {
                throwable.value = e
            }
        }
    }

    fun clearTrail(){
        // Observers receive null, which they can treat as no selected trail.
        trailTypeSlug.value = null
    }

    internal fun downloadGeoJsonFile(url: String) {
        // Use coroutines to perform network operation
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Build the request
                val request = Request.Builder()
                    .url(url)
                    .cacheControl(CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build())
                    .build()

                // Execute the request and get the response
                val response: Response = client.newCall(request).execute()

                // Check if the request was successful
                if (response.isSuccessful) {
                    // The caching headers are only printed to standard output.
                    val cacheControlHeader = response.header("Cache-Control")
                    val expiresHeader = response.header("Expires")
                    println("Cache-Control: $cacheControlHeader")
                    println("Expires: $expiresHeader")
                    // Get the response body as a string
                    val jsonData = response.body!!.string()
                    // Switch to the main thread to update the UI or process the GeoJSON data
                    withContext(Dispatchers.Main) {
                        // Process or display the GeoJSON data
                        featureCollection.value = jsonData
                    }
                } else {
                    // A non-success status is only logged; neither error nor throwable is updated,
                    // so observers see no change.
                    println("Failed to download GeoJSON: ${response.message}")
                }
            } catch (e: IOException) {
                // An IOException from the network or from reading the body is only printed; other
                // exception types are not caught here.
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the properties of a tapped map feature and publishes them as the selected trail.
     * trailType is required, because a missing key makes !! throw, while the slug and id may be
     * null.
     */
    fun getFeatureProperties(properties: JsonObject){
        // Extract dynamic properties
        val trailType = properties["trailType"]?.asString
        val slug = properties["obfuscatedSlug"]?.asString
        val id =  properties["id"]?.asString

        // Store properties in state
        trailTypeSlug.value = TrailTypeSlug(trailType!!, slug, id)
    }
}
