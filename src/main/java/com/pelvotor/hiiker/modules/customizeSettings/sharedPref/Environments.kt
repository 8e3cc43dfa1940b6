package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import androidx.core.content.edit
import com.pelvotor.hiiker.extensions.sharedPreferences

/**
 * The server the app talks to. Development is first, since the environment settings open the
 * development URL dialog for row 0; its URL is the one saved under "base_url".
 * The keys of the outside services are left empty: none is shipped with the sources.
 */
enum class Environments {
    Development,
    Staging,
    Production;

    companion object {
        /**
         * The stored key is the simple class name, "Environments".
         */
        private val className: String
            get() = Environments::class.java.simpleName

        /**
         * Used only when Development is selected and nothing is saved under "base_url".
         */
        private const val DEVELOPMENT_URL = "https://dev-server.example"

        /**
         * Without a stored choice, or with one that names no environment, Production is used.
         */
        fun preference(application: Application): Environments {
            // Matching is by exact enum name: "Staging" selects Staging, but "staging" falls back
            // to Production.
            val stored = application.sharedPreferences.getString(className, Production.name)
            return entries.firstOrNull { it.name == stored } ?: Production
        }

        /**
         * The string is stored as given, unchecked; a name matching no entry makes preference()
         * return Production.
         */
        fun setPreference(application: Application, environment: String) {
            application.sharedPreferences.edit {
                putString(className, environment)
            }
        }

        /**
         * No trailing slash; callers append paths starting with "/".
         */
        fun getBaseUrl(application: Application): String {
            return when (preference(application)) {
                // A saved "base_url" replaces the built-in development URL, and is read only while
                // Development is selected.
                Development -> application.sharedPreferences.getString("base_url", null)
                    ?: DEVELOPMENT_URL
                // Staging and Production are fixed and ignore any saved "base_url".
                Staging -> "https://staging.trailapp.example"
                Production -> "https://trailapp.example"
            }
        }

        /**
         * The trails overlay's vector source (a TileJSON URL), on the same host.
         */
        fun getHiiKERTrailsUrl(application: Application): String {
            return "${getBaseUrl(application)}/vector/trails"
        }

        fun getMixpanelToken(application: Application): String = ""

        fun getOpenWeatherKey(application: Application): String = ""

        /**
         * RevenueCat refuses an empty key; this placeholder names no project, so it unlocks nothing.
         */
        fun getRevenueCatKey(application: Application): String = "goog_placeholder"

        /**
         * Bugsnag takes only a 32-digit hexadecimal key; this one is all zeros.
         */
        fun getBugsnagKey(application: Application): String = "0".repeat(32)

        fun getStravaClientId(application: Application): String = ""

        fun getStravaClientSecret(application: Application): String = ""

        fun getGarminClientId(application: Application): String = ""

        fun getGarminClientSecret(application: Application): String = ""

        fun getAirshipAppKey(application: Application): String = ""

        fun getAirshipAppSecret(application: Application): String = ""

        /**
         * Unlike getBaseUrl, this ends with a slash.
         */
        fun getBetterStackUrl(application: Application): String = "https://in.logs.betterstack.com/"

        fun getBetterStackKey(application: Application): String = ""
    }
}
