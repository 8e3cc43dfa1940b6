package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Only id is required; every other field defaults to Optional.Absent and is left out of the sent
 * input, so an update changes just the fields given as Present.
 */
data class UpdateRecordingInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val id: String,
  val deleted: Optional<Boolean?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val body: Optional<String?> = Optional.Absent,
  val lineString: Optional<String?> = Optional.Absent,
  val elapsedSeconds: Optional<Int?> = Optional.Absent,
  val timeStamps: Optional<List<Any>?> = Optional.Absent,
  val courseAccuracy: Optional<List<Double>?> = Optional.Absent,
  val speedAccuracy: Optional<List<Double>?> = Optional.Absent,
  val verticalAccuracy: Optional<List<Double>?> = Optional.Absent,
  val horizontalAccuracy: Optional<List<Double>?> = Optional.Absent,
  val distances: Optional<List<Double>?> = Optional.Absent,
  val altitudes: Optional<List<Double>?> = Optional.Absent,
  val speed: Optional<List<Double>?> = Optional.Absent,
  val course: Optional<List<Double>?> = Optional.Absent,
  val recordingId: Optional<String?> = Optional.Absent,
  val plannedTrailId: Optional<String?> = Optional.Absent,
  val trailId: Optional<String?> = Optional.Absent,
  val review: Optional<ReviewAttributes?> = Optional.Absent,
  val public: Optional<Boolean?> = Optional.Absent,
  val imagesAttributes: Optional<List<ImageAttributes>?> = Optional.Absent,
  val createdAt: Optional<Any?> = Optional.Absent
)
