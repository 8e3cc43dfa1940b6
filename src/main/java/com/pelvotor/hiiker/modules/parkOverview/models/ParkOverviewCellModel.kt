/*
 * Describes one park overview cell: the type picks the kind of cell, and the nullable fields carry
 * whatever data that kind shows.
 */
package com.pelvotor.hiiker.modules.parkOverview.models

import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType
import java.util.ArrayList

/**
 * Parking, fee and hours start at fixed literal defaults unless the caller passes other values.
 */
data class ParkOverviewCellModel(
    var type: ParkOverviewCellType,
    var park: GetParkBySlugQuery.ParkBySlug? = null,
    var buttonsList: ArrayList<OverviewButton>? = null,
    var photosList: ArrayList<String>? = null,
    var description: String? = null,
    var tagsList: List<String>? = null,
    var parkingSpaces: Int? = 35,
    var entryFee: String? = "Free",
    var openingHours: String? = "5am - 7pm",
)
