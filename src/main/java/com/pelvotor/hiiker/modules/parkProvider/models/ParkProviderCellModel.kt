/*
 * Holds the data for one park provider list row; type picks the row kind, and the nullable fields
 * default to null, so each row sets only what it shows.
 */
package com.pelvotor.hiiker.modules.parkProvider.models

import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.modules.parkProvider.cellType.ParkProviderCellType

data class ParkProviderCellModel (
    var type: ParkProviderCellType,
    var parkImages: ArrayList<String>? = null,
    var description: String? = null,
    var parkName: String? = null,
    var links: ArrayList<Links>? = null,
    var sites: ArrayList<GetParkProviderBySlugQuery.Park>? = null,
    var trails: ArrayList<GetParkProviderBySlugQuery.Trail>? = null
    )
