/*
 * Receives the group a user picked in the group delete list.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

interface GroupsDeleteAdapterDelegate {
    fun deleteGroup(group: Groups)
}
