/*
 * Remembers one page to return to, as a stored page string plus optional slug, URL and stage-name
 * strings, each under its own shared-preferences key built from "RestorePagePref". Callers check
 * toRestore, then read the page and its extras; removePageToRestore clears the saved page.
 */
package com.pelvotor.hiiker.router

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class RestorePagePref {
    companion object {

        /**
         * True whenever the page key exists, whatever the slug, URL and stage-name keys hold.
         */
        fun toRestore(): Boolean {
            return hApplication.getSharedPreferences().contains("RestorePagePref")
        }

        /**
         * With nothing saved, this falls back to the full HOME URL (base URL plus "/home"),
         * whereas addPageToRestore saves bare slugs such as "trails".
         */
        fun getRestorePage(): String {
            return hApplication.getSharedPreferences().getString("RestorePagePref", null) ?: RouterPages.HOME.toPageUrl()
        }

        fun getRestorePageSlug(): String? {
            return hApplication.getSharedPreferences().getString("RestorePagePrefslug", null)
        }

        fun getRestorePageUrl(): String? {
            return hApplication.getSharedPreferences().getString("RestorePagePrefurl", null)
        }

        fun addPageToRestore(page: RouterPages, slug: String? = null, stageName: String? = null, url: String? = null) {
            // All four writes are skipped when the stored page string equals the full TRACKER page
            // URL.
            if(getRestorePage() == RouterPages.TRACKER.toPageUrl()) {
                return
            }
            // Each value goes in its own apply(); passing null for slug, URL or stage name clears
            // that key, because SharedPreferences treats a null string as a removal.
            hApplication.getSharedPreferences().edit().putString("RestorePagePref", page.toUrlString()).apply()
            hApplication.getSharedPreferences().edit().putString("RestorePagePrefslug", slug).apply()
            hApplication.getSharedPreferences().edit().putString("RestorePagePrefurl", url).apply()
            hApplication.getSharedPreferences().edit().putString("RestorePagePrefstageName", stageName).apply()
        }

        /**
         * After this, toRestore returns false and getRestorePage falls back to the HOME URL.
         */
        fun removePageToRestore() {
            hApplication.getSharedPreferences().edit().remove("RestorePagePref").apply()
            hApplication.getSharedPreferences().edit().remove("RestorePagePrefslug").apply()
            hApplication.getSharedPreferences().edit().remove("RestorePagePrefurl").apply()
        }

        fun getRestorePageStageName(): String? {
            return hApplication.getSharedPreferences().getString("RestorePagePrefstageName", null)
        }
    }


}
