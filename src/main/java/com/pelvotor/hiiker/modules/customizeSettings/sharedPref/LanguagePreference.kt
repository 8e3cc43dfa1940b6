/*
 * Maps the four supported languages to display names, stored strings and concrete Locales that
 * carry a country, and applies the chosen Locale through Lingver. The choice is saved in shared
 * preferences under "LanguagePreference" as the toString form; when nothing is saved, the device's
 * default language decides. getLocale takes its country first from systemLocale, which
 * captureSystemLocale records once from Locale.getDefault(). Whatever default is current at that
 * first call is what later lookups treat as the system locale.
 */
package com.pelvotor.hiiker.modules.customizeSettings.sharedPref

import android.app.Application
import android.content.res.Resources
import android.os.LocaleList
import androidx.core.content.edit
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.yariksoffice.lingver.Lingver
import java.util.Locale

enum class LanguagePreference {
    English,
    Deutsch,
    Dutch,
    Gaeilge;

    fun prettyString(application: Application): String {
        return when (this) {
            English -> application.getString(R.string.english)
            Deutsch -> application.getString(R.string.deutsch)
            Dutch -> application.getString(R.string.dutch)
            Gaeilge -> application.getString(R.string.gaeilge)
        }
    }

    /**
     * getLocale() as a property.
     */
    @get:JvmName("locale")
    val locale: Locale
        get() = getLocale()

    /**
     * English returns the first matching system locale as-is. Other languages build a new Locale
     * from their language code plus a country found in systemLocale, then the current default,
     * then the system locale list. Each path ends in a fixed per-language fallback.
     */
    fun getLocale(): Locale {

        // iterate all system locale and pick the first that is English
        fun getFirstSystemEnglish(): Locale {
            val localeList: LocaleList =
                Resources.getSystem().getConfiguration().getLocales()
            if (localeList.size() > 0) {
                for (i in 0 until localeList.size()) {
                    val locale = localeList[i]
                    if (locale.language == "en" && locale.country.isNotEmpty()) {
                        return locale
                    }
                }
            }
            // Used when no system locale is English with a country. systemLocale's country picks
            // an English variant, so de_AT or a null systemLocale both give Locale.US.
            return when (systemLocale?.country) {
                "GB", "UK" -> Locale.UK
                "AU" -> Locale("en", "AU")
                "IN" -> Locale("en", "IN")
                "NZ" -> Locale("en", "NZ")
                "ZA" -> Locale("en", "ZA")
                "CA" -> Locale.CANADA
                else -> Locale.US
            }
        }

        val language = when (this) {
            English -> "en"
            Deutsch -> "de"
            Dutch -> "nl"
            Gaeilge -> "ga"
        }

        // English returns the system Locale object itself. This keeps whatever else it carries,
        // whereas the other languages rebuild a plain language-country Locale.
        if (this == English) {
            // first check the system locale
            val systemLocale = systemLocale
            if (systemLocale != null && systemLocale.language == language && systemLocale.country.isNotEmpty()) {
                return systemLocale
            }

            // fallback, get the first English because the preference doesn't have country code
            return getFirstSystemEnglish()
        }

        // first check if the last system locale's country matches our country code
        val systemLocale = systemLocale
        if (systemLocale != null && systemLocale.language == language && systemLocale.country.isNotEmpty()) {
            // With Deutsch and a captured de_CH this gives de_CH; a captured fr_CH does not match
            // and falls through.
            return Locale(language, systemLocale.country)
        }

        // Then check the current locale's country matches our country code
        val defaultLocale = Locale.getDefault()
        // The current default is checked second because it can differ from the captured
        // systemLocale.
        if (defaultLocale.language == language && defaultLocale.country.isNotEmpty()) {
            return Locale(language, defaultLocale.country)
        }

        // iterate all system locale and pick the first that matches
        val localeList: LocaleList = Resources.getSystem().getConfiguration().getLocales()
        if (localeList.size() > 0) {
            for (i in 0 until localeList.size()) {
                val locale = localeList[i]
                if (locale.language == language && locale.country.isNotEmpty()) {
                    return Locale(language, locale.country)
                }
            }
        }

        // Last resort when no locale anywhere matches the language. Only English reaches else, and
        // English has already returned above.
        return when (this) {
            Deutsch -> {
                when (systemLocale?.country) {
                    "AT" -> Locale("de", "AT")
                    "CH" -> Locale("de", "CH")
                    else -> Locale.GERMANY
                }
            }

            Dutch -> {
                if (systemLocale?.country == "BE") Locale("nl", "BE") else Locale("nl", "NL")
            }

            Gaeilge -> {
                Locale("ga", "IE")
            }

            else -> {
                // we should not have reached here
                Locale.US
            }
        }
    }

    /**
     * These strings are what setPreference stores and fromString matches. Changing one means
     * previously saved values no longer resolve.
     */
    override fun toString(): String {
        return when (this) {
            English -> "English"
            Deutsch -> "Deutsch"
            Dutch -> "Dutch"
            Gaeilge -> "Gaeilge"
        }
    }

    companion object {
        /**
         * Null until captureSystemLocale runs; getLocale treats null as "no country known".
         */
        private var systemLocale: Locale? = null

        fun captureSystemLocale() {
            if (systemLocale == null) {
                systemLocale = Locale.getDefault()
            }
        }

        fun fromString(string: String, application: Application): LanguagePreference {
            // first throws NoSuchElementException when the string matches neither any toString
            // value nor any localized name.
            return values().first { it.toString() == string || it.prettyString(application) == string }
        }

        fun preference(application: Application): LanguagePreference {
            val sharedPreferences = application.sharedPreferences
            val possibleLanguagePreference =
                sharedPreferences.getString("LanguagePreference", null)
            if (possibleLanguagePreference != null) {
                return fromString(possibleLanguagePreference, application)
            }
            return getDeviceLocale()
        }

        private fun getDeviceLocale(): LanguagePreference {
            // Any unsupported device language, such as "fr", falls back to English.
            val systemLanguage = Locale.getDefault().language
            return when (systemLanguage) {
                "en" -> English
                "de" -> Deutsch
                "nl" -> Dutch
                "ga" -> Gaeilge
                else -> English
            }
        }

        /**
         * Saves the choice and then immediately applies its country-qualified Locale to the
         * application.
         */
        fun setPreference(languagePreference: LanguagePreference, application: Application) {
            val sharedPreferences = application.sharedPreferences
            sharedPreferences.edit {
                this.putString("LanguagePreference", languagePreference.toString())
            }

            fixLocaleWithCountry(languagePreference, application)
        }

        private fun fixLocaleWithCountry(
            languagePreference: LanguagePreference,
            application: Application
        ) {
            // Fix the locale with country code
            val fixedLocale = languagePreference.getLocale()
            val lingver = Lingver.getInstance()
            lingver.setLocale(application, fixedLocale)
        }

        /**
         * For example, Deutsch with a captured de_AT gives "de_AT". Only a Locale with an empty
         * country yields the bare language code.
         */
        fun getLanguageCode(application: Application): String {
            val locale = preference(application).getLocale()
            if (locale.country.isNotEmpty()) {
                return locale.language + "_" + locale.country.uppercase()
            }
            return locale.language
        }

        /**
         * Unlike getLanguageCode, this never consults system locales; it maps the preference
         * straight to its two-letter code.
         */
        fun getLanguageCodeWithoutCountry(application: Application): String {
            val preference = preference(application)
            return when (preference) {
                English -> "en"
                Deutsch -> "de"
                Dutch -> "nl"
                Gaeilge -> "ga"
            }
        }
    }
}
