package com.pelvotor.hiiker.modules.dialogs

import com.pelvotor.hiiker.common.enums.DialogTrailMapOptionsCellType
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.common.enums.TrailLine

/**
 * Told what the user does in the trail map options: which lines and markers the map shows (asked
 * to tick the chips), a chip or a row tapped, the off-route switch, go to a location, print, and a
 * Pro+ option chosen by a user without it.
 */
interface DialogTrailMapOptionsDelegate {
    /**
     * Overloaded on TrailLine and MarkerType; the argument's type picks the method, as with the
     * tapped pair below.
     */
    fun dialogTrailMapOptionsHas(trailLine: TrailLine): Boolean

    fun dialogTrailMapOptionsHas(markerType: MarkerType): Boolean

    fun dialogTrailMapOptionsTapped(trailLine: TrailLine)

    fun dialogTrailMapOptionsTapped(markerType: MarkerType)

    fun dialogTrailMapOptionsCellTapped(type: DialogTrailMapOptionsCellType)

    fun dialogTrailMapOffRouteNotificationsTapped(enabled: Boolean)

    fun dialogTrailMapOptionsGoToLocation()

    fun dialogTrailMapOptionsPrintMap()

    fun showPurchasePage()
}
