package com.pelvotor.hiiker.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

/**
 * Scales by the screen density as a fraction of 160 dpi, so a 420 dpi screen scales by 2.625.
 */
fun Int.toPx(): Int = (this * (hApplication.resources.displayMetrics.densityDpi / 160f)).toInt()

/**
 * Returns the number of days in the given duration as a label
 */
val Int.days: String get() = "$day day${if (day == 1) "" else "s"}"

/**
 * Returns the minutes part of the given duration as a label
 */
val Int.minutes: String get() = "$minute min${if (minute == 1) "" else "s"}"

/**
 * Returns the seconds part of the given duration as a label
 */
val Int.seconds: String get() = if (second < 10) "0$second sec" else "$second sec"

/**
 * Returns total days for the given duration in seconds
 */
val Int.day get() = ((this.div(86400)) % 86400)

/**
 * Returns total hours for the given duration in seconds
 */
val Int.hour get() = ((this.div(3600)) % 3600)

/**
 * Returns the minutes part for the given duration in seconds
 */
val Int.minute get() = ((this.div(60)) % 60)

/**
 * Returns the seconds part for the given duration in seconds
 */
val Int.second get() = ((this) % 60)

/**
 * Returns true if duration is at least 1 hour
 */
val Int.isMoreThan1Hour get() = this.hour > 0

/**
 * Returns true if duration is at least 1 day
 */
val Int.isMoreThan1Day get() = this.day > 0

/**
 * Returns true if the minutes part of the duration is at least 1 minute
 */
val Int.isMoreThan1Minute get() = this.minute > 0

/**
 * Returns the given duration as a readable label
 */
val Int.time: String
    get() {
        // Any duration of an hour or more goes to formatTime, which drops seconds; shorter ones
        // show minutes or seconds alone.
        return when {
            this.isMoreThan1Day || this.isMoreThan1Hour ->
                formatTime(this)

            this.isMoreThan1Minute ->
                minutes

            else ->
                seconds
        }
    }

// The call forms the screens use for Int.time.
@JvmName("timeOf")
fun Int.getTime(): String = time

@JvmName("timeOfSeconds")
fun getTime(durationSeconds: Int): String = durationSeconds.time

/**
 * Builds "D days H hrs M mins", leaving out zero parts; 3720 gives "1 hr 2 mins".
 */
fun formatTime(seconds: Int): String {
    if (seconds < 0) return "Invalid duration"

    val days = seconds / 86400
    val hours = (seconds % 86400) / 3600
    val minutes = (seconds % 3600) / 60
    val parts = mutableListOf<String>()

    if (days > 0) parts.add("$days day${if (days > 1) "s" else ""}")
    if (hours > 0) parts.add("$hours hr${if (hours > 1) "s" else ""}")
    if (minutes > 0) parts.add("$minutes min${if (minutes > 1) "s" else ""}")

    // A positive duration under a minute gives an empty string here, since only exactly zero maps
    // to "0 min".
    return if (parts.isEmpty() && (seconds == 0)) "0 min" else parts.joinToString(" ")
}

/**
 * Pages are 1-based with ten items each, so indices 0 to 9 map to page 1 and 10 to page 2.
 */
fun getPageFromIndex(index: Int): Int {
    return (index / 10) + 1
}

/**
 * The receiver is a drawable resource id; a resource that is not a vector drawable fails the
 * non-null assertion.
 */
fun Int.vectorDrawableToBitmap() : Bitmap {
    val vectorDrawable = VectorDrawableCompat.create(hApplication.resources, this, null)
    val drawable: Drawable = vectorDrawable!!

    // Draw the vector drawable onto a transparent bitmap of its intrinsic size
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(0)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
