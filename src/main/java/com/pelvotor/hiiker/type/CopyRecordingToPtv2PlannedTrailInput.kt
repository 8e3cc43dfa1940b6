/*
 * Input with clientMutationId and id, each omitted from requests unless set.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

data class CopyRecordingToPtv2PlannedTrailInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val id: Optional<Int?> = Optional.Absent,
)
