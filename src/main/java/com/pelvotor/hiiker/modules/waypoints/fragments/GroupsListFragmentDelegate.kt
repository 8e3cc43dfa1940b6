/*
 * Callbacks from the groups list: open one group, go back, or open group deletion.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import com.pelvotor.hiiker.modules.waypoints.adapter.Groups

interface GroupsListFragmentDelegate {
    fun groupsListAdapterShowGroup(group: Groups)
    fun onBackClicked()
    fun deleteGroups()
}
