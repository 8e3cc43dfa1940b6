/*
 * Describes, as Apollo compiled selections, the field tree that a query requests for one recording
 * looked up by id. Each private list holds the fields picked on one object type, and a nested
 * field points to its child object's list through selections(...). The public __root is the entry
 * point: it wraps the whole tree under a non-null recording field whose id argument is read from
 * the operation variable named input. Kotlin runs an object's property initializers top to bottom,
 * so each child list is declared above every list that uses it. Moving a parent above its child
 * would hand the parent a list that is still null.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.Address
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.BigInt
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Image
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.Ptv2PlannedTrail
import com.pelvotor.hiiker.type.PublicUser
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

/**
 * Holds no mutable state: every list is built once, when the object is first accessed, and is only
 * read after that.
 */
object GetRecordedTrailsByIdQuerySelections {
  /**
   * The recording's richCardImage attachment selects only lgUrl, a nullable String.
   */
  private val __richCardImage = listOf(
      CompiledField.Builder(
          name = "lgUrl",
          type = GraphQLString.type
      ).build()
  )

  /**
   * This is regionCountry for the recording's own startAddress. The identical lists
   * __startAddress1 and __startAddress2 serve the nested recording and the plannedTrail, so
   * editing one path leaves the other two unchanged.
   */
  private val __startAddress = listOf(
      CompiledField.Builder(
          name = "regionCountry",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Nested under each image's file attachment, and asks for only its url.
   */
  private val __file = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Fields for each entry of recording.images. That field is typed [Image!], so the list may be
   * null, but each entry present has a non-null id, with file resolved through __file.
   */
  private val __images = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "file",
          type = Attachment.type
      ).selections(__file).build(),
      CompiledField.Builder(
          name = "firebaseImageReference",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Entries of recording.errors. fieldName is String! and errors is [String!]!, so the inner list
   * and each message are non-null, though the list may be empty.
   */
  private val __errors = listOf(
      CompiledField.Builder(
          name = "fieldName",
          type = CompiledNotNullType(GraphQLString.type)
      ).build(),
      CompiledField.Builder(
          name = "errors",
          type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLString.type)))
      ).build()
  )

  /**
   * Same single field as __startAddress, kept as its own list because it belongs to the nested
   * recording path.
   */
  private val __startAddress1 = listOf(
      CompiledField.Builder(
          name = "regionCountry",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Owner of the nested recording. Here firebaseUserId is String!, unlike the nullable one picked
   * for likes in __user.
   */
  private val __publicUser = listOf(
      CompiledField.Builder(
          name = "firebaseUserId",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Summary of the recording linked from the main one, reached through the recording field near
   * the end of __recording. Its id is a nullable ID, and __plannedTrail picks the same five field
   * names on a Ptv2PlannedTrail.
   */
  private val __recording1 = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "thumbnailUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "startAddress",
          type = Address.type
      ).selections(__startAddress1).build(),
      CompiledField.Builder(
          name = "publicUser",
          type = PublicUser.type
      ).selections(__publicUser).build()
  )

  /**
   * Address part of __plannedTrail.
   */
  private val __startAddress2 = listOf(
      CompiledField.Builder(
          name = "regionCountry",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Owner of the planned trail, with a non-null firebaseUserId.
   */
  private val __publicUser1 = listOf(
      CompiledField.Builder(
          name = "firebaseUserId",
          type = CompiledNotNullType(GraphQLString.type)
      ).build()
  )

  /**
   * Mirrors the five fields of __recording1, but on a Ptv2PlannedTrail. The two stay distinct
   * lists, so either child object can change without touching the other.
   */
  private val __plannedTrail = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "thumbnailUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "startAddress",
          type = Address.type
      ).selections(__startAddress2).build(),
      CompiledField.Builder(
          name = "publicUser",
          type = PublicUser.type
      ).selections(__publicUser1).build()
  )

  /**
   * Entries of review.photos, typed [Attachment!]. Each attachment has a non-null id plus optional
   * url and metadata strings.
   */
  private val __photos = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "metadata",
          type = GraphQLString.type
      ).build()
  )

  /**
   * User behind one like. Here firebaseUserId is nullable, as it is on User rather than on
   * PublicUser in the nested paths.
   */
  private val __user = listOf(
      CompiledField.Builder(
          name = "firebaseUserId",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Entries of review.likes. likeableId is an Int and likeableType a String, both nullable, and
   * the liking user is narrowed to __user.
   */
  private val __likes = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "likeableType",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "likeableId",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).selections(__user).build()
  )

  /**
   * Avatar attachment of the review author, with the same three fields as __photos kept in a
   * separate list.
   */
  private val __avatar = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "metadata",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Review author, with four fields. The avatar nests through __avatar, and id is the only
   * non-null one.
   */
  private val __user1 = listOf(
      CompiledField.Builder(
          name = "firebaseUserId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "avatar",
          type = Attachment.type
      ).selections(__avatar).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build()
  )

  /**
   * Review tied to the recording. userId and trailId are Int!, and createdAt and updatedAt are
   * ISO8601DateTime!, while id, body and rating may be null. photos, likes and user reach the
   * three lists declared just above.
   */
  private val __review = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "userId",
          type = CompiledNotNullType(GraphQLInt.type)
      ).build(),
      CompiledField.Builder(
          name = "trailId",
          type = CompiledNotNullType(GraphQLInt.type)
      ).build(),
      CompiledField.Builder(
          name = "body",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "rating",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "createdAt",
          type = CompiledNotNullType(ISO8601DateTime.type)
      ).build(),
      CompiledField.Builder(
          name = "updatedAt",
          type = CompiledNotNullType(ISO8601DateTime.type)
      ).build(),
      CompiledField.Builder(
          name = "photos",
          type = CompiledListType(CompiledNotNullType(Attachment.type))
      ).selections(__photos).build(),
      CompiledField.Builder(
          name = "firebaseReviewId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "likes",
          type = CompiledListType(CompiledNotNullType(Like.type))
      ).selections(__likes).build(),
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).selections(__user1).build()
  )

  /**
   * Only the url of the trail's jumbo image.
   */
  private val __jumboImage = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Trail linked to the recording. id is ID! and every other field is nullable, with trailDistance
   * an Int and jumboImage expanded through __jumboImage.
   */
  private val __trail = listOf(
      CompiledField.Builder(
          name = "id",
          type = CompiledNotNullType(GraphQLID.type)
      ).build(),
      CompiledField.Builder(
          name = "name",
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
          name = "staticMapImage",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "jumboImage",
          type = Attachment.type
      ).selections(__jumboImage).build()
  )

  /**
   * Every field read from the recording itself. Scalar fields carry no selections, while each
   * object-typed field, such as startAddress, images or review, names its child list with
   * .selections(...). The array fields like timeStamps, altitudes and speed are typed [T!], so a
   * missing array arrives as null, but any array present holds no null entries. deleted and public
   * are the only fields at this level declared non-null. Error is written with its full package
   * name because an unqualified Error would resolve to Kotlin's built-in kotlin.Error.
   */
  private val __recording = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type
      ).build(),
      CompiledField.Builder(
          name = "clientId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "updatedAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "createdAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "lineString",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "clientId",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "body",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "deleted",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build(),
      CompiledField.Builder(
          name = "public",
          type = CompiledNotNullType(GraphQLBoolean.type)
      ).build(),
      CompiledField.Builder(
          name = "bodyLocale",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "richCardCreatedAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "richCardImage",
          type = Attachment.type
      ).selections(__richCardImage).build(),
      CompiledField.Builder(
          name = "longestDistanceMetersRecording",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "highestElevationGainMetersRecording",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "longestDurationSecondsRecording",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "highestElevationRecording",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "startAddress",
          type = Address.type
      ).selections(__startAddress).build(),
      CompiledField.Builder(
          name = "images",
          type = CompiledListType(CompiledNotNullType(Image.type))
      ).selections(__images).build(),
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
          name = "errors",
          type = CompiledListType(CompiledNotNullType(com.pelvotor.hiiker.type.Error.type))
      ).selections(__errors).build(),
      CompiledField.Builder(
          name = "timeStamps",
          type = CompiledListType(CompiledNotNullType(BigInt.type))
      ).build(),
      CompiledField.Builder(
          name = "verticalAccuracy",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "horizontalAccuracy",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "course",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "courseAccuracy",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "altitudes",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "distances",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "speed",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "thumbnailUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "speedAccuracy",
          type = CompiledListType(CompiledNotNullType(GraphQLFloat.type))
      ).build(),
      CompiledField.Builder(
          name = "shareableUrl",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "recording",
          type = Recording.type
      ).selections(__recording1).build(),
      CompiledField.Builder(
          name = "plannedTrail",
          type = Ptv2PlannedTrail.type
      ).selections(__plannedTrail).build(),
      CompiledField.Builder(
          name = "review",
          type = Review.type
      ).selections(__review).build(),
      CompiledField.Builder(
          name = "trail",
          type = Trail.type
      ).selections(__trail).build(),
      CompiledField.Builder(
          name = "gpsIntervalSeconds",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "gpsMinAccuracy",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "gpsMinIntervalDouble",
          type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
          name = "gpsService",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Entry point of the query: one non-null recording field whose id argument is bound to the
   * operation variable input. The variables passed at run time therefore need a value under that
   * name; for example, input = "42" sends id "42". Its children are everything in __recording.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "recording",
          type = CompiledNotNullType(Recording.type)
      ).arguments(listOf(
        CompiledArgument.Builder(
            name = "id",
            value = CompiledVariable("input")
        ).build()
      )
      ).selections(__recording).build()
  )
}
