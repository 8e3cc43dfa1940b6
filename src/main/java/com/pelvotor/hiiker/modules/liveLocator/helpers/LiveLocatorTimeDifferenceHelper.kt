/*
 * Formats the time left until an end date as a short English countdown in the largest fitting
 * unit: days, hours, minutes, then seconds.
 */
package com.pelvotor.hiiker.modules.liveLocator.helpers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveLocatorTimeDifferenceHelper {
    companion object {
        /**
         * Parses endDate with the caller's pattern in English; a string that doesn't match throws
         * ParseException.
         */
        fun calculateTimeDifferenceLiveLocator(format: String, endDate: String?): String {
            val formatDate = SimpleDateFormat(format, Locale.ENGLISH)

            val dateExpired = formatDate.parse(endDate)
            val dateNow: Date = Date()

            // Integer division truncates, so 119 seconds ahead gives 1 minute and the unit checks
            // below see whole minutes only.
            val differenceInMinutes = ((dateExpired.time - dateNow.time) / 60000).toInt()

            // Checks run from the largest unit down; 1500 minutes gives 1500 / 1440 = 1 day, and
            // 90 minutes gives 1 hr.
            if (differenceInMinutes >= 24 * 60) {
                return getDifferenceInDays(differenceInMinutes)
            }

            if (differenceInMinutes >= 60) {
                return getDifferenceInHours(differenceInMinutes)
            }

            // Zero or negative minutes, meaning under a minute left or already past, fall through
            // to the seconds branch.
            if (differenceInMinutes > 0) {
                return getDifferenceInMinutes(differenceInMinutes)
            }

            // End dates less than a minute ahead report seconds remaining; past end dates report 0.
            val differenceInSeconds: Int = ((dateExpired.time - dateNow.time) / 1000).toInt().coerceAtLeast(0)
            return if (differenceInSeconds == 1)
                "$differenceInSeconds sec"
            else
                "$differenceInSeconds secs"
        }

        private fun getDifferenceInMinutes(differenceInMinutes: Int): String {
            return if (differenceInMinutes == 1)
                "$differenceInMinutes min"
            else
                "$differenceInMinutes mins"
        }

        private fun getDifferenceInHours(differenceInMinutes: Int): String {
            val hours = differenceInMinutes / 60
            return if (hours == 1)
                "$hours hr"
            else
                "$hours hrs"
        }

        private fun getDifferenceInDays(differenceInMinutes: Int): String {
            val days = differenceInMinutes / (60 * 24)
            return if (days == 1)
                "$days day"
            else
                "$days days"
        }
    }
}
