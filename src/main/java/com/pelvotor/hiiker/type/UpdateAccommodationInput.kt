/*
 * Mutation input naming an accommodation by id with its attributes; clientMutationId may be
 * omitted.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class UpdateAccommodationInput(
    val clientMutationId: Optional<String?> = Optional.Absent,
    val id: String,
    val attrs: AccommodationAttributesInput,
)
