package com.pelvotor.hiiker.extensions

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * The application a context belongs to.
 */
val Context.application: Application
    get() = applicationContext as Application

/**
 * The extension and the top-level function share one JVM signature, so each needs its own name;
 * the same holds below.
 */
@JvmName("applicationOf")
fun Context.getApplication(): Application = application

@JvmName("applicationOfContext")
fun getApplication(context: Context): Application = context.application

/**
 * The app's own preferences file, shared by every preference class of the app.
 */
val Application.sharedPreferences: SharedPreferences
    get() = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)

@JvmName("sharedPreferencesOf")
fun Application.getSharedPreferences(): SharedPreferences = sharedPreferences

@JvmName("sharedPreferencesOfApplication")
fun getSharedPreferences(application: Application): SharedPreferences = application.sharedPreferences

/**
 * The device's default vibrator.
 */
val Context.vibrator: Vibrator
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        // Before Android 12 the vibrator comes straight from the older, deprecated service.
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

/**
 * A short tick confirming a press on the map (a marker picked up, a point placed).
 */
fun Vibrator.giveHapticFeedback() {
    // 50 ms at the device's default strength.
    vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
}
