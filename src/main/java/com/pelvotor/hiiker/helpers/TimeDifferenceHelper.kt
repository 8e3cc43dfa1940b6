/*
 * Turns a date string into a short English "time ago" label relative to a given moment. It tries a
 * fixed list of date patterns in UTC, then picks the largest unit that fits the gap.
 */
package com.pelvotor.hiiker.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeDifferenceHelper {

    companion object {
        fun calculateTimeDifference(endDate: String?, currentDate: Date = Date()): String {
            // Null, blank or unparsable input gives an empty string rather than an error.
            if (endDate.isNullOrBlank()) {
                return ""
            }

            // Patterns are tried in order and the first that parses wins. SimpleDateFormat.parse
            // may ignore trailing text, so a longer pattern must come before any shorter one it
            // begins with. Strings with no zone are read as UTC.
            val endDateObj = listOf(
                "MMM dd, yyyy hh:mm aa",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",        // ISO 8601
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",    // ISO 8601 with milliseconds
                "yyyy-MM-dd'T'HH:mm:ssXXX",        // ISO 8601 with time zone
                "yyyy-MM-dd HH:mm:ss",             // Standard SQL date-time format
                "yyyy-MM-dd",                      // Date only
                "dd/MM/yyyy",                      // Date only (dd/MM/yyyy)
                "dd-MM-yyyy",                      // Date only (dd-MM-yyyy)
                "EEE, dd MMM yyyy HH:mm:ss zzz"    // RFC 2822
            ).firstNotNullOfOrNull { pattern ->
                try {
                    SimpleDateFormat(pattern, Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(endDate)
                } catch (e: Exception) {
                    null
                }
            } ?: return ""

            // Integer division truncates, so 119 seconds is 1 minute. An end date after
            // currentDate gives a negative count.
            val differenceInMinutes =
                ((currentDate.time - endDateObj.time) / (60 * 1000)).toInt()

            return when {
                // Thresholds run from largest down: 525600 minutes is 365 days, 43800 is a twelfth
                // of that, and 1440 is a day. For example, 3000 minutes is past 1440 but under
                // 43800, so it gives "2 days ago".
                differenceInMinutes >= 525600 -> getDifferenceInYears(differenceInMinutes)
                differenceInMinutes >= 43800 -> getDifferenceInMonths(differenceInMinutes)
                differenceInMinutes >= 1440 -> getDifferenceInDays(differenceInMinutes)
                differenceInMinutes >= 60 -> getDifferenceInHours(differenceInMinutes)
                differenceInMinutes > 0 -> getDifferenceInMinutes(differenceInMinutes)
                else -> {
                    // Reached for gaps under one minute, including zero and negative ones. Seconds
                    // are recomputed because the minute count truncated to 0.
                    val differenceSec = ((currentDate.time - endDateObj.time) / 1000).toInt()
                    differenceSec.toString() + if (differenceSec == 1) " sec ago" else " secs ago"
                }
            }
        }

        private fun getDifferenceInMinutes(differenceInMinutes: Int): String {
            return if (differenceInMinutes == 1)
                "$differenceInMinutes min ago"
            else
                "$differenceInMinutes mins ago"
        }

        private fun getDifferenceInHours(differenceInMinutes: Int): String {
            val differenceInHours = differenceInMinutes / 60
            return if (differenceInHours == 1)
                "$differenceInHours hr ago"
            else
                "$differenceInHours hrs ago"
        }

        private fun getDifferenceInDays(differenceInMinutes: Int): String {
            val differenceInDays = differenceInMinutes / 1440
            return if (differenceInDays == 1)
                "$differenceInDays day ago"
            else
                "$differenceInDays days ago"
        }

        private fun getDifferenceInMonths(differenceInMinutes: Int): String {
            // Months are fixed 43800-minute blocks, so 100000 minutes gives "2 mnths ago".
            val differenceInMonths = differenceInMinutes / 43800
            return differenceInMonths.toString() + if (differenceInMonths == 1) " mnth ago" else " mnths ago"
        }

        private fun getDifferenceInYears(differenceInMinutes: Int): String {
            val differenceInYears = differenceInMinutes / 525600
            return if (differenceInYears == 1)
                "$differenceInYears yr ago"
            else
                "$differenceInYears yrs ago"
        }
    }
}
