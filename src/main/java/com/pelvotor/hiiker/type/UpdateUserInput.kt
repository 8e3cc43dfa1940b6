/*
 * Holds the fields of a user-update GraphQL input object, each wrapped in Apollo's Optional so
 * that a caller sets only the fields it wants sent and leaves the rest at their Absent default.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a field out of the serialized input, while Optional.Present(null) writes
 * an explicit null, so the two are not interchangeable; for example UpdateUserInput(displayName =
 * Optional.Present("x")) sends only displayName. Data-class equality compares every wrapper, so
 * Absent and Present(null) make two otherwise equal inputs unequal. The Any?-typed fields carry no
 * Kotlin type check, so any value passed must be one the input's serializer can write.
 */
data class UpdateUserInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val displayName: Optional<String?> = Optional.Absent,
  val avatar: Optional<String?> = Optional.Absent,
  val avatarKey: Optional<String?> = Optional.Absent,
  val unitPreference: Optional<String?> = Optional.Absent,
  val likesDayTrails: Optional<Boolean?> = Optional.Absent,
  val likesOvernightTrails: Optional<Boolean?> = Optional.Absent,
  val likesMultidayTrails: Optional<Boolean?> = Optional.Absent,
  val pushToken: Optional<String?> = Optional.Absent,
  val pushNotification: Optional<Boolean?> = Optional.Absent,
  val emailNotification: Optional<Boolean?> = Optional.Absent,
  val measurementPreference: Optional<String?> = Optional.Absent,
  val overZoom: Optional<Int?> = Optional.Absent,
  val gridReference: Optional<String?> = Optional.Absent,
  val hikeTime: Optional<String?> = Optional.Absent,
  val mapOrientation: Optional<String?> = Optional.Absent,
  val countryId: Optional<Int?> = Optional.Absent,
  val attributionTag: Optional<String?> = Optional.Absent,
  val connectedAppleHealth: Optional<Boolean?> = Optional.Absent,
  val connectedGoogleFit: Optional<Boolean?> = Optional.Absent,
  val stravaAccessToken: Optional<String?> = Optional.Absent,
  val stravaRefreshToken: Optional<String?> = Optional.Absent,
  val stravaAccessTokenExpiresAt: Optional<Any?> = Optional.Absent,
  val garminAccessToken: Optional<String?> = Optional.Absent,
  val garminTokenSecret: Optional<String?> = Optional.Absent,
  val garminActivityGranted: Optional<Boolean?> = Optional.Absent,
  val garminCoursesGranted: Optional<Boolean?> = Optional.Absent,
  val googleHealthConnect: Optional<Boolean?> = Optional.Absent,
  val weightKg: Optional<Double?> = Optional.Absent,
  val dob: Optional<Any?> = Optional.Absent,
  val gender: Optional<String?> = Optional.Absent,
  val heightMeters: Optional<Double?> = Optional.Absent,
  val countryCode3l: Optional<String?> = Optional.Absent,
  val acceptedAiWarningAt: Optional<Any?> = Optional.Absent,
  val isPublic: Optional<Boolean?> = Optional.Absent,
  val fbclid: Optional<String?> = Optional.Absent,
  val fbcltime: Optional<Any?> = Optional.Absent,
  val locale: Optional<String?> = Optional.Absent,
  val deOfferUnlock: Optional<Boolean?> = Optional.Absent,
)
