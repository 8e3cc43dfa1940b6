/*
 * GraphQL input for updating a trail list, where every field, id included, is omitted unless set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class UpdateTrailListInput(
    val clientMutationId: Optional<String?> = Optional.Absent,
    val id: Optional<String?> = Optional.Absent,
    val name: Optional<String?> = Optional.Absent,
    val trailIds: Optional<List<Int>?> = Optional.Absent
)
