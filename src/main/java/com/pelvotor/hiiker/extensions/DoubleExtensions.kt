package com.pelvotor.hiiker.extensions

import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Rounds half up to the given number of decimal places.
 */
private fun Double.roundTo(digits: Int): Double {
    val factor = 10.0.pow(digits)
    return (this * factor).roundToLong() / factor
}

/**
 * One decimal place as text, with a decimal point whatever the locale: 12.345 gives "12.3".
 */
fun Double.roundTo1Digit(): String = String.format(Locale.US, "%.1f", this)

fun Float.roundTo1Digit(): String = toDouble().roundTo1Digit()

fun Double.roundTo2Digit(): Double = roundTo(2)

fun Float.roundTo2Digit(): Double = toDouble().roundTo(2)

@JvmName("roundTo2DigitOf")
fun roundTo2Digit(value: Double): Double = value.roundTo2Digit()

fun Double.roundTo4Digit(): Double = roundTo(4)

val Double.roundTo4Digit: Double
    get() = roundTo4Digit()

fun Double.roundTo5Digit(): Double = roundTo(5)
