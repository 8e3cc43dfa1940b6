/*
 * Holds the explore filters the user has chosen and turns them into one filter expression.
 * toFilterString appends one "&&field:[...]" clause for each filter that is set, so the result is
 * empty when nothing is selected and otherwise starts with "&&". The companion defines the default
 * slider ranges. When a selected upper bound equals the default maximum, a large fixed number is
 * used in its place, so the top of the slider means no upper limit. reset clears every selection.
 */
package com.pelvotor.hiiker.modules.explore.models

import com.pelvotor.hiiker.common.enums.Difficulty
import com.pelvotor.hiiker.extensions.roundTo2Digit
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.KilometerUnits
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeterUnits
import com.pelvotor.hiiker.modules.explore.enums.ExploreTrailType
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import kotlin.math.roundToInt

data class FilterSelectedOptions(
    var selectedDistanceRange: FilterMinMax? = null,
    var selectedElevationRange: FilterMinMax? = null,
    var selectedDurationRange: FilterMinMax? = null,
    var selectedDifficulties: ArrayList<Difficulty> = arrayListOf(),
    var selectedTrailTags: ArrayList<String> = arrayListOf(),
    var selectedMinRating: Double? = null,
    var selectedType: ArrayList<ExploreTrailType> = arrayListOf()
    ) {

    companion object {
        /**
         * These values are computed once, when the companion is first initialised, from the
         * measurement preference at that time.
         */
        private val pref = MeasurementPref.preference(hApplication)
        /**
         * 200 kilometres converted into the user's distance unit. It is rounded to two decimals
         * when stored, and the filter setters compare selected maxima against that stored float by
         * exact equality.
         */
        private val maxDistance = KilometerUnits.convertKilometerTo(200.0, pref.kilometer())
        private val maxElevation = MeterUnits.convertMeterTo(2501.0, pref.meter())
        val distanceRange = FilterMinMax(0f, maxDistance.roundTo2Digit().toFloat())
        val elevationRange = FilterMinMax(0f, maxElevation.roundTo2Digit().toFloat())
        val durationRange = FilterMinMax(0f, 20f)

    }

    /**
     * After reset, toFilterString returns an empty string.
     */
    fun reset(){
        selectedDistanceRange = null
        selectedElevationRange = null
        selectedDifficulties = arrayListOf()
        selectedTrailTags = arrayListOf()
        selectedMinRating = null
        selectedDurationRange = null
        selectedType = arrayListOf()
    }

    fun toFilterString(): String {
        var filterString = ""

        if (selectedDistanceRange != null) {
            val distanceFilter = setDistanceFilter()
            filterString += distanceFilter
        }

        selectedMinRating?.let {
            // roundToInt rounds ties upward, so a minimum rating of 3.5 becomes ">=4".
            val rating = "&&average_rating:>=${selectedMinRating?.roundToInt()}"
            filterString += rating
        }

        if (selectedElevationRange != null) {
            val elevationFilter = setElevationFilter()
            filterString += elevationFilter
        }

        if (selectedDifficulties.isNotEmpty()) {
            val difficultyFilter = setDifficultyFilter()
            filterString += difficultyFilter
        }

        if (selectedTrailTags.isNotEmpty()) {
            val trailTagsFilter = setTrailTagsFilter()
            filterString += trailTagsFilter
        }

        if (selectedType.isNotEmpty()) {
            // Types are joined with "," and no space, unlike difficulties and tags.
            val trailTypeFilter = selectedType.joinToString(",", "&&trail_geometry_type:[", "]") { it.toTypeSenseString() }
            filterString += trailTypeFilter
        }

        if (selectedDurationRange != null) {
            val durationFilter = setDurationFilter()
            filterString += durationFilter
        }

        return filterString
    }

    private fun setDurationFilter(): String {
        // The duration bounds are multiplied by 60 for duration_minutes. For example, a range of
        // 1.5 to 3 gives "[90..180]".
        var durationFilter = "&&duration_minutes:[${(60 * selectedDurationRange!!.min).roundToInt()}.."

        // A maximum equal to the default of 20 is replaced by 1500000000, so the range is
        // open-ended.
        durationFilter += if (selectedDurationRange!!.max == durationRange.max) {
            (1500000000f).roundToInt().toString()
        } else {
            "${(60 * selectedDurationRange!!.max).roundToInt()}"
        }

        durationFilter += "]"
        return durationFilter
    }


    private fun setDifficultyFilter(): String {
        return selectedDifficulties.joinToString(", ", "&&difficulty:[", "]") { it.toServerString() }
    }

    private fun setTrailTagsFilter(): String {
        return selectedTrailTags.joinToString(", ", "&&tags:[", "]")
    }

    private fun setElevationFilter(): String {
        // Elevation bounds are only rounded, not scaled, and a missing minimum becomes 0.
        var elevationFilter = "&&elevation_gain:[${selectedElevationRange?.min?.roundToInt() ?: 0}.."

        // A maximum equal to the default elevation maximum becomes 250000000. For example, a
        // maximum of 812.6 otherwise gives 813.
        elevationFilter += if (selectedElevationRange?.max == elevationRange.max) {
            250000000
        } else {
            (selectedElevationRange?.max?.roundToInt())
        }

        elevationFilter += "]"

        return elevationFilter
    }

    private fun setDistanceFilter(): String {
        // Distance bounds are multiplied by 1000, so a minimum of 2.5 gives 2500.
        var distanceFilter = "&&distance:[${(selectedDistanceRange?.min?.times(1000.0))?.roundToInt() ?: 0}.."

        // A maximum equal to the default distance maximum becomes 250000000 instead of being
        // scaled.
        distanceFilter += if (selectedDistanceRange?.max == distanceRange.max) {
            250000000
        } else {
            (selectedDistanceRange?.max?.times(1000.0))?.roundToInt()
        }
        distanceFilter += "]"

        return distanceFilter
    }
}
