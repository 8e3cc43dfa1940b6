package com.pelvotor.hiiker.helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the server writes and reads them: ISO 8601 in UTC, such as 2024-05-01T09:30:00Z, with or
 * without milliseconds, with Z or a numeric offset.
 */
class RailsDateUtility {
    companion object {
        /**
         * The most specific pattern comes first: parse(String) need not consume the whole text, so
         * yyyy-MM-dd would accept 2024-05-01T09:30:00Z and drop the time. XXX reads Z or +01:00,
         * and Z reads +0100.
         */
        private val inputPatterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
        )

        /**
         * Null for a null, empty or unreadable string.
         */
        fun getDate(dateString: String?): Date? {
            if (dateString.isNullOrBlank()) return null
            for (pattern in inputPatterns) {
                val format = SimpleDateFormat(pattern, Locale.US)
                // Text with no offset, such as 2024-05-01T09:30:00, is read as UTC.
                format.timeZone = TimeZone.getTimeZone("UTC")
                // Not lenient, so 2024-13-40 fails instead of rolling over into the next year.
                format.isLenient = false
                try {
                    return format.parse(dateString) ?: continue
                } catch (_: ParseException) {
                }
            }
            return null
        }

        /**
         * A time in milliseconds since 1970 in the server's form.
         */
        fun getDateFromTimeStamp(timeStamp: Long): String {
            // For example, 0 gives 1970-01-01T00:00:00.000Z.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(timeStamp))
        }

        /**
         * The same for a time in milliseconds given as text; text that is no number is returned
         * as it is.
         */
        fun getDateFromTimeStamp(timeStamp: String): String {
            return timeStamp.toLongOrNull()?.let { getDateFromTimeStamp(it) } ?: timeStamp
        }
    }
}
