/*
 * Callbacks from trail-list rows: add the trail, remove it, or delete the whole list, each with
 * the row position.
 */
package com.pelvotor.hiiker.adapters

import com.pelvotor.hiiker.GetUserTrailListsQuery.UserTrailList

interface AddToListsAdapterDelegate {
    fun addToListsAdapterAddToTrailList(list: UserTrailList, position: Int)
    fun addToListsAdapterDeleteFullTrailList(list: UserTrailList, position: Int)
    fun addToListsAdapterRemoveFromTrailList(list: UserTrailList, position: Int)
}
