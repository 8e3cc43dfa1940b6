/*
 * Enables Airship user notifications and holds the ID of the app-messages preference center.
 */
package com.pelvotor.hiiker.modules.airship

import com.urbanairship.UAirship

class AirshipHelper {
    companion object {
        fun enableNotifications() {
            UAirship.shared().pushManager.userNotificationsEnabled = true
        }

        const val appMessagesPreferenceCenterId = "app_messaging_preferences"
    }
}
