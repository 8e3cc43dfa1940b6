/*
 * Holds the explore screen's state and fetches it from several backends. Each call method launches
 * a coroutine in viewModelScope that queries Apollo GraphQL, Typesense or the weather REST API.
 * Collector and handler objects are given this ViewModel, and because the mutable flows are
 * internal, code in the same module can emit into them. GraphQL and weather failures are posted to
 * throwable on the main thread, while search failures are only logged. clearViewModel resets the
 * map and search state, and getTrailId extracts a numeric id suffix.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import com.pelvotor.hiiker.GetCountryPolygonQuery
import com.pelvotor.hiiker.GetRegionPolygonQuery
import com.pelvotor.hiiker.GetTrailEncodedPolylineQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.isOnlyDigits
import com.pelvotor.hiiker.helpers.WeatherUtils
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.explore.models.FilterSelectedOptions
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.explore.models.TrailDocument
import com.pelvotor.hiiker.modules.explore.models.Typesense
import com.pelvotor.hiiker.modules.home.api.HiikerWeatherAPI
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class ExploreFragmentViewModel(application: Application) : AndroidViewModel(application) {
    var filterSelectedOptions = FilterSelectedOptions()
    var trailEncodedPolyline: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts as null and returns to null after clearViewModel, so observers can tell that no
     * search has finished from a search with an empty result list.
     */
    internal val _trailDocumentsFlow = MutableStateFlow<List<TrailDocument>?>(null)
    val trailDocumentsFlow = _trailDocumentsFlow.asStateFlow()
    var trailsGeoJson: MutableLiveData<String> = MutableLiveData()
    var error: MutableLiveData<com.apollographql.apollo3.api.Error> = MutableLiveData()
    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    var textToSearch: MutableLiveData<String> = MutableLiveData()
    var trail: MutableLiveData<GetTrailEncodedPolylineQuery.Trail> = MutableLiveData()
    internal val _searchTypesFlow = MutableStateFlow<List<SearchableDocument>>(listOf())
    val searchFlow = _searchTypesFlow.asStateFlow()
    internal val _regionFlow = MutableStateFlow<Point?>(null)
    val regionFlow = _regionFlow.asStateFlow()
    internal val _boundingPolylineFlow = MutableStateFlow<String?>(null)
    val boundingPolylineFlow = _boundingPolylineFlow.asStateFlow()
    var polygonBounds : MutableLiveData<List<Double>> = MutableLiveData()
    val weatherData = MutableLiveData<Map<String, String>>()

    fun callTrailPolyline(trailId: String) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // CacheAndNetwork emits the cached response first, if there is one, and then the
                // network response, so the collector may run twice for one call.
                val response = apolloClient.query(GetTrailEncodedPolylineQuery(trailId))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                // Exceptions thrown while collecting the flow propagate to the catch below.
                response.collect(TrailPolylineCollector<GetTrailEncodedPolylineQuery.Data>(this@ExploreFragmentViewModel))
            } catch (e: Throwable){
                withContext(Dispatchers.Main){ throwable.value = e }
            }
        }
    }

    fun getWeatherData(point: Point) {
        // Uses Dispatchers.Default because execute() blocks while the request runs. The LiveData
        // writes below switch back to Main, because setting value requires the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val api = HiikerWeatherAPI.create(getApplication<Application>())
                val response: Response<ResponseBody> = api.getWeather(
                    lat = point.latitude().toString(),
                    lng = point.longitude().toString()
                ).execute()

                // An unsuccessful HTTP response is dropped without any signal, so weatherData
                // keeps its previous value.
                if (response.isSuccessful) {
                    // A null body makes the !! throw a NullPointerException, which the catch below
                    // reports through throwable.
                    response.body()!!.let { body ->
                        val jsonObject = JSONObject(body.string())

                        // Extract data from the JSON response
                        val mainObject = jsonObject.getJSONObject("main")
                        val weatherArray = jsonObject.getJSONArray("weather")

                        val temperature = mainObject.getDouble("temp")
                        // Only the first weather entry is used. An empty array throws a
                        // JSONException, which is also reported through throwable.
                        val icon = weatherArray.getJSONObject(0).getString("icon")
                        val weatherIcon = WeatherUtils.getIconUrl(icon)
                        val formattedTemp = TemperaturePreference.getUnit(TemperaturePreference.preference(
                            hApplication
                        ))

                        // The temperature is not converted here. The raw double is followed by the
                        // unit string for the current preference, so 12.5 becomes "12.5" followed
                        // by that unit.
                        val data = mapOf(
                            "temp" to "${temperature}$formattedTemp",
                            "icon" to weatherIcon
                        )
                        withContext(Dispatchers.Main) {
                            weatherData.value = data
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * The default "*" is Typesense's match-all query. The active filterSelectedOptions and the
     * optional map bounds are passed along to narrow the results.
     */
    fun callMapSearch(bounds: CoordinateBounds?, query: String = "*") {
        viewModelScope.launch {
            try{
                val response = Typesense.search(getApplication(), query, filterSelectedOptions, bounds)
                MapSearchHandler(response, this@ExploreFragmentViewModel).handle()
            } catch (e: Throwable){
                // Search failures only reach the log. Observers are not notified, and the search
                // flows keep their last values.
                Log.e("explore", "callMapSearch: ", e)
            }
        }
    }

    fun callTextSearch(query: String = "*") {
        viewModelScope.launch {
            try{
                val response = Typesense.textSearch(getApplication(), query)
                TextSearchHandler(response, this@ExploreFragmentViewModel).handle()
            } catch (e: Throwable){
                Log.e("explore", "callTextSearch: ", e)
            }
        }
    }

    fun callCountryPolygon(id: String) {
        viewModelScope.launch {
            try {
                // Clears the previous outline first, so observers see null while the new country
                // loads instead of a stale polygon.
                _boundingPolylineFlow.emit(null)
                val apolloClient = Apollo.apolloClient(getApplication())
                val response = apolloClient.query(GetCountryPolygonQuery(id))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                response.collect(CountryPolygonCollector(this@ExploreFragmentViewModel))
            } catch (e: Throwable){
                withContext(Dispatchers.Main){ throwable.value = e }
            }
        }
    }

    fun callRegionPolygon(id: String) {
        // Runs on Default, unlike callCountryPolygon. StateFlow.emit can be called from any
        // thread, and the catch still switches to Main before touching LiveData.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                _regionFlow.emit(null)
                val apolloClient = Apollo.apolloClient(getApplication())
                val response = apolloClient.query(GetRegionPolygonQuery(id))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                response.collect(RegionPolygonCollector(this@ExploreFragmentViewModel))
            } catch (e: Throwable){
                withContext(Dispatchers.Main){ throwable.value = e }
            }
        }
    }

    /**
     * Must run on the main thread because it sets LiveData values directly. It leaves weatherData,
     * trail, error, throwable and polygonBounds untouched, and it resets the string LiveData to ""
     * rather than null.
     */
    fun clearViewModel() {
        trailEncodedPolyline.value = ""
        filterSelectedOptions = FilterSelectedOptions()
        _trailDocumentsFlow.value = null
        trailsGeoJson.value = ""
        textToSearch.value = ""
        _searchTypesFlow.value = listOf()
        _regionFlow.value = null
        _boundingPolylineFlow.value = null
    }

    /**
     * Returns the text after the last underscore only if it passes isOnlyDigits. For example,
     * "my_trail_4821" gives "4821", while "trail_abc" gives null. A string without underscores is
     * tested as a whole, so "957" gives "957".
     */
    fun getTrailId(trailId: String?): String? {
        if (trailId != null){
            val idParts = trailId.split("_")
            val lastPart = idParts[idParts.lastIndex]
            return if(lastPart.isOnlyDigits()) lastPart else null
        }
        return null
    }
}
