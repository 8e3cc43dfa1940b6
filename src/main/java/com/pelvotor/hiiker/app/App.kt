/*
 * Sets up process-wide services when the application starts. It stores itself in hApplication,
 * makes Mapbox tile storage read-only and registers an activity lifecycle listener. It then starts
 * Firebase, logging, locale handling, Bugsnag crash and performance reporting and Branch, in that
 * order. The companion init reports the class load to BugsnagPerformance before onCreate runs.
 */
package com.pelvotor.hiiker.app

import android.app.Application
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.performance.BugsnagPerformance
import com.bugsnag.android.performance.PerformanceConfiguration
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.MapboxMapsOptions
import com.mapbox.maps.TileStoreUsageMode
import com.mapbox.maps.mapsOptions
import com.pelvotor.hiiker.common.logging.BetterStackLogger
import com.pelvotor.hiiker.helpers.ActivityListener
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.yariksoffice.lingver.Lingver
import io.branch.referral.Branch
import java.util.Locale

class App : Application() {
    companion object {
        init {
            BugsnagPerformance.reportApplicationClassLoaded()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned first so that every later step in this method, and any other code, can reach
        // the application through hApplication.
        hApplication = this
        val mapboxOptions = MapboxOptions.mapsOptions
        MapboxMapsOptions.tileStoreUsageMode = TileStoreUsageMode.READ_ONLY
        hApplication.registerActivityLifecycleCallbacks(ActivityListener.instance)

        AppInitialisationHelper.initializeFirebaseAppIfNecessary(this)

        // BetterStack
        BetterStackLogger.initialize(this)

        // localization handling
        LanguagePreference.captureSystemLocale()
        // Read after captureSystemLocale has run; the saved locale goes to Lingver and is also
        // made the JVM default, so Locale.getDefault() returns the same value.
        val preference = LanguagePreference.preference(this).locale

        Lingver.init(this, preference)
        Locale.setDefault(preference)

        Bugsnag.start(this, Environments.getBugsnagKey(this))
        // Both Bugsnag services are started with the same key.
        BugsnagPerformance.start(this, Environments.getBugsnagKey(this))

        // A further BugsnagPerformance start, this time with a loaded configuration that has
        // rendering auto-instrumentation switched on.
        PerformanceConfiguration.Loader.load(this).let {
            it.autoInstrumentRendering = true
            BugsnagPerformance.start(it)
        }

        // Logging is switched on before getAutoInstance creates the Branch instance.
        Branch.enableLogging()
        Branch.getAutoInstance(this)
    }
}
