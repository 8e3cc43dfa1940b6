package com.pelvotor.hiiker.modules.home.enums

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.sharedPreferences

/**
 * The period the recorded-hike stats cover. CustomDays counts back the number of days saved with
 * setPreferenceDays; the others start at the beginning of the current week, month or year, or
 * cover every recording.
 */
enum class RecordedHikesFilterType {
    ThisWeek,
    ThisMonth,
    ThisYear,
    AllTime,
    CustomDays;

    /**
     * CustomDays reads "<days> days", its first word being the saved day count.
     */
    fun toPrettyString(application: Application): String {
        return when (this) {
            ThisWeek -> "This week"
            ThisMonth -> "This month"
            ThisYear -> "This year"
            AllTime -> application.getString(R.string.all_time)
            CustomDays -> "${getPreferenceDays(application)}${application.getString(R.string.days_space)}"
        }
    }

    /**
     * The sinceStartOf argument of the stats query: the unit whose start the stats count from.
     * All time counts from the start of the epoch.
     */
    fun toGraphString(): String {
        return when (this) {
            ThisWeek -> "week"
            ThisMonth -> "month"
            ThisYear -> "year"
            AllTime -> "1970-01-01T00:00:00Z"
            CustomDays -> "day"
        }
    }

    companion object {
        private const val PREFERENCE_KEY = "RecordedHikesFilterType"
        private const val DAYS_KEY = "RecordedHikesFilterTypeDays"

        /**
         * Without a stored choice, or with one that names no value, the stats cover all time.
         */
        fun preference(application: Application): RecordedHikesFilterType {
            val stored = application.sharedPreferences.getString(PREFERENCE_KEY, null)
            return entries.firstOrNull { it.name == stored } ?: AllTime
        }

        fun setPreference(preference: RecordedHikesFilterType, application: Application) {
            application.sharedPreferences.edit()
                .putString(PREFERENCE_KEY, preference.name)
                .apply()
        }

        /**
         * The day count CustomDays uses; seven days until one is saved.
         */
        fun getPreferenceDays(application: Application): Int {
            return application.sharedPreferences.getInt(DAYS_KEY, 7)
        }

        fun setPreferenceDays(days: Int, application: Application) {
            application.sharedPreferences.edit()
                .putInt(DAYS_KEY, days)
                .apply()
        }
    }
}
