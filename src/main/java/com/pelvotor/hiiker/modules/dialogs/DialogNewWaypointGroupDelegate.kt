/*
 * Callback contract that tells a listener a new waypoint group was created.
 */
package com.pelvotor.hiiker.modules.dialogs

import androidx.annotation.Keep

@Keep
interface DialogNewWaypointGroupDelegate {
    fun newWaypointGroupCreated()
}
