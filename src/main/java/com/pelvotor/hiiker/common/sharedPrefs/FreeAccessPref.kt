package com.pelvotor.hiiker.common.sharedPrefs

import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.helpers.RailsDateUtility
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.util.Date

/**
 * The end of the free access window the server grants in the user's app settings
 * ("free_access_until"); without one there is no free access.
 */
class FreeAccessPref {

    companion object {

        /**
         * Saving null removes the key, which ends any free access.
         */
        fun saveFreeAccessState(finishesAt: String? = null) {
            hApplication.getSharedPreferences().edit()
                .putString("FreeAccessPref", finishesAt).apply()
        }

        /**
         * True only while the saved window has not finished yet.
         */
        fun giveFreeAccess(): Boolean {
            val finishesAt = hApplication.getSharedPreferences().getString("FreeAccessPref", null)
            val finishDate = RailsDateUtility.getDate(finishesAt) ?: return false
            // A missing or unparseable date gives false. A window that ends exactly now counts as
            // finished.
            return finishDate.after(Date())
        }
    }
}
