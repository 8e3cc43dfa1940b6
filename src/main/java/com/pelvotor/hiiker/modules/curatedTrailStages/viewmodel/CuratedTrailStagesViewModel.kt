/*
 * Holds the state for a trail's stages screen. It reads the trail url and alt/spur flags from a
 * Bundle, queries the trail over Apollo GraphQL, and publishes its paths through a StateFlow,
 * while errors go out through LiveData. getStateFromArgs must run before getTrailStages, because
 * the query force-unwraps trailUrl. getStageFeatureCollection needs trailId, which is set only
 * after a response without errors.
 */
package com.pelvotor.hiiker.modules.curatedTrailStages.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.GetTrailQuery.Path
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.helpers.StagesGeoJsonHelper
import com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref.ShowAltsPref
import com.pelvotor.hiiker.modules.curatedTrailAmenities.sharedPref.ShowSpursPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CuratedTrailStagesViewModel(application: Application) : AndroidViewModel(application) {
    var trailUrl: String? = null
    var trailId: String? = null
    var trailName: String? = null

    var showAlts = false
    var showSpurs = false

    var selectedStage: Path? = null
    /**
     * Null until the first successful response arrives, so "not loaded yet" stays distinct from an
     * empty stage list.
     */
    private val _trailStagesFlow = MutableStateFlow<List<Path>?>(null)
    val trailStagesFlow = _trailStagesFlow.asStateFlow()

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    fun getStateFromArgs(arguments: Bundle) {
        trailUrl = arguments.getString("url")
        showSpurs = arguments.getBoolean("spurs")
        showAlts = arguments.getBoolean("alts")
        // Only true values are saved, so a false argument leaves any stored preference unchanged.
        if (showAlts) {
            ShowAltsPref.saveShowAltsState(showAlts)
        }
        if (showSpurs) {
            ShowSpursPref.saveShowSpursState(showSpurs)
        }
    }

    fun getTrailStages() {
        // CacheAndNetwork can emit a cached response and then a network one, so the collect block
        // may run more than once, and each run overwrites the name, id and stages.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(getApplication()).query(GetTrailQuery(trailUrl!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        // The LiveData value setter needs the main thread, so each response is
                        // handled there.
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                trailName = it.data!!.trailByUrl!!.name
                                trailId = it.data!!.trailByUrl!!.id
                                _trailStagesFlow.emit(it.data!!.trailByUrl!!.paths)
                            } else {
                                // Only the first GraphQL error is reported.
                                error.value = it.errors!!.first()
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Exceptions thrown inside collect, including failed !! unwraps, also land here.
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    suspend fun getStageFeatureCollection(stage: Path): FeatureCollection {
        return StagesGeoJsonHelper.get(trailId!!, stage.name!!)
    }

    fun getBundle(arguments: Bundle): Bundle {
        // Writes into the caller's bundle and returns that same instance, rather than building a
        // new one.
        arguments.putString("url", trailUrl)
        return arguments
    }
}
