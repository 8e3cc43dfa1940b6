/*
 * Input for creating a named trail list, optionally seeded with integer trail ids.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CreateTrailListInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val name: String,
  val trailIds: Optional<List<Int?>?> = Optional.Absent
)
