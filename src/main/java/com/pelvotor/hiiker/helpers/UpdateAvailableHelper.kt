/*
 * Turns the user's appSettings into update actions. checkForUpdate runs the nuclear check first,
 * which may post the update notification and navigate to updateAppFragment. It then returns the
 * badge flag from the ordinary check. Both scans look for settings whose name contains a marker
 * substring and whose active flag is true, read the version with getVersionNumber, and count it
 * only when it is greater than 869.
 */
package com.pelvotor.hiiker.helpers

import android.app.Activity
import android.util.Log

import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.isOnlyDigits
import com.pelvotor.hiiker.extensions.topLevelNavController

class UpdateAvailableHelper {
    companion object {
        fun checkForUpdate(user: GetUserQuery.User, activity: Activity): Boolean {
            val appSettings = user.appSettings
            checkForNuclearVersion(appSettings, activity)
            return checkForAppUpdate(appSettings)
        }

        /**
         * Returns on the first active setting whose name contains "android_version", even when its
         * version is missing or too low, so later matching settings are never consulted.
         */
        private fun checkForAppUpdate(appSettings: List<GetUserQuery.AppSetting>?): Boolean {
            // Treats a null appSettings as empty, like the nuclear check.
            for (i in appSettings.orEmpty()) {
                val settingName = i.name
                if (settingName != null) {
                    if (settingName.contains("android_version")) {
                        if (i.active == true) {
                            Log.e("App update", "checkForAppUpdate: ")
                            return setUpdateBadge(getVersionNumber(i.name))
                        }
                    }
                }
            }
            return false
        }

        private fun checkForNuclearVersion(
            appSettings: List<GetUserQuery.AppSetting>?,
            activity: Activity,
        ) {
            if (appSettings != null) {
                // Unlike the app-update scan, this one keeps looking after an active match whose
                // version does not qualify, and stops only at the first match that triggers the
                // update screen.
                for (i in appSettings) {
                    val settingName = i.name
                    if (settingName != null) {
                        if (settingName.contains("android_nuclear_version")) {
                            if (i.active == true) {
                               if(setNuclearVersion(getVersionNumber(i.name), activity)) {
                                   return
                               }
                            }
                        }
                    }
                }
            }
        }

        private fun setNuclearVersion(versionNumber: Int?, activity: Activity): Boolean {
            // A null version, from a name that could not be parsed, never triggers.
            val showUpdate = versionNumber != null && versionNumber > 869
            if(showUpdate) {
                UpdateAppNotificationHelper.notification(activity)
                activity.topLevelNavController?.navigate(R.id.updateAppFragment)
            }
            return showUpdate
        }

        private fun setUpdateBadge(versionNumber: Int?): Boolean {
            return versionNumber != null && versionNumber > 869
        }

        /**
         * Splits on ":", splits the second piece on "-", and parses the second "-" piece only when
         * it is all digits. For example, "android_version:v-870" gives ["android_version",
         * "v-870"], then ["v", "870"], then 870. "android_version:870" yields null because its
         * second split has one element.
         */
        fun getVersionNumber(setting: String?): Int? {
            val getSetting: List<String>? = setting?.split(":")
            var getVersionNumber: List<String>? = null
            if (getSetting != null) {
                if (getSetting.size > 1) {
                    getVersionNumber = getSetting[1].split("-")
                }
            }
            var versionNumber: Int? = null
            if (getSetting != null) {

                if (getSetting.size > 1 && getVersionNumber?.getOrNull(1)?.isOnlyDigits() == true) {
                    if (getVersionNumber != null) {
                        versionNumber = Integer.parseInt(getVersionNumber[1])
                    }
                }
            }
            return versionNumber
        }
    }
}
