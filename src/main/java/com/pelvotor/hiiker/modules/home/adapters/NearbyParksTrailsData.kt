/*
 * Tags a SearchableDocument with a NearbyTrailsParksCellType. Both fields are vars and can be
 * reassigned after creation.
 */
package com.pelvotor.hiiker.modules.home.adapters

import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.home.cellType.NearbyTrailsParksCellType

data class NearbyParksTrailsData(
    var type: NearbyTrailsParksCellType,
    var data: SearchableDocument
)
