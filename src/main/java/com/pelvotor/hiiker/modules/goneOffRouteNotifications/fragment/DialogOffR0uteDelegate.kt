/*
 * Receives the two choices made in the gone-off-route warning dialog.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.fragment

interface DialogOffR0uteDelegate {
    fun continueRoute()
    fun turnOffNotifications()
}
