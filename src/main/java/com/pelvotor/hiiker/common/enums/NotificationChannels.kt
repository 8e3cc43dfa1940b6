/*
 * Lists the notification channels, giving each a localized display name and an id. The id is the
 * constant's own name, for example "GoneOffRouteChannel".
 */
package com.pelvotor.hiiker.common.enums

import android.content.Context
import com.pelvotor.hiiker.R

enum class NotificationChannels {
    IsRecordingHikeChannel, IsUpdateAppChannel, IsLiveLocatorChannel, GoneOffRouteChannel;

    fun prettyName(context: Context) : String {
        return when (this) {
            IsRecordingHikeChannel -> context.getString(R.string.active_hike_track_in_progress)
            IsUpdateAppChannel -> context.getString(R.string.update_available_for_hiiker)
            IsLiveLocatorChannel -> context.getString(R.string.live_locator_session_active)
            GoneOffRouteChannel -> context.getString(R.string.gone_off_route)
        }
    }

    fun getId(): String {
        // The id comes from the enum's default toString, so renaming a constant changes its
        // channel id.
        return this.toString()
    }

    // The property form its notification helpers read.
    @get:JvmName("idOf") val id: String get() = getId()
}
