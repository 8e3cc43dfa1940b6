/*
 * Loads a live locator session by slug through a network-only GraphQL query, then pairs it with
 * the Firebase path for that slug and a value listener, and appends it to a list of per-session
 * LiveData. When the listener fires, the snapshot is parsed on the IO dispatcher into a feature
 * collection and flattened into one line string. That line string is then written onto each stored
 * session whose id matches the slug. GraphQL errors go to error and thrown exceptions go to
 * throwable.
 */
package com.pelvotor.hiiker.modules.liveLocator.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.fromLiveLocatorFirebaseSnapshot
import com.pelvotor.hiiker.extensions.notifyObserver
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorActiveSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveLocatorsViewModel(application: Application) : AndroidViewModel(application) {

    var error = MutableLiveData<Error?>()
    var throwable = MutableLiveData<Throwable?>()

    /**
     * The list is changed in place, so adding to it does not emit a new value; notifyObserver is
     * called after each add for that reason.
     */
    val activeSessionsLiveData = MutableLiveData(arrayListOf<MutableLiveData<LiveLocatorActiveSession>>())
    /**
     * Emits once for each matching session whose lineString was just replaced.
     */
    val updatedSession = MutableLiveData<LiveLocatorActiveSession>()

    /**
     * Each call and each collected response appends a new entry, so the same slug can appear more
     * than once, and each listener updates every entry with that slug.
     */
    fun getLiveLocatorSessionBySlug(slug: String) {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                        .query(LiveLocatorSessionByObfuscatedIdQuery(slug))
                        .fetchPolicy(FetchPolicy.NetworkOnly)
                        .toFlow()
                        .collect { response ->
                            try {
                                // Only the first error is published, and no session is added for
                                // that response.
                                if (response.hasErrors()) {
                                    error.value = response.errors?.first()
                                    return@collect
                                }

                                // The Firebase path is live_locator_sessions/slug, the same slug
                                // the listener filters on.
                                val databaseReference = FirebaseDatabase.getInstance().reference
                                                .child("live_locator_sessions")
                                                .child(slug)

                                val session = LiveLocatorActiveSession(
                                        obfuscatedId = slug,
                                        session = response.data?.liveLocatorSessionByObfuscatedId,
                                        databaseRef = databaseReference,
                                        observer = setDatabaseObserver(slug)
                                )

                                // If the list value is null, the add is skipped and nothing is
                                // stored.
                                activeSessionsLiveData.value?.add(MutableLiveData(session))
                                activeSessionsLiveData.notifyObserver()
                            } catch (e: Throwable) {
                                throwable.value = e
                            }
                        }
            } catch (e: Throwable) {
                throwable.value = e
            }
        }
    }

    /**
     * Returns null when the snapshot holds no value, which makes the listener skip the update.
     */
    private suspend fun parseGeoJson(snapshot: DataSnapshot): FeatureCollection? = withContext(Dispatchers.IO) {
        snapshot.value?.fromLiveLocatorFirebaseSnapshot()
    }

    private fun setDatabaseObserver(slug: String): ValueEventListener {
        return object : ValueEventListener {
            /**
             * Cancellation is ignored, so nothing is posted to error or throwable.
             */
            override fun onCancelled(error: DatabaseError) = Unit
            override fun onDataChange(snapshot: DataSnapshot) {
                viewModelScope.launch {
                    val map = parseGeoJson(snapshot)
                    if (map != null) {
                        val attachedSnapshot = LineString.fromLngLats(map.allPointsOnLine())
                        // LiveData values are set on the main thread after parsing finishes on IO.
                        withContext(Dispatchers.Main) {
                            activeSessionsLiveData.value?.map { session ->
                                if (session.value?.obfuscatedId == slug) {
                                    session.value?.lineString = attachedSnapshot
                                    updatedSession.value = session.value
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
