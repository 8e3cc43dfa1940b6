/*
 * Drives Airship SDK start-up in two steps. createAirshipConfigOptions builds the keys, site,
 * notification styling and URL allow list. onAirshipReady then installs the Message Center and
 * deep-link handlers. The key and secret are read from Environments, and deep links are handed to
 * MainActivity as VIEW intents.
 */
package com.pelvotor.hiiker.modules.airship

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.actions.DeepLinkListener
import com.urbanairship.messagecenter.MessageCenter
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.extensions.application
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class AirshipAutopilot : Autopilot() {
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val options = AirshipConfigOptions.newBuilder()
            .setAppKey(Environments.getAirshipAppKey(context.application))
            .setAppSecret(Environments.getAirshipAppSecret(context.application))
        // Selects Airship's EU cloud site, which must match the region the app keys were issued
        // for.
        options.setSite("EU")
        options.setNotificationAccentColor(ContextCompat.getColor(context, R.color.white))
            .setNotificationIcon(R.mipmap.ic_app_icon_round)
            .setNotificationLargeIcon(R.mipmap.ic_app_icon_round)
            .setNotificationChannel("com.urbanairship.default")

        options.setUrlAllowList(arrayOf("*"))
        return options.build()
    }

    override fun onAirshipReady(airship: UAirship) {
        // Returning true tells Airship the request is handled, so its default Message Center
        // screen is not opened.
        MessageCenter.shared().setOnShowMessageCenterListener { messageID: String? ->
            true
        }
        airship.deepLinkListener = DeepLinkListener { deepLink: String ->
            val intent = Intent(
                hApplication, MainActivity::class.java
            )
            intent.data = Uri.parse(deepLink)
            intent.action = Intent.ACTION_VIEW
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity; Android throws without it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            hApplication.startActivity(intent)
            // True reports the deep link as handled.
            true
        }
    }
}
