/*
 * Holds the location recording interval as one of seven fixed durations, stored in shared
 * preferences as milliseconds under the key RecordingLocationInterval. preference maps the stored
 * Long back to an entry and falls back to ten seconds. setPreference writes the millisecond value
 * and passes the pretty string to MixpanelHelper. RecordingMinIntervalPref reads this stored value
 * to derive its own interval.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper

enum class RecordingLocationInterval {
    _5seconds,
    _tenSeconds,
    _15Seconds,
    _45Seconds,
    _1minute,
    _2minutes,
    _5minutes;

    fun toPrettyString(): String {
        return when (this) {
            _tenSeconds -> "10 seconds"
            _15Seconds -> "15 seconds"
            _45Seconds -> "45 seconds"
            _1minute -> "1 minute"
            _2minutes -> "2 minutes"
            _5minutes -> "5 minutes"
            _5seconds -> "5 seconds"
        }
    }

    fun valueInMilliseconds(): Long =
        when (this) {
            _5seconds -> 5_000L
            _tenSeconds -> 10_000L
            _15Seconds -> 15_000L
            _45Seconds -> 45_000L
            _1minute -> 60_000L
            _2minutes -> 120_000L
            _5minutes -> 300_000L
        }

    /**
     * Uses integer division of the millisecond value. Every entry is a whole number of seconds, so
     * nothing is lost; for example, 120_000 gives 120.
     */
    fun valueInSeconds(): Int {
        return (valueInMilliseconds() / 1000).toInt()
    }

    companion object {
        /**
         * A stored value that matches no entry, such as 30_000, resolves to _tenSeconds rather
         * than null.
         */
        private fun fromMilliseconds(interval: Long): RecordingLocationInterval =
            entries.firstOrNull { preference ->
                preference.valueInMilliseconds() == interval
            } ?: _tenSeconds

        fun preference(application: Application): RecordingLocationInterval {
            val interval = application.sharedPreferences.getLong(
                "RecordingLocationInterval",
                _tenSeconds.valueInMilliseconds()
            )
            return fromMilliseconds(interval)
        }

        fun setPreference(application: Application, preference: RecordingLocationInterval) {
            application.sharedPreferences.edit()
                .putLong(
                    "RecordingLocationInterval",
                    preference.valueInMilliseconds()
                ).apply()
            MixpanelHelper.updateRecordingInterval(preference.toPrettyString())
        }
    }
}
