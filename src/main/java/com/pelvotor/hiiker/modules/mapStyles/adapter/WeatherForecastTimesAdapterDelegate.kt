package com.pelvotor.hiiker.modules.mapStyles.adapter

import com.pelvotor.hiiker.modules.mapStyles.enums.ForecastTimes

/**
 * Receives the forecast time picked in a weather overlay's settings.
 */
interface WeatherForecastTimesAdapterDelegate {
    /**
     * position is the row's adapter position at tap time and may be RecyclerView.NO_POSITION.
     */
    fun forecastTimeSelected(tab: ForecastTimes, position: Int)
}
