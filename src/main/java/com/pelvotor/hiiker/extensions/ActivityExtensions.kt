package com.pelvotor.hiiker.extensions

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvotor.hiiker.R

/**
 * The controller of the activity's top-level navigation host; null for an activity without one.
 */
val Activity.topLevelNavController: NavController?
    get() {
        // A plain Activity has no fragment manager, so it gives null instead of a failed cast.
        val fragmentActivity = this as? FragmentActivity ?: return null
        // Null when the container is missing, empty or holds a fragment of another type.
        val navHostFragment = fragmentActivity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as? NavHostFragment
        return navHostFragment?.navController
    }

/**
 * The bottom tabs; throws for an activity without them.
 */
val Activity.topLevelBottomNavigationView: BottomNavigationView
    get() = findViewById<BottomNavigationView>(R.id.nav_view)!!

/**
 * The banner shown above the screens outside production; throws for an activity without it.
 */
val Activity.stagingOverLay: TextView
    get() = findViewById<TextView>(R.id.textViewStaging)!!

// The controller, also through accessor-style calls: activity.getTopLevelNavController() and
// getTopLevelNavController(activity).
@JvmName("topLevelNavControllerOf")
fun Activity.getTopLevelNavController(): NavController? = topLevelNavController

/**
 * Both functions would share one JVM signature, taking an Activity and returning the controller,
 * so each gets its own name.
 */
@JvmName("topLevelNavControllerOfActivity")
fun getTopLevelNavController(activity: Activity): NavController? = activity.topLevelNavController

/**
 * Whether the app may start a foreground service now: only while one of its processes is in the
 * foreground or visible (a null process list counts as not eligible).
 */
fun Activity.isAppEligibleForForegroundService(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
    val runningAppProcesses = activityManager.runningAppProcesses ?: return false

    // Only the process named after the package counts, which by default is the main process; the
    // app's other processes are ignored.
    return runningAppProcesses.any {
        it.processName == packageName &&
            (it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
    }
}

/**
 * Fills these metrics from the activity's display and gives its height in pixels.
 */
fun DisplayMetrics.screenHeight(activity: Activity): Int {
    // defaultDisplay and getMetrics are deprecated; the suppression keeps only their warning out.
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getMetrics(this)
    // The receiver's fields are overwritten by the call, so any earlier values are lost.
    return heightPixels
}
