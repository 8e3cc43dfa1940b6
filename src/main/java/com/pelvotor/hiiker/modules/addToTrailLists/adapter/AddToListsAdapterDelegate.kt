/*
 * Receives row actions from AddToListsAdapter: add the trail to a list, remove it, or delete the
 * whole list, each with the list and its adapter position at tap time.
 */
package com.pelvotor.hiiker.modules.addToTrailLists.adapter

import com.pelvotor.hiiker.GetTrailListsQuery

interface AddToListsAdapterDelegate {
    fun addToListsAdapterAddToTrailList(list: GetTrailListsQuery.TrailList, position: Int)
    fun addToListsAdapterRemoveFromTrailList(list: GetTrailListsQuery.TrailList, position: Int)
    fun addToListsAdapterDeleteFullTrailList(list: GetTrailListsQuery.TrailList, position: Int)
}
