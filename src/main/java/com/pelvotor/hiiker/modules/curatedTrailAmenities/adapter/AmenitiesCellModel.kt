/*
 * One row of the curated amenities list: type picks the layout, and the adapter force-unwraps only
 * the fields its view holder reads for that type.
 */
package com.pelvotor.hiiker.modules.curatedTrailAmenities.adapter

import com.pelvotor.hiiker.GetPopularTrailAmenitiesQuery
import com.pelvotor.hiiker.modules.curatedTrailAmenities.cellType.AmenitiesCellType
import com.pelvotor.hiiker.modules.curatedTrailAmenities.models.AmenitiesSubList

data class AmenitiesCellModel(
    var type: AmenitiesCellType,
    var popularAmenities: List<GetPopularTrailAmenitiesQuery.PoisPopularByTrail>? = null,
    var amenities: List<AmenitiesSubList>? = null,
    var title: String? = null
)
