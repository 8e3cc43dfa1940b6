/*
 * Holds a weather map and assigns it to the model's weather data value when run.
 */
package com.pelvotor.hiiker.modules.explore.viewModel

internal class WeatherDataUpdate(
    private val model: ExploreFragmentViewModel,
    private val weatherMap: Map<String, String>
) {
    suspend fun run() {
        model.weatherData.value = weatherMap
    }
}
