/*
 * Contract for posting an alert and preparing its channel, which returns the channel id.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper

interface NotificationHandler {
    fun notifyUser()
    fun createNotificationChannel(): String
}
