/*
 * Supplies the user's last known Mapbox location; the result may be null.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.delegates

import com.mapbox.common.location.Location

interface GoneOffRouteLocationDelegate {
    fun getUserLastKnownLocation(): Location?
}
