/*
 * Mutation input for a planned trail identified by id, where every other field is optional.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Apollo omits an Optional.Absent field from the request but sends Optional.Present(null) as an
 * explicit null, and plannedToHikeOn is typed Any?, so nothing here checks its format.
 */
data class UpdatePtv2PlannedTrailInput(
    val clientMutationId: Optional<String?> = Optional.Absent,
    val id: String,
    val title: Optional<String?> = Optional.Absent,
    val clientId: Optional<String?> = Optional.Absent,
    val public: Optional<Boolean?> = Optional.Absent,
    val description: Optional<String?> = Optional.Absent,
    val plannedToHikeOn: Optional<Any?> = Optional.Absent,
    val markersAttributes: Optional<List<Ptv2MarkerAttributes>?> = Optional.Absent,
    val lineStringsAttributes: Optional<List<Ptv2LineStringAttributes>?> = Optional.Absent,
    val imagesAttributes: Optional<List<ImageAttributes>?> = Optional.Absent,
    val trailDataId: Optional<Int?> = Optional.Absent,
)
