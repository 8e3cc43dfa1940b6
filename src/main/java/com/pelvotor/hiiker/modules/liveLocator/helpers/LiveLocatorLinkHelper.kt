/*
 * Builds a shareable live locator URL from the current environment's base URL, the /live-locator/
 * path and the given id.
 */
package com.pelvotor.hiiker.modules.liveLocator.helpers

import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class LiveLocatorLinkHelper {
    companion object {
        fun createLiveLocatorLink(obfuscatedId: String): String {
            return "${Environments.getBaseUrl(hApplication)}/live-locator/$obfuscatedId"
        }
    }
}
