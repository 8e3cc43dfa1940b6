/*
 * Holds the arguments of a review update as a GraphQL input object, where only id must be given.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent fields are left out of the request, while Optional.Present(null) sends an explicit null.
 */
data class UpdateReviewInput(
    val clientMutationId: Optional<String?> = Optional.Absent,
    val id: String,
    val trailId: Optional<String?> = Optional.Absent,
    val rating: Optional<Double?> = Optional.Absent,
    val body: Optional<String?> = Optional.Absent,
    val photos: Optional<List<String>?> = Optional.Absent,
    val photosSignedIds: Optional<List<String>?> = Optional.Absent
)
