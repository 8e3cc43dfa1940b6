package com.pelvotor.hiiker.modules.home.viewModels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pelvotor.hiiker.helpers.WeatherUtils
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.home.api.HiikerWeatherAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The weather at the user's position for the home header: the temperature with its unit, and the
 * URL of the outlook icon.
 */
class HomeV2ParentViewModel(application: Application) : AndroidViewModel(application) {

    // The last value is replayed to a new collector until clearWeatherFlow, so a recreated header
    // shows the weather once and never appends it twice.
    private val _temperatureFlow = MutableSharedFlow<String>(replay = 1)
    val temperatureFlow: SharedFlow<String> = _temperatureFlow.asSharedFlow()

    private val _outlookFlow = MutableSharedFlow<String>(replay = 1)
    val outlookFlow: SharedFlow<String> = _outlookFlow.asSharedFlow()

    fun getWeatherData(lat: String, lng: String) {
        // execute() blocks, so the request runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = HiikerWeatherAPI.create(getApplication<Application>())
                    .getWeather(lat = lat, lng = lng)
                    .execute()

                // A failed response leaves the header without weather.
                if (response.isSuccessful) {
                    // A successful response is expected to carry a body; string() reads it fully
                    // and closes it. A missing field throws a JSONException, which is caught and
                    // logged below.
                    val obj = JSONObject(response.body()!!.string())
                    val temperature = obj.getJSONObject("main").getDouble("temp")
                    val icon = obj.getJSONArray("weather").getJSONObject(0).getString("icon")
                    val unit = TemperaturePreference.getUnit(
                        TemperaturePreference.preference(getApplication())
                    )

                    // The icon is emitted before the temperature, so a collector of both may
                    // briefly show the new icon with the old temperature.
                    _outlookFlow.emit(WeatherUtils.getIconUrl(icon))
                    // The number is shown as the raw double, with the unit appended and no
                    // rounding or conversion. For example, 12.0 from the server is shown as "12.0"
                    // followed by the unit.
                    _temperatureFlow.emit("${temperature}$unit")
                }
            } catch (e: Exception) {
                Log.e("HomeV2ParentViewModel", "getWeatherData: ", e)
            }
        }
    }

    /**
     * Forgets the weather already shown, so collectors that start later do not receive it again;
     * collectors already running still get what was emitted.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun clearWeatherFlow() {
        _temperatureFlow.resetReplayCache()
        _outlookFlow.resetReplayCache()
    }
}
