/*
 * Loads a curated trail, a planned hike or a recording through the Apollo GraphQL client and
 * publishes each result to its own StateFlow. It then fetches current weather for a point taken
 * from that result and posts a temperature string and icon URL to weatherData. Each loader has a
 * busy flag that blocks repeat calls until the first response arrives or the query throws. GraphQL
 * errors go to error and exceptions go to throwable. clearViewModel resets every published value
 * and flag, and the fragment reference is used only to show the loading indicator.
 */
package com.pelvotor.hiiker.modules.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery.Recording
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.GetTrailQuery.TrailByUrl
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.allPoints
import com.pelvotor.hiiker.extensions.fromPlannedTrail
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.helpers.WeatherUtils
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.home.api.HiikerWeatherAPI
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.ref.WeakReference

class BaseViewModel(application: Application) : AndroidViewModel(application)
{
    /**
     * Busy flags, one per loader: each is set when its call starts and cleared on the first
     * emitted response, on an exception or by clearViewModel.
     */
    private var isCuratedTrailLoading = false
    private var isPlannedHikeLoading = false
    private var isRecordingLoading = false

    /**
     * Each backing flow stays null until a response without errors arrives and is set back to null
     * by clearViewModel.
     */
    private val _curatedTrailFlow = MutableStateFlow<TrailByUrl?>(null)
    val curatedTrail: StateFlow<TrailByUrl?> = _curatedTrailFlow.asStateFlow()

    private val _plannedHike = MutableStateFlow<Ptv2PlannedTrailById?>(null)
    val plannedHike: StateFlow<Ptv2PlannedTrailById?> = _plannedHike.asStateFlow()

    private val _recording = MutableStateFlow<Recording?>(null)
    val recording: StateFlow<Recording?> = _recording.asStateFlow()

    /**
     * Holds the keys "temp" and "icon" after a successful weather fetch, and null after
     * clearViewModel.
     */
    val weatherData = MutableLiveData<Map<String, String>?>()

    /**
     * error receives only the first GraphQL error of a response, while throwable receives
     * exceptions from queries, parsing and the weather call.
     */
    var error = MutableLiveData<Error?>()
    var throwable = MutableLiveData<Throwable?>()

    fun callCuratedTrail(trailUrl: String, fragment: WeakReference<BaseMapFragment?>)
    {
        // A second call while a load is running returns at once, without showing the loading
        // indicator or starting another query.
        if (isCuratedTrailLoading) return
        else isCuratedTrailLoading = true

        fragment.get()?.showLoading()

        viewModelScope.launch(Dispatchers.Default) {
            try {

                // With CacheAndNetwork the flow may emit a cached response and then a network
                // response, so the block below can run twice and fetch weather twice.
                Apollo.apolloClient(getApplication<Application>())
                    .query(GetTrailQuery(trailUrl))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        isCuratedTrailLoading = false

                        // The busy flag is cleared before the error check, so a response with
                        // errors also unlocks the guard.
                        withContext(Dispatchers.Main) {
                            if (response.hasErrors()) {
                                // On errors the trail flow keeps its previous value and no weather
                                // is requested.
                                error.value = response.errors?.first()
                                return@withContext
                            }

                            // If data is null without errors, the !! throws, and the catch below
                            // posts that exception to throwable.
                            _curatedTrailFlow.emit(response.data!!.trailByUrl)

                            // The weather point comes from the trail's lonlat WKT string, read
                            // back from the value just emitted.
                            this@BaseViewModel.getWeatherData(
                                WKTParser
                                    .parse(curatedTrail.value!!.lonlat!!)
                            )
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    // Clearing the flag here lets the caller retry after a failure.
                    isCuratedTrailLoading = false
                    throwable.value = e
                }
            }
        }
    }

    fun callGetPlanById(planId: String, fragment: WeakReference<BaseMapFragment?>)
    {
        if (isPlannedHikeLoading) return
        else isPlannedHikeLoading = true

        fragment.get()?.showLoading()

        // Unlike the curated trail loader, this launch uses the scope's default dispatcher rather
        // than Dispatchers.Default.
        viewModelScope.launch {
            try {

                Apollo.apolloClient(getApplication<Application>())
                    .query(GetPtv2PlannedTrailByIdQuery(planId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        isPlannedHikeLoading = false

                        withContext(Dispatchers.Main) {
                            if (response.hasErrors()) {
                                error.value = response.errors?.first()
                                return@withContext
                            }

                            _plannedHike.emit(response.data!!.ptv2PlannedTrailById)

                            // The weather point is the first point of the plan's GeoJSON after
                            // fromPlannedTrail; if there are no points, first() throws and the
                            // exception reaches throwable.
                            this@BaseViewModel.getWeatherData(
                                response.data!!.ptv2PlannedTrailById.geojsonFeatureCollection!!
                                    .fromPlannedTrail()
                                    .allPoints().first()
                            )
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    isPlannedHikeLoading = false
                    throwable.value = e
                }
            }
        }
    }

    fun callGetRecordingById(recordingId: String, fragment: WeakReference<BaseMapFragment?>)
    {
        if (isRecordingLoading) return
        else isRecordingLoading = true

        fragment.get()?.showLoading()

        viewModelScope.launch {
            try {

                Apollo.apolloClient(getApplication<Application>())
                    .query(GetRecordedTrailsByIdQuery(recordingId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect { response ->
                        isRecordingLoading = false

                        withContext(Dispatchers.Main) {
                            if (response.hasErrors()) {
                                error.value = response.errors?.first()
                                return@withContext
                            }

                            _recording.emit(response.data!!.recording)

                            // The recording's lineString is parsed as GeoJSON FeatureCollection
                            // JSON, and the first of all its points sets the weather location.
                            this@BaseViewModel.getWeatherData(
                                FeatureCollection.fromJson(
                                    response.data!!.recording.lineString!!
                                ).allPoints().first()
                            )
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    isRecordingLoading = false
                    throwable.value = e
                }
            }
        }
    }

    fun getWeatherData(point: Point)
    {
        // execute() is a blocking Retrofit call, so it runs on Dispatchers.Default and not on the
        // main thread.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val response = HiikerWeatherAPI.create(
                    getApplication<Application>()
                ).getWeather(
                    lat = point.latitude().toString(),
                    lng = point.longitude().toString(),
                ).execute()

                // A response that is not successful leaves weatherData unchanged and posts nothing
                // to throwable.
                if (response.isSuccessful) {
                    // The body must be JSON with a numeric "main.temp" and a "weather" array whose
                    // first object has an "icon" string; a missing key throws a JSONException.
                    val obj = JSONObject(response.body()!!.string())
                    val weather = obj.getJSONObject("main")
                    val weatherDetail = obj.getJSONArray("weather")
                    val degree = weather.getDouble("temp")
                    val icon = WeatherUtils.getIconUrl(
                        weatherDetail.getJSONObject(0).getString("icon")
                    )

                    // The temperature is not converted or rounded here: 12.5 becomes "12.5"
                    // followed by whatever unit string getUnit returns for the stored preference.
                    val data = mapOf(
                        "temp" to "${degree}${
                            TemperaturePreference.getUnit(
                                TemperaturePreference.preference(
                                    hApplication
                                )
                            )
                        }",
                        "icon" to icon
                    )

                    withContext(Dispatchers.Main) {
                        weatherData.value = data
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The exception's cause is posted, not the exception itself, so an exception
                    // without a cause posts null.
                    throwable.value = e.cause
                }
            }
        }
    }

    /**
     * This writes LiveData.value directly, so it must run on the main thread. It does not cancel
     * running queries, so a query still collecting can fill the flows again afterwards.
     */
    fun clearViewModel()
    {
        _curatedTrailFlow.value = null
        _plannedHike.value = null
        _recording.value = null
        weatherData.value = null
        // Resetting the flags lets the next call start a new query even while an earlier one is
        // still running.
        isCuratedTrailLoading = false
        isPlannedHikeLoading = false
        isRecordingLoading = false
    }
}
