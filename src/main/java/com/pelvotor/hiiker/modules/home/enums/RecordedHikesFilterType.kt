package com.pelvotor.hiiker.modules.home.enums

import android.app.Application
import androidx.core.content.edit
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.sharedPreferences

/**
 * The period the recorded hikes statistics cover: since the start of this week, month or year,
 * all time, or the last number of days the user chose.
 */
enum class RecordedHikesFilterType {
    ThisWeek,
    ThisMonth,
    ThisYear,
    AllTime,
    CustomDays;

    fun toPrettyString(application: Application): String {
        return when (this) {
            ThisWeek -> "This week"
            ThisMonth -> "This month"
            ThisYear -> "This year"
            AllTime -> application.getString(R.string.all_time)
            // The day count comes first, then the resource text, with nothing added between them.
            // For example, 7 days gives "7" followed by days_space.
            CustomDays -> getPreferenceDays(application).toString() + application.getString(R.string.days_space)
        }
    }

    /**
     * The start of the period as the stats query takes it (sinceStartOf): a calendar unit, or for
     * all time the start of the epoch. The custom day count goes through the by-days query.
     */
    fun toGraphString(): String {
        return when (this) {
            ThisWeek -> "week"
            ThisMonth -> "month"
            ThisYear -> "year"
            // CustomDays shares the epoch value only to keep the when exhaustive;
            // getRecordedHikesStats sends CustomDays to the by-days query instead.
            AllTime, CustomDays -> "1970-01-01T00:00:00Z"
        }
    }

    companion object {
        /**
         * The stored key is the simple class name, "RecordedHikesFilterType".
         */
        private val className: String
            get() = RecordedHikesFilterType::class.java.simpleName

        /**
         * All time until the user picks another period.
         */
        fun preference(application: Application): RecordedHikesFilterType {
            val stored = application.sharedPreferences.getString(className, null)
            // The stored value is matched by enum name, so renaming a constant makes a stored
            // choice fall back to AllTime.
            return entries.firstOrNull { it.name == stored } ?: AllTime
        }

        fun setPreference(filter: RecordedHikesFilterType, application: Application) {
            // The edit is applied asynchronously, but a read right after it already sees the new
            // value.
            application.sharedPreferences.edit {
                putString(className, filter.name)
            }
        }

        /**
         * The number of days of the custom period; 7 until the user sets one.
         */
        fun getPreferenceDays(application: Application): Int {
            return application.sharedPreferences.getInt(className + "Days", 7)
        }

        fun setPreferenceDays(days: Int, application: Application) {
            application.sharedPreferences.edit {
                putInt(className + "Days", days)
            }
        }
    }
}
