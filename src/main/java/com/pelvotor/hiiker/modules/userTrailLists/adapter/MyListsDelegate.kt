/*
 * Callbacks the trail-list adapter uses to report an opened row with its position, and each
 * checkbox toggle.
 */
package com.pelvotor.hiiker.modules.userTrailLists.adapter

import com.pelvotor.hiiker.GetTrailListsQuery

interface MyListsDelegate {
    fun myListsAdapterShowTrails(userTrailList: GetTrailListsQuery.TrailList, position: Int)
    fun myListsAdapterDeleteList(userTrailList: GetTrailListsQuery.TrailList, delete: Boolean)
}
