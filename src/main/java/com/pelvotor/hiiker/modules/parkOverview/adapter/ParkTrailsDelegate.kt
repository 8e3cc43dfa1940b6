/*
 * Callbacks through which trail rows report a row tap or an add-to-list tap.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import com.pelvotor.hiiker.GetParkBySlugQuery

interface ParkTrailsDelegate {
    fun parkTrailAdapterRowClicked(trail: GetParkBySlugQuery.Trail)
    fun parkAdapterAddToListClicked(trail: GetParkBySlugQuery.Trail)
}
