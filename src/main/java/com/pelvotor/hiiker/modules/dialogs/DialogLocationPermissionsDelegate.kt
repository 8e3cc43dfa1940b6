/*
 * Callbacks that DialogLocationPermissions fires for its Allow and Deny buttons.
 */
package com.pelvotor.hiiker.modules.dialogs

interface DialogLocationPermissionsDelegate {
    fun permissionGranted()
    fun permissionDenied()
}
