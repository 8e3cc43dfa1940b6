/*
 * Callbacks the completed-trails adapter calls when a row or its add-to-list icon is tapped.
 */
package com.pelvotor.hiiker.modules.completedTrails.adapter

import com.pelvotor.hiiker.GetPublicUserQuery

interface CompletedTrailsDelegate {
    fun completedTrailAdapterRowClicked(trail: GetPublicUserQuery.Trail)
    fun completedAdapterAddToListClicked(trail: GetPublicUserQuery.Trail)
}
