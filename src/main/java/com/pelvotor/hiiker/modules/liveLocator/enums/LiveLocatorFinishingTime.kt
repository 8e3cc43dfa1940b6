/*
 * Models how long a live locator share lasts by mapping each option to a display label and a
 * minute count. It uses that count with a UTC creation timestamp to decide whether the share has
 * ended and when it ends. UntilRecordingEnd has no minute count, so the time checks treat it as
 * open-ended.
 */
package com.pelvotor.hiiker.modules.liveLocator.enums

import com.pelvotor.hiiker.helpers.parseDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

enum class LiveLocatorFinishingTime {
    FifteenMinutes, OneHour, FourHours, EightHours, UntilRecordingEnd;

    companion object {
        /**
         * Matches by minute count, so null maps to UntilRecordingEnd and any unlisted value, such
         * as 30, falls back to OneHour.
         */
        fun fromDurationMinutes(duration: Int?): LiveLocatorFinishingTime {
            if (duration == FifteenMinutes.toDuration()) return FifteenMinutes
            if (duration == OneHour.toDuration()) return OneHour
            if (duration == FourHours.toDuration()) return FourHours
            if (duration == EightHours.toDuration()) return EightHours
            if (duration == UntilRecordingEnd.toDuration()) return UntilRecordingEnd
            return OneHour
        }

        /**
         * Parses createdAt as UTC with a literal Z, adds the duration and compares the result with
         * now. UntilRecordingEnd returns false, and an unparseable string throws ParseException.
         */
        @Throws(ParseException::class)
        fun hasFinished(finishingTime: LiveLocatorFinishingTime, createdAt: String): Boolean {
            val liveUntilCalendar = Calendar.getInstance()
            val sdf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            liveUntilCalendar.time = sdf.parse(createdAt)!!
            liveUntilCalendar.add(Calendar.MINUTE, finishingTime.toDuration() ?: return false)
            val now = Calendar.getInstance()
            return now.after(liveUntilCalendar)
        }

        /**
         * Returns createdAt plus the duration, for example 240 minutes later for FourHours, or the
         * creation time itself for UntilRecordingEnd. The result is reformatted with the same UTC
         * pattern and then passed to parseDate with a display pattern.
         */
        fun getLiveUntil(finishingTime: LiveLocatorFinishingTime, createdAt: String): String {
            val liveUntilCalendar = Calendar.getInstance()
            val sdf =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            liveUntilCalendar.time = sdf.parse(createdAt)
            finishingTime.toDuration()?.let { liveUntilCalendar.add(Calendar.MINUTE, it) }
            return sdf.format(liveUntilCalendar.time).parseDate("MMM, dd yyyy hh:mm aa")
        }
    }

    override fun toString(): String {
        return when (this) {
            FifteenMinutes -> "15 minutes"
            OneHour -> "1 hour"
            FourHours -> "4 hours"
            EightHours -> "8 hours"
            UntilRecordingEnd -> "Finish on end of recording"
        }
    }

    fun toDuration(): Int? {
        return when (this) {
            FifteenMinutes -> 15
            OneHour -> 60
            FourHours -> 240
            EightHours -> 480
            UntilRecordingEnd -> null
        }
    }
}
