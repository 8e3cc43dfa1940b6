/*
 * Small string helpers for random alphanumeric ids, character-class checks, fraction parsing,
 * day-of-month suffixes and slug conversion. They also build the upload file name from segments
 * joined with triple hyphens.
 */
package com.pelvotor.hiiker.extensions

import com.mapbox.geojson.Point
import java.util.Locale

fun String.Companion.random(length: Int): String {
    val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    return List(length) { charPool.random() }.joinToString("")
}

/**
 * Only ASCII letters count. An empty string returns true, because all holds when there are no
 * characters.
 */
fun String.containsOnlyLetters(): Boolean {
    return this.all { it in 'a'..'z' || it in 'A'..'Z' }
}

/**
 * For example, "3/4" gives 0.75 and "5" gives 5.0. A zero denominator, more than one slash or any
 * non-numeric part gives 0.0.
 */
fun String.fromStringFraction(): Double {
    val parts = this.split("/")
    return try {
        when {
            parts.size == 2 -> {
                val denominator = parts[1].toDouble()
                if (denominator == 0.0) return 0.0
                parts[0].toDouble() / denominator
            }
            parts.size == 1 -> parts[0].toDouble()
            else -> 0.0
        }
    } catch (e: NumberFormatException) {
        0.0
    }
}

/**
 * Character.isDigit accepts any Unicode digit, not only 0 to 9.
 */
fun String?.isOnlyDigits(): Boolean {
    if (this.isNullOrEmpty()) return false
    return !this.any { !Character.isDigit(it) }
}

fun getFileName(
    uid: String?,
    timeStamp: String?,
    location: Point?,
    imageId: String,
    trailType: String,
    parentMutationId: String
): String {
    val fileName = mutableListOf<String>()
    fileName.add("android---25.9.3-869---$uid")
    fileName.add("$trailType---$parentMutationId---$imageId---${location.toWKT()}---$timeStamp.jpg")
    return fileName.joinToString("---")
}

/**
 * 11, 12 and 13 are checked before the last-digit rule, so 21 gives "st" but 11 gives "th".
 */
fun getDayNumberSuffix(day: Int): String? {
    if (day in 11..13) {
        return "th"
    }
    return when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

fun String.capitalized(): String {
    return if (isNotEmpty()) this[0].let {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault())
        else it.toString()
    } + this.substring(1) else this
}

fun String.slugify(): String {
    return this.trim().replace(" ", "-")
}

/**
 * Turns every hyphen into a space, so it undoes slugify only for text that had no hyphens of its
 * own.
 */
fun String.reverseSlug(): String {
    return this.replace("-", " ")
}
