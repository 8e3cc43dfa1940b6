/*
 * Builds the values shown in the coordinates bar for a map centre point, and fetches current
 * weather for that point. onCameraMove converts the point to a grid reference, measures its
 * distance from the device's last known location and asks TileHelper for the elevation, then
 * passes the results to one of two formatters that build CoordsBarData. The instance keeps
 * lastElevation between calls, so when an elevation lookup yields null or throws, the previous
 * formatted elevation is shown again. getCurrentWeather queries the OpenWeatherMap current-weather
 * endpoint on the IO dispatcher and fills only the slots the user configured, calling
 * getRainfallForecast as a second request when a slot asks for it.
 */
package com.pelvotor.hiiker.modules.coordsBar.helper

import android.app.Application
import com.mapbox.common.location.Location
import com.mapbox.common.location.LocationService
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.distance
import com.pelvotor.hiiker.extensions.location
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.helpers.TileHelper
import com.pelvotor.hiiker.helpers.WeatherUtils
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CoordsBarSlotPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

internal class CoordsBarDataManager{
    private val tileHelper = TileHelper()
    /**
     * Formatted elevation from the most recent successful lookup, shared by both formatters; it
     * stays null until a lookup succeeds, so the first fallback result carries a null elevation.
     */
    private var lastElevation: String? = null

    suspend fun onCameraMove(application: Application, centerLocation: Point): CoordsBarData {
        val gridPreference = GridRef.preference(application)
        val gridRef = gridPreference.convert(centerLocation.location)

        val measurementPreference = MeasurementPref.preference(application)
        val locationService = LocationServiceFactory.getOrCreate()

        // Suspends until the provider's callback delivers a location; null means no provider or no
        // fix, giving a distance of "-" and a null currentLocation.
        val lastKnownLocation = getLastKnownLocation(locationService)
        val lastLocation = lastKnownLocation?.toPoint()

        val distanceFromUserString =
            calculateDistanceFromUser(lastLocation, centerLocation, measurementPreference)

        // A null elevation and a thrown error both fall back to the distance-only result, so one
        // failed tile lookup never fails the whole bar update.
        return runCatching {
            val elevation = tileHelper.getElevation(
                application,
                centerLocation,
                "YOUR_MAPBOX_ACCESS_TOKEN"
            )
            elevation?.let {
                formatElevationResult(
                    measurementPreference,
                    it,
                    distanceFromUserString,
                    gridRef,
                    lastKnownLocation
                )
            } ?: run {
                formatDistanceResult(distanceFromUserString, gridRef, lastKnownLocation)
            }
        }.getOrElse {
            formatDistanceResult(distanceFromUserString, gridRef, lastKnownLocation)
        }
    }

    /**
     * Reuses the cached lastElevation rather than a new value, so the bar keeps showing the
     * previous elevation while lookups fail.
     */
    private fun formatDistanceResult(
        distanceFromUserString: String?,
        gridPref: String,
        lastLocation: Location?
    ): CoordsBarData {
        return CoordsBarData(
            gridRef = gridPref,
            elevation = lastElevation,
            distance = distanceFromUserString ?: "-",
            accuracy = "${lastLocation?.horizontalAccuracy?.roundTo2Digit()}m",
            currentLocation = lastLocation?.toPoint()
        )
    }

    private fun formatElevationResult(
        preference: MeasurementPref,
        elevation: Double,
        distanceFromUserString: String?,
        gridPref: String,
        lastLocation: Location?
    ): CoordsBarData {
        val elevationString = preference.meter().smallUnitFormatted(preference, elevation)
        // Cached before the result is built so later failed lookups can still show this value.
        lastElevation = elevationString
        return CoordsBarData(
            gridRef = gridPref,
            elevation = elevationString!!,
            distance = distanceFromUserString ?: "-",
            accuracy = "${lastLocation?.horizontalAccuracy?.roundTo2Digit()}m",
            currentLocation = lastLocation?.toPoint()
        )
    }

    private fun calculateDistanceFromUser(
        lastLocation: Point?,
        centerLocation: Point,
        preference: MeasurementPref
    ): String {
        // The distance is converted to the preference's small unit and turned into a bare number
        // string with no unit suffix attached here.
        val distanceFromUserString = lastLocation?.distance(centerLocation)?.let {
            preference.meter().smallUnitValue(preference, it).toString()
        }
        return distanceFromUserString ?: "-"
    }

    private suspend fun getLastKnownLocation(locationService: LocationService): Location? {
        // value is null when no device provider could be obtained, which yields a null location
        // rather than an exception.
        val deviceLocationProvider = locationService.getDeviceLocationProvider(null).value
        return deviceLocationProvider?.let {
            // suspendCoroutine allows only one resume, so this relies on getLastLocation invoking
            // its callback exactly once.
            suspendCoroutine<Location?> { continuation ->
                it.getLastLocation { location ->
                    continuation.resume(location)
                }
            }
        }
    }


    suspend fun getCurrentWeather(point: Point): Map<CoordsBar, String> {
        val weatherData = mutableMapOf<CoordsBar, String>()
        // Slots are read from preferences on each call; only these four decide which weather
        // fields are parsed into the map.
        val slots = listOf(
            CoordsBarSlotPref().slotOne,
            CoordsBarSlotPref().slotTwo,
            CoordsBarSlotPref().slotThree,
            CoordsBarSlotPref().slotFour
        )

        // The OkHttp call blocks, so it runs on IO; if anything throws, the map built up to that
        // point is returned, so callers can receive partial data.
        return withContext(Dispatchers.IO) {
            runCatching {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("api.openweathermap.org")
                    .addPathSegments("data/2.5/weather")
                    .addQueryParameter("lat", point.latitude().toString())
                    .addQueryParameter("lon", point.longitude().toString())
                    .addQueryParameter("units", "metric")
                    .addQueryParameter("appid", Environments.getOpenWeatherKey(hApplication))
                    .build()

                val request = Request.Builder().url(url).get().build()
                val client = OkHttpClient()
                val response = client.newCall(request).execute()

                // A non-successful HTTP status returns the map while it is still empty.
                if (!response.isSuccessful) return@runCatching weatherData

                val json = JSONObject(response.body!!.string())
                val main = json.optJSONObject("main")
                val wind = json.optJSONObject("wind")
                // -1 marks a missing visibility field so the visibility slot is skipped.
                val visibility = json.optInt("visibility", -1)
                val clouds = json.optJSONObject("clouds")
                val rain = json.optJSONObject("rain")
                val snow = json.optJSONObject("snow")
                val weatherArray = json.optJSONArray("weather")

                slots.forEach { slot ->
                    val value = when (slot) {
                        CoordsBar.Temperature -> {
                            val temperaturePreference = TemperaturePreference.preference(hApplication)
                            main?.optDouble("temp")?.let {
                                TemperaturePreference.convertCelsiusToPreference(
                                    temperaturePreference, it
                                )
                            }
                        }

                        // Metres to kilometres: a visibility of 10000 becomes "10.0 km".
                        CoordsBar.Visibility -> if (visibility != -1) "${visibility / 1000.0} km" else null
                        CoordsBar.CloudCover -> clouds?.optInt("all")?.toString()?.plus("%")
                        // A missing rain object is read as no recent rain, so a rainfall slot
                        // always gets a value, "0 mm" by default; snowfall below works the same
                        // way.
                        CoordsBar.RainfallCurrent -> rain?.optDouble("1h")?.toString()?.plus(" mm")
                            ?: "0 mm"

                        CoordsBar.Snowfall -> snow?.optDouble("1h")?.toString()?.plus(" mm")
                            ?: "0 mm"

                        CoordsBar.WindSpeed -> wind?.optDouble("speed")?.toString()?.plus(" m/s")
                        else -> null
                    }

                    // Slots whose value is null, including every type not handled above, are left
                    // out of the map.
                    value?.let { weatherData[slot] = it }
                }

                val iconCode = weatherArray
                    ?.optJSONObject(0)
                    ?.optString("icon")

                // The icon entry is written whatever the slots are, and holds an empty string when
                // the response has no weather entry.
                weatherData[CoordsBar.WeatherIcon] =
                    iconCode?.let { WeatherUtils.getIconUrl(it) } ?: ""

                //handle forecast rainfall separately
                if (slots.contains(CoordsBar.RainfallForecast)) {
                    // A second request, made only for this slot; the value is stored only when the
                    // forecast reports some rain.
                    val forecast = getRainfallForecast(point)
                    if (!forecast.isNullOrEmpty()) {
                        weatherData[CoordsBar.RainfallForecast] = forecast
                    }
                }

            }.onFailure {
                it.printStackTrace()
            }

            weatherData
        }
    }

    private suspend fun getRainfallForecast(point: Point): String? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val url = HttpUrl.Builder()
                    .scheme("https")
                    .host("api.openweathermap.org")
                    .addPathSegments("data/2.5/forecast")
                    .addQueryParameter("lat", point.latitude().toString())
                    .addQueryParameter("lon", point.longitude().toString())
                    .addQueryParameter("units", "metric")
                    .addQueryParameter("appid", Environments.getOpenWeatherKey(hApplication))
                    .build()

                val request = Request.Builder().url(url).get().build()
                val client = OkHttpClient()
                val response = client.newCall(request).execute()

                if (!response.isSuccessful) return@runCatching null

                val json = JSONObject(response.body!!.string())
                val list = json.optJSONArray("list") ?: return@runCatching null

                // Forecast entries come in 3-hour steps, so the first 8 cover about the next 24
                // hours; entries without rain are dropped. For example, rain values of 0.4 and 1.3
                // sum to 1.7 and become "1.7 mm".
                val next24h = (0 until minOf(8, list.length())).mapNotNull { index ->
                    val entry = list.optJSONObject(index)
                    entry?.optJSONObject("rain")?.optDouble("3h")
                }.sum()

                // A total of zero returns null, so the caller leaves the forecast slot out.
                if (next24h > 0) "%.1f mm".format(next24h) else null
            }.getOrElse {
                // Any failure, including a parse error, is logged and reported as no forecast.
                it.printStackTrace()
                null
            }
        }
    }


}
