/*
 * Holds every value for creating a recording (track, per-point GPS readings, photos, review,
 * visibility and GPS settings) as one immutable input, each wrapped in Apollo's Optional.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a caller sets only what it knows and unset fields
 * stay distinguishable from values. Where the inner type is nullable, Optional.Present(null)
 * carries an explicit null. Fields such as title, recordingId or public have a non-null inner type
 * and accept no null. As a data class, equality and copy work over all fields, Absent ones
 * included.
 */
data class CreateRecordingInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val title: Optional<String> = Optional.Absent,
  val body: Optional<String?> = Optional.Absent,
  val photos: Optional<List<String>?> = Optional.Absent,
  val altitudeData: Optional<String> = Optional.Absent,
  val lineString: Optional<String?> = Optional.Absent,
  val elapsedSeconds: Optional<Int?> = Optional.Absent,
  val timeStamps: Optional<List<Any>?> = Optional.Absent,
  val courseAccuracy: Optional<List<Double>?> = Optional.Absent,
  val speedAccuracy: Optional<List<Double>?> = Optional.Absent,
  val verticalAccuracy: Optional<List<Double>?> = Optional.Absent,
  val horizontalAccuracy: Optional<List<Double>?> = Optional.Absent,
  val speed: Optional<List<Double>?> = Optional.Absent,
  val course: Optional<List<Double>?> = Optional.Absent,
  val recordingId: Optional<String> = Optional.Absent,
  val plannedTrailId: Optional<String?> = Optional.Absent,
  val trailId: Optional<String?> = Optional.Absent,
  val review: Optional<ReviewAttributes?> = Optional.Absent,
  val elevationData: Optional<List<Double>?> = Optional.Absent,
  val clientId: Optional<String?> = Optional.Absent,
  val public: Optional<Boolean> = Optional.Absent,
  val imagesAttributes: Optional<List<ImageAttributes>> = Optional.Absent,
  val experiencedIssue: Optional<Boolean?> = Optional.Absent,
  val experiencedIssueDescription: Optional<String?> = Optional.Absent,
  val gpsIntervalSeconds: Optional<Int?> = Optional.Absent,
  val gpsMinIntervalDouble: Optional<Double?> = Optional.Absent,
  val gpsService: Optional<String?> = Optional.Absent,
  val gpsMinAccuracy: Optional<Double?> = Optional.Absent,
  val createdAt: Optional<Any> = Optional.Absent
)
