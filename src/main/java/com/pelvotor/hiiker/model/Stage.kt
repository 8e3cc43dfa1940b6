/*
 * Describes one hiking stage: its distance, time, elevation change, names and optional
 * description. It also turns these values into display strings. The unit suffixes follow the
 * user's metric setting, which is read fresh on every call. setImperialValues rewrites the numeric
 * fields in place. The companion object works on lists of StageFeature: it computes map bounds,
 * filters the list by stage type and renumbers stage names for reverse travel.
 */
package com.pelvotor.hiiker.model

import android.app.Application
import android.content.Context

import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.trail.IMPERIAL_UNIT
import com.pelvotor.hiiker.model.trail.METRIC_UNIT
import com.pelvotor.hiiker.model.trail.TrailAddress

import lib.mobile.common.utils.ActivityUtils
import lib.mobile.common.repository.UserDefaultsRepository

import kotlin.math.roundToInt

data class Stage(
    var distance: Double,
    val name: String,
    val time: Double,
    val stroke: String,
    var elaGain: Double,
    var elaloss: Double,
    val address: TrailAddress?,
    val decorative_name: String?,
    val reverse_decorative_name: String?,
    val photos_urls: ArrayList<String>?,
    val description: String?
) {
    /**
     * Recomputed from stroke on every read; the setter ignores any assigned value.
     */
    var type: StageType get() { return StageType.filterStageType(stroke)} set(value) {}

    fun distanceToString(application: Application): String {
        // Only the suffix depends on the setting; the number is rounded as stored, with no
        // conversion here.
        return if (UserDefaultsRepository(application).isMetric()) {
            distance.roundToInt().toString() + METRIC_UNIT.km
        } else {
            distance.roundToInt().toString() + IMPERIAL_UNIT.miles
        }
    }

    fun elaGainToString(application: Application): String {
        return if (UserDefaultsRepository(application).isMetric()) {
            elaGain.roundToInt().toString() + METRIC_UNIT.meters
        } else {
            elaGain.roundToInt().toString() + IMPERIAL_UNIT.feet
        }
    }

    fun elaLossToString(application: Application): String {
        return if (UserDefaultsRepository(application).isMetric()) {
            elaloss.roundToInt().toString() + METRIC_UNIT.meters
        } else {
            elaloss.roundToInt().toString() + IMPERIAL_UNIT.feet
        }
    }

    /**
     * Each call converts the current values again, so a second call would rescale numbers that are
     * already imperial.
     */
    fun setImperialValues() {
        distance = MetricAndImperialConversions.convertKMToMiles(distance)
        elaGain = MetricAndImperialConversions.convertMetresToFeet(elaGain)
        elaloss = MetricAndImperialConversions.convertMetresToFeet(elaloss)
    }

    fun timeToString(context: Context): String {
        //so we first calculate the rough number of hours
        val roughNoHours = ActivityUtils.toHours(time)
        val totalMinutes = roughNoHours * 60.0
        //the minutes past the full hour
        val fraction = (totalMinutes % 60.0).toInt()
        var hours = ((totalMinutes - fraction) / 60.0).toInt()
        var minutes = 0
        //round the minutes to the nearest half hour
        if (fraction > 30) {
            if (fraction >= 45) {
                hours++
            } else {
                minutes = 30
            }
        } else if (fraction >= 15) {
            minutes = 30
        }

        return hours.toString() + " " + context.getString(R.string.hours) + " " + minutes.toString() + " " + context.getString(R.string.minutes)
    }

    fun toStageDescription(trailName: String, application: Application): String {
        // A null or empty description is replaced by a sentence built from distance, elevation
        // gain and estimated time.
        return if(description.isNullOrEmpty()){
            //let's create the description manually
            StringBuilder().apply {
                append(name)
                append(" on the ")
                append(trailName)
                append(" is a ")
                append(distanceToString(application))
                append(" stage.")
                append(" There is an elevation gain of ")
                append(elaGainToString(application))
                append(".")
                append(" It takes approximately ")
                append(timeToString(application))
                append(" to hike.")

            }.toString()
        } else {
            description
        }
    }


    fun toStageName(reversed: Boolean, notDecorative: Boolean = false): String {
        return if (reversed) {
            if (notDecorative) {
                name
            } else {
                // When the decorative name for the chosen direction is null, the plain name is
                // used.
                reverse_decorative_name ?: name
            }
        } else {
            if (notDecorative){
                name
            } else {
                decorative_name ?: name
            }
        }
    }

    companion object {
        var STAGE_ID: String = "#FFEA00"
        var ALT_ID: String = "#F48FB1"
        var SPUR_ID: String = "#FFFFFF"
        var START_END_ID: String = "#000000"
        var ALT_START_END: String = "#0F9D58"

        fun boundingBox(stages: List<StageFeature>): LatLngBounds {
            var latitudes = mutableListOf<Double>()
            var longitudes = mutableListOf<Double>()
            //first we collect every latitude and longitude
            stages.forEach {
                latitudes.add(it.lat)
                longitudes.add(it.lon)
            }

            val cornerLatLngs = mutableListOf<LatLng>().apply {
                // An empty list makes maxOrNull return null, so !! throws before any bounds are
                // built.
                add(LatLng(latitudes.maxOrNull()!!, longitudes.maxOrNull()!!))
                add(LatLng(latitudes.minOrNull()!!, longitudes.minOrNull()!!))
            }

            if (cornerLatLngs.size < 2) {
                throw InvalidLatLngBoundsException(cornerLatLngs.size)
            } else {
                var currentNorth = -90.0
                var currentEast = -Double.MAX_VALUE
                var currentSouth = 90.0
                var currentWest = Double.MAX_VALUE

                // Example: points (10, 20) and (12, 18) give corners (12, 20) and (10, 18), so the
                // bounds are north 12, east 20, south 10 and west 18.
                for (latLng in cornerLatLngs) {
                    val latitude = latLng.latitude
                    val longitude = latLng.longitude
                    currentNorth = Math.max(currentNorth, latitude)
                    currentEast = Math.max(currentEast, longitude)
                    currentSouth = Math.min(currentSouth, latitude)
                    currentWest = Math.min(currentWest, longitude)
                }

                return LatLngBounds(currentNorth, currentEast, currentSouth, currentWest)
            }
        }



        /**
         * Returns a new list holding the matching stages in their input order.
         */
        fun getCustomStageArray(stages: List<StageFeature>, stageType: StageType): ArrayList<StageFeature> {
            val returnList = arrayListOf<StageFeature>()
            for (stage in stages) {
                if(stage.properties.type == stageType) returnList.add(stage)
            }
            return returnList
        }


        /**
         * Example: "Stage 3" with 10 stages gives "Stage 8". The name needs a numeric second word,
         * otherwise indexing or toInt throws. Any words after the second are dropped.
         */
        fun stageNameReverseOrderStage(stageName: String, totalNumberOfStages: Int): String {
            //let's split the string then reverse the number field.
            val stageNameDescriptionNumber = stageName.split(" ")
            //the second part is the stage number
            return      "${stageNameDescriptionNumber[0]} ${(totalNumberOfStages + 1) - stageNameDescriptionNumber[1].toInt()}"
        }
    }
}
