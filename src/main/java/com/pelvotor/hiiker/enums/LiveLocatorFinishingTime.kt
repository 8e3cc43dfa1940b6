/*
 * Models how long a live location share stays active. It maps each option to minutes and a display
 * label, and works out end times from a UTC creation timestamp. fromDurationMinutes reverses
 * toDuration. hasFinished and getLiveUntil both parse createdAt with the same UTC pattern and add
 * the option's minutes.
 */
package com.pelvotor.hiiker.enums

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
         * For example, 240 gives FourHours, and null gives UntilRecordingEnd because that option's
         * duration is null. Any unmatched value such as 30 falls back to OneHour.
         */
        fun fromDurationMinutes(duration: Int?): LiveLocatorFinishingTime {
            return when (duration) {
                FifteenMinutes.toDuration() -> FifteenMinutes
                OneHour.toDuration() -> OneHour
                FourHours.toDuration() -> FourHours
                EightHours.toDuration() -> EightHours
                UntilRecordingEnd.toDuration() -> UntilRecordingEnd
                else -> OneHour
            }
        }

        @Throws(ParseException::class)
        fun hasFinished(finishingTime: LiveLocatorFinishingTime, createdAt: String): Boolean {
            val createdAtCalendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // A string that does not match the pattern makes parse throw ParseException.
            createdAtCalendar.time = simpleDateFormat.parse(createdAt)!!
            // UntilRecordingEnd has no fixed end, so it never reports finished by time.
            createdAtCalendar.add(Calendar.MINUTE, finishingTime.toDuration() ?: return false)
            val now = Calendar.getInstance()
            // Example: created at 10:00Z with OneHour, this returns true once the clock passes
            // 11:00Z.
            return now.after(createdAtCalendar)
        }
        fun getLiveUntil(finishingTime: LiveLocatorFinishingTime, createdAt: String): String {
            val createdAtCalendar = Calendar.getInstance()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            createdAtCalendar.time = simpleDateFormat.parse(createdAt)
            // UntilRecordingEnd adds nothing, so the result is the creation time itself.
            finishingTime.toDuration()?.let {
                createdAtCalendar.add(Calendar.MINUTE, it)
            }
            // The adjusted time is formatted back into the UTC pattern, then handed to parseDate
            // with the source and display patterns.
            return parseDate(simpleDateFormat.format(createdAtCalendar.time),
                "yyyy-MM-dd'T'HH:mm:ss'Z'",//2022-06-09T18:05:58Z
                "MMM, dd yyyy hh:mm aa"
            )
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

    /**
     * Minutes per option; null means no fixed end.
     */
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
