/*
 * Callbacks a groups list uses to open a group or report a deletion.
 */
package com.pelvotor.hiiker.modules.waypoints.adapter

interface MyGroupsAdapterDelegate {
    fun myGroupsAdapterOpenGroup(group: Groups)
    fun groupDeleted(group: Groups)
}
