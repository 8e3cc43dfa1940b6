/*
 * Loads a shared live-locator session for a map screen by slug over GraphQL, network only, and
 * publishes it as a StateFlow, sending GraphQL errors and exceptions to two separate LiveData. The
 * Firebase reference, its listener, the annotation managers and the drawn symbol and polyline are
 * nullable fields that only the screen sets and reads. clearFlow returns the published session to
 * null.
 */
package com.pelvotor.hiiker.modules.sharedLiveLocator.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SharedLiveLocatorMapViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Receives only the first GraphQL error of a response.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    var databaseRef: DatabaseReference? = null
    var observer: ValueEventListener? = null

    var pointAnnotationManager: PointAnnotationManager? = null
    var polylineAnnotationManager: PolylineAnnotationManager? = null
    var userSymbol: PointAnnotation? = null
    var polylineAnnotation: PolylineAnnotation? = null

    /**
     * Null means nothing has loaded yet or the session was cleared.
     */
    internal val _liveLocatorByIdFlow =
        MutableStateFlow<LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId?>(
            null
        )
    val liveLocatorByIdFlow = _liveLocatorByIdFlow.asStateFlow()

    fun getLiveLocatorSessionBySlug(slug: String) {
        viewModelScope.launch {
            try {
                // Each call starts its own collection in viewModelScope, which is cancelled when
                // the view model is cleared.
                Apollo.apolloClient(getApplication<Application>()).query(LiveLocatorSessionByObfuscatedIdQuery(slug))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow().collect { response ->
                        // Failures while handling a single response are reported without stopping the collection
                        try {
                            if (response.hasErrors()) {
                                // When errors are present, any data in the same response is not
                                // emitted.
                                error.value = response.errors?.first()
                            } else {
                                // A response whose data is null emits null, which looks the same
                                // as the cleared state.
                                _liveLocatorByIdFlow.emit(response.data?.liveLocatorSessionByObfuscatedId)
                            }
                        } catch (e: Throwable) {
                            throwable.value = e
                        }

                    }
            } catch (e: Throwable) {
                // Reached when the query or its flow fails, which ends this collection.
                throwable.value = e
            }

        }


    }

    fun clearFlow() {
        // Collectors see null just as they would before any load.
        _liveLocatorByIdFlow.value = null
    }

}
