package com.pelvotor.hiiker.helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The form of the dates the server sends, read in UTC.
 */
private const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Rewrites a date read in UTC from inputFormat into format, in the device's time zone; an
 * unreadable date gives an empty string.
 */
fun parseDate(dateString: String, inputFormat: String, format: String): String {
    return try {
        val input = SimpleDateFormat(inputFormat, Locale.ENGLISH)
        input.timeZone = TimeZone.getTimeZone("UTC")
        // A null from parse gives the empty string as well.
        val date = input.parse(dateString) ?: return ""
        // The output format has no time zone set, so it writes in the device's zone:
        // 2024-05-01T09:30:00Z becomes 10:30 on a device at UTC+1.
        SimpleDateFormat(format, Locale.ENGLISH).format(date)
    } catch (e: ParseException) {
        ""
    }
}

fun parseDate(dateString: String, format: String): String =
    parseDate(dateString, SERVER_DATE_FORMAT, format)

@JvmName("parseDateOf")
fun String.parseDate(format: String): String = parseDate(dateString = this, format = format)

@JvmName("parseDateOf")
fun String.parseDate(inputFormat: String, format: String): String =
    parseDate(this, inputFormat, format)

/**
 * Rewrites a date from one format into another, both in the device's time zone; an unreadable
 * date gives an empty string.
 */
fun parseDateForCurrentTimeZone(dateString: String, inputFormat: String, format: String): String {
    return try {
        // Neither format has a time zone set, so the clock time is kept and only its layout
        // changes.
        val date = SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(dateString) ?: return ""
        SimpleDateFormat(format, Locale.ENGLISH).format(date)
    } catch (e: ParseException) {
        ""
    }
}

/**
 * A server date (RailsDateUtility's forms); throws ParseException for anything else.
 */
fun convertStringToDate(date: String): Date {
    return RailsDateUtility.getDate(date) ?: throw ParseException("Unparseable date: $date", 0)
}

@JvmName("convertStringToDateOf")
fun String.convertStringToDate(): Date = convertStringToDate(this)

/**
 * The current time for logs and diagnostics, such as 2024-05-01 09:30:00 in the device's time zone.
 */
fun prettyCurrentTime(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
}
