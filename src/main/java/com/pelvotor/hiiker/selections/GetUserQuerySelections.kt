/*
 * Describes, as Apollo runtime objects, the tree of fields the user query requests: one root
 * field, user, looked up by an id argument, with the user's profile values, preference flags,
 * counters and several nested objects and lists beneath it. Each private list is the selection set
 * of one object-typed field and is attached to its parent with selections(...), so the nested
 * lists feed __user and __user feeds __root, the only public member. Scalar fields carry no
 * selections, while an object field needs one or nothing below it is described.
 * CompiledNotNullType marks fields declared non-null, and a list type wrapping it means the list
 * may be null but its items may not.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.AppSetting
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.CompletedTrail
import com.pelvotor.hiiker.type.Country
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.PrintMap
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User
import com.pelvotor.hiiker.type.ViewedTrail

/**
 * All members are immutable lists built once, when the object is first accessed. Kotlin runs
 * property initializers from top to bottom, so every child list must stay declared above the list
 * that references it.
 */
public object GetUserQuerySelections {
  /**
   * Selection set for the user's avatar attachment: id is non-null, while url may be null.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Inner selection of the trail's jumboImage. Only url is requested, so no other attachment field
   * appears in data read through this shape.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields read for the trail inside each viewed-trail entry. trailDistance, numberOfRatings and
   * durationMinutes are Int, while averageRating and totalElevation are Float, so fractional
   * values fit only the latter two. jumboImage is the only nested object here and takes
   * __jumboImage. Every field except id may be null.
   */
  private val __trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage)
    .build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Each viewed-trail entry. Its own id is nullable, unlike the non-null ids of trail, settings,
   * print maps, country, completed trails and tours. trail is a nullable object described by
   * __trail.
   */
  private val __viewedTrails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "trail",
      type = Trail.type
    ).selections(__trail)
    .build()
  )

  /**
   * Per app setting: id is non-null, while active, name and finishesAt may each be null.
   * finishesAt is the date-time scalar, not a plain string.
   */
  private val __appSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "active",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "finishesAt",
      type = ISO8601DateTime.type
    ).build()
  )

  /**
   * Per print map: id and createdAt are non-null, and pdfUrl and title may be null.
   */
  private val __printMaps: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "pdfUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(
        ofType = ISO8601DateTime.type
      )
    ).build()
  )

  /**
   * The four recording lists from here on request the same six fields: id, elapsedSeconds,
   * distanceMeters and elevationGainMeters as Int, maxElevation as Float, and title. All of them
   * are nullable, including id. Each parent field gets its own list instead of sharing one, so a
   * change to this field set has to be repeated in all four.
   */
  private val __highestElevationRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "elapsedSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Attached to highestElevationGainMetersRecording. Its fields and their order match the list
   * above exactly.
   */
  private val __highestElevationGainMetersRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "elapsedSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Attached to longestDistanceMetersRecording. Because every field is nullable, a missing
   * distance or duration arrives as null rather than as zero.
   */
  private val __longestDistanceMetersRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "elapsedSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Attached to longestDurationSecondsRecording. Here title comes before maxElevation, which is
   * the only difference in order among the four lists; the set of fields is the same.
   */
  private val __longestDurationSecondsRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "elapsedSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maxElevation",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The user's country: a non-null id, plus nullable name and code3l strings.
   */
  private val __country: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "code3l",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Completed trails are requested by id alone, so each entry in this list yields only a non-null
   * id and no other trail data.
   */
  private val __completedTrails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build()
  )

  /**
   * userTrailsGeojson is an attachment, and only its url is read from it.
   */
  private val __userTrailsGeojson: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same single url field as __jumboImage, but kept as a separate list that is used only by tours.
   * The numeric suffix just keeps the two names apart.
   */
  private val __jumboImage1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields read for each tour, which has the schema type Trail. It repeats the __trail fields in a
   * slightly different order and adds countrySlug and regionSlug, so a tour entry carries more
   * data than a viewed trail even though both share one type. Only id is non-null.
   */
  private val __tours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countrySlug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "regionSlug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage1)
    .build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Selection set of the root user object. The non-null fields are id, isPublic,
   * plannedTrailsCount, recordingsCount, trailListsCount, recordingsPublic,
   * ptv2PlannedTrailsPublic and one connection flag, and every other field may be null. The lists
   * viewedTrails, appSettings, printMaps, completedTrails and tours may themselves be null but
   * never hold null items. The four recording fields share the type Recording but keep separate
   * selections.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(
        ofType = GraphQLID.type
      )
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "locale",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar)
    .build(),
    CompiledField.Builder(
      name = "userJwt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "attributionTag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "admin",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "likesDayTrails",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "likesMultidayTrails",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "likesOvernightTrails",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = CompiledNotNullType(
        ofType = GraphQLBoolean.type
      )
    ).build(),
    CompiledField.Builder(
      name = "viewedTrails",
      type = CompiledListType(
        ofType = CompiledNotNullType(
          ofType = ViewedTrail.type
        )
      )
    ).selections(__viewedTrails)
    .build(),
    CompiledField.Builder(
      name = "measurementPreference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mapOrientation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "overZoom",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unitPreference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hikeTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "gridReference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "emailNotification",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "pushNotification",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "appSettings",
      type = CompiledListType(
        ofType = CompiledNotNullType(
          ofType = AppSetting.type
        )
      )
    ).selections(__appSettings)
    .build(),
    CompiledField.Builder(
      name = "plannedTrailsCount",
      type = CompiledNotNullType(
        ofType = GraphQLInt.type
      )
    ).build(),
    CompiledField.Builder(
      name = "recordingsCount",
      type = CompiledNotNullType(
        ofType = GraphQLInt.type
      )
    ).build(),
    CompiledField.Builder(
      name = "trailListsCount",
      type = CompiledNotNullType(
        ofType = GraphQLInt.type
      )
    ).build(),
    CompiledField.Builder(
      name = "printMaps",
      type = CompiledListType(
        ofType = CompiledNotNullType(
          ofType = PrintMap.type
        )
      )
    ).selections(__printMaps)
    .build(),
    CompiledField.Builder(
      name = "highestElevationRecording",
      type = Recording.type
    ).selections(__highestElevationRecording)
    .build(),
    CompiledField.Builder(
      name = "highestElevationGainMetersRecording",
      type = Recording.type
    ).selections(__highestElevationGainMetersRecording)
    .build(),
    CompiledField.Builder(
      name = "longestDistanceMetersRecording",
      type = Recording.type
    ).selections(__longestDistanceMetersRecording)
    .build(),
    CompiledField.Builder(
      name = "longestDurationSecondsRecording",
      type = Recording.type
    ).selections(__longestDurationSecondsRecording)
    .build(),
    CompiledField.Builder(
      name = "recordingsTotalDistanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "recordingsTotalDurationSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = Country.type
    ).selections(__country)
    .build(),
    CompiledField.Builder(
      name = "completedTrails",
      type = CompiledListType(
        ofType = CompiledNotNullType(
          ofType = CompletedTrail.type
        )
      )
    ).selections(__completedTrails)
    .build(),
    CompiledField.Builder(
      name = "userTrailsGeojson",
      type = Attachment.type
    ).selections(__userTrailsGeojson)
    .build(),
    CompiledField.Builder(
      name = "recordingsPublic",
      type = CompiledNotNullType(
        ofType = GraphQLBoolean.type
      )
    ).build(),
    CompiledField.Builder(
      name = "ptv2PlannedTrailsPublic",
      type = CompiledNotNullType(
        ofType = GraphQLBoolean.type
      )
    ).build(),
    CompiledField.Builder(
      name = "stravaAccessToken",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "connectedGoogleFit",
      type = CompiledNotNullType(
        ofType = GraphQLBoolean.type
      )
    ).build(),
    CompiledField.Builder(
      name = "garminAccessToken",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "tours",
      type = CompiledListType(
        ofType = CompiledNotNullType(
          ofType = Trail.type
        )
      )
    ).selections(__tours)
    .build()
  )

  /**
   * The one public entry point: a non-null user field whose id argument is bound to the operation
   * variable named in CompiledVariable, a name that differs from the argument's own. Whoever
   * supplies variables must use the variable's name. Because the field is non-null, a response
   * with a null user does not fit this shape. In Apollo's normalized cache the argument value
   * becomes part of the field's key, so different ids are stored as separate entries.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = CompiledNotNullType(
        ofType = User.type
      )
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "firebaseUserId",
        value = CompiledVariable("firebaseID")
      ).build()
    ))
    .selections(__user)
    .build()
  )
}
