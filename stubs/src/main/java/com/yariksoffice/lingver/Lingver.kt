// Stand-in for Lingver (com.yariksoffice.lingver), which no registry here serves: keeps the app's
// chosen locale in its own preferences and applies it to the JVM default, the application's
// resources and every activity created after it.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val application: Application, defaultLocale: Locale) {

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The locale in force: the one kept from an earlier setLocale, else the default given to init. */
    private var locale: Locale = readLocale() ?: defaultLocale

    /** Stores the locale and applies it to the app and to the given context. */
    fun setLocale(context: Context, locale: Locale) {
        this.locale = locale
        preferences.edit()
            .putString(KEY_LANGUAGE, locale.language)
            .putString(KEY_COUNTRY, locale.country)
            .putString(KEY_VARIANT, locale.variant)
            .apply()
        apply(context)
    }

    private fun readLocale(): Locale? {
        val language = preferences.getString(KEY_LANGUAGE, null) ?: return null
        return Locale(
            language,
            preferences.getString(KEY_COUNTRY, "") ?: "",
            preferences.getString(KEY_VARIANT, "") ?: ""
        )
    }

    private fun apply(context: Context) {
        Locale.setDefault(locale)
        update(application)
        if (context !== application) update(context)
        val appContext = context.applicationContext
        if (appContext != null && appContext !== application && appContext !== context) update(appContext)
    }

    @Suppress("DEPRECATION")
    private fun update(context: Context) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        if (configuration.locales.get(0) == locale) return
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun register() {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Locale.setDefault(locale)
                update(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // A system configuration change (device language, rotation) would bring back the system
        // locale; the chosen one is put back.
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                Locale.setDefault(locale)
                update(application)
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        })
    }

    companion object {
        private const val PREFERENCES_NAME = "lingver_locale"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_COUNTRY = "country"
        private const val KEY_VARIANT = "variant"

        private var instance: Lingver? = null

        /**
         * Sets the app up, in Application.onCreate: the locale kept from an earlier run wins, else
         * [defaultLocale] is used. It is applied at once. A later call (a new Application object)
         * takes over.
         */
        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver {
            val lingver = Lingver(application, defaultLocale)
            lingver.register()
            lingver.apply(application)
            instance = lingver
            return lingver
        }

        @JvmStatic
        fun getInstance(): Lingver = checkNotNull(instance) { "Lingver.init was not called" }
    }
}
