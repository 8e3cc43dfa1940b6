package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps track of the activity in front, for helpers that have no activity of their own. It is
 * held weakly, so a finished activity is not kept alive.
 */
class ActivityListener private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Only set from lifecycle callbacks; reads may see null once the activity has been collected.
     */
    private var currentActivity: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The new activity is created before the old one is destroyed, so the reference is cleared
        // only when it still points at the destroyed one.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    companion object {
        @JvmField
        val instance = ActivityListener()

        fun getInstance(): ActivityListener = instance
    }
}
