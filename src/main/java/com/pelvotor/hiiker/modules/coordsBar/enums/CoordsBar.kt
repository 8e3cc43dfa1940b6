/*
 * Lists the values a coords bar slot can show and converts them to and from strings and to
 * localized labels and descriptions. fromString restores a value from its enum name and falls back
 * to Empty. The companion lists group the values into map, navigation and weather sections.
 * toPrettyString and getDescription look up text through the given Context's string resources.
 */
package com.pelvotor.hiiker.modules.coordsBar.enums

import android.content.Context
import com.pelvotor.hiiker.R

/**
 * Constant names double as the string form, since fromString compares against toString(). Renaming
 * a constant changes which strings parse.
 */
enum class CoordsBar {
    Empty,
    Coordinates,
    Elevation,
    Accuracy,
    Distance,
    DirectionOfTravel,
    BearingToMapCenter,
    Temperature,
    RainfallCurrent,
    RainfallForecast,
    Snowfall,
    Visibility,
    WindSpeed,
    CloudCover,
    WeatherIcon;

    companion object {
        /**
         * Matches only exact, case-sensitive enum names, so "Elevation" gives Elevation while
         * "elevation" gives Empty. Any other string also returns Empty, including "WeatherIcon",
         * which has no branch here.
         */
        fun fromString(string:String):CoordsBar {
            return when (string) {
                Coordinates.toString() -> Coordinates
                Elevation.toString() -> Elevation
                Empty.toString() -> Empty
                Accuracy.toString() -> Accuracy
                Distance.toString() -> Distance
                DirectionOfTravel.toString() -> DirectionOfTravel
                BearingToMapCenter.toString() -> BearingToMapCenter
                Temperature.toString() -> Temperature
                RainfallCurrent.toString() -> RainfallCurrent
                RainfallForecast.toString() -> RainfallForecast
                Snowfall.toString() -> Snowfall
                Visibility.toString() -> Visibility
                WindSpeed.toString() -> WindSpeed
                CloudCover.toString() -> CloudCover
                else -> Empty
            }
        }

        /**
         * Each getter builds a new list on every access. Empty and WeatherIcon appear in none of
         * the three lists.
         */
        val mapInformationList: List<CoordsBar>
            get() = listOf(Coordinates, Elevation)

        val navigationList: List<CoordsBar>
            get() = listOf(Accuracy, Distance, DirectionOfTravel, BearingToMapCenter)

        val weatherList: List<CoordsBar>
            get() = listOf(Temperature, RainfallCurrent, RainfallForecast, Snowfall,Visibility,WindSpeed,CloudCover)
    }

    /**
     * Every constant has a branch, so the when is exhaustive, and adding a constant needs a new
     * branch here and in getDescription.
     */
    fun toPrettyString(context: Context): String {
        return when (this) {
            Coordinates ->  context.getString(R.string.coordinates)
            Elevation ->  context.getString(R.string.elevation)
            Empty -> context.getString(R.string.empty)
            Accuracy -> context.getString(R.string.accuracy)
            Distance -> context.getString(R.string.distance)
            DirectionOfTravel -> context.getString(R.string.direction_of_travel_degrees)
            BearingToMapCenter -> context.getString(R.string.bearing_to_map_center_degrees)
            Temperature -> context.getString(R.string.temperature)
            RainfallCurrent -> context.getString(R.string.rainfall_current_mm)
            RainfallForecast -> context.getString(R.string.rainfall_forecast_mm)
            Snowfall -> context.getString(R.string.snowfall)
            Visibility -> context.getString(R.string.visibility)
            WindSpeed -> context.getString(R.string.wind_speed)
            CloudCover -> context.getString(R.string.cloud_cover)
            // Literal text rather than a string resource, so it is the same in every locale.
            WeatherIcon -> "Weather Icon"
        }

    }

    /**
     * Returns the explanatory line the settings adapter shows beneath each name.
     */
    fun getDescription(context: Context): String {
        return when (this) {
            Coordinates -> context.getString(R.string.the_co_ordinate_value_at_the_crosshair_center)
            Elevation -> context.getString(R.string.the_elevation_height_at_the_crosshair_center)
            Empty -> context.getString(R.string.hide_this_slot_from_the_coords_bar)
            Accuracy -> context.getString(R.string.accuracy_of_your_current_gps_location)
            Distance -> context.getString(R.string.distance_from_current_location_to_crosshair_center)
            DirectionOfTravel -> context.getString(R.string.the_direction_in_which_the_device_is_orientated_relative_to_due_north)
            BearingToMapCenter ->
                context.getString(R.string.bearing_from_current_location_to_map_crosshair_relative_to_due_north)
            Temperature -> context.getString(R.string.temperature_of_the_location_at_the_crosshair_center)
            RainfallCurrent -> context.getString(R.string.total_precipitation_sum_of_the_preceding_hour)
            RainfallForecast -> context.getString(R.string.total_precipitation_sum_for_the_next_hour)
            Snowfall -> context.getString(R.string.current_snowfall_in_cm)
            Visibility -> context.getString(R.string.viewing_distance_in_kilometers)
            WindSpeed -> context.getString(R.string.current_wind_speed_at_10m_above_ground)
            CloudCover -> context.getString(R.string.total_cloud_cover_as_an_area_fraction)
            // Same literal as toPrettyString, so the name and description read alike for this
            // value.
            WeatherIcon -> "Weather Icon"
        }
    }
}
