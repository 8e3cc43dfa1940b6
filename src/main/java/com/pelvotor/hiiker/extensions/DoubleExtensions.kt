package com.pelvotor.hiiker.extensions

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Rounds half up to the given number of decimal places; NaN and infinity stay as they are.
 */
private fun Double.roundTo(digits: Int): Double {
    // roundToLong throws on NaN and clamps infinity to the Long range, so both return unchanged.
    if (isNaN() || isInfinite()) return this
    val factor = 10.0.pow(digits)
    // E.g. 1.25 to one digit: 12.5 rounds half up to 13, giving 1.3.
    return (this * factor).roundToLong() / factor
}

fun Double.roundTo1Digit(): Double = roundTo(1)

fun Float.roundTo1Digit(): Double = toDouble().roundTo(1)

fun Double.roundTo2Digit(): Double = roundTo(2)

fun Float.roundTo2Digit(): Double = toDouble().roundTo(2)

@JvmName("roundTo2DigitOf")
fun roundTo2Digit(value: Double): Double = value.roundTo2Digit()

fun Double.roundTo4Digit(): Double = roundTo(4)

val Double.roundTo4Digit: Double
    get() = roundTo4Digit()

fun Double.roundTo5Digit(): Double = roundTo(5)

/**
 * A duration in minutes (as TrailTimeHelper estimates it) as a readable label, e.g. 62.0 gives
 * "1 hr 2 mins"; see formatTime.
 */
fun Double.formattedTimeFromMinutes(): String = formatTime((this * 60).roundToLong().toInt())

val Double.formattedTimeFromMinutes: String
    get() = formattedTimeFromMinutes()

// The call form the trail list adapters use for Double.formattedTimeFromMinutes.
@JvmName("formattedTimeFromMinutesOf")
fun getFormattedTimeFromMinutes(minutes: Double): String = minutes.formattedTimeFromMinutes()
