package com.pelvotor.hiiker.modules.alerts

/**
 * Handles the delete taps from DialogAlertDeleteGroups, after which the dialog stays open.
 */
interface DialogAlertDeleteGroupsDelegate {
    fun deleteGroup()
    fun deleteGroupAndWaypoints()
}
