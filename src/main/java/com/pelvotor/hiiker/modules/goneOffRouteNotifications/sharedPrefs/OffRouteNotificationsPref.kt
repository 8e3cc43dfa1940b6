/*
 * Reads and writes two boolean flags in the app's shared preferences. Each function defaults to
 * the application from getHApplication(), so callers may omit it. Writes use apply(), which
 * updates memory at once and saves to disk in the background.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs

import android.app.Application
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

class OffRouteNotificationsPref {
    companion object {
        /**
         * Gone Off Route Notifications
         */
        private const val KEY_OFF_ROUTE_NOTIFICATIONS = "off_route_notifications"
        /**
         * Returns true until the setter stores a value, so off-route notifications start enabled.
         */
        fun getOffRouteNotifications(application: Application = getHApplication()): Boolean {
            return application.getSharedPreferences().getBoolean(KEY_OFF_ROUTE_NOTIFICATIONS, true)
        }
        fun setOffRouteNotifications(enabled: Boolean, application: Application = getHApplication()) {
            application.getSharedPreferences().edit().putBoolean(KEY_OFF_ROUTE_NOTIFICATIONS, enabled).apply()
        }

        /**
         * Has Received First Notification
         */
        fun hasReceivedFirstNotification(application: Application = getHApplication()): Boolean {
            // Returns false until set; the setter repeats this literal key, so both must change
            // together.
            return application.getSharedPreferences().getBoolean("has_received_first_notification", false)
        }
        fun setHasReceivedFirstNotification(
            receivedNotification: Boolean,
            application: Application = getHApplication()
        ) {
            application.getSharedPreferences().edit().putBoolean("has_received_first_notification", receivedNotification).apply()
        }
    }
}
