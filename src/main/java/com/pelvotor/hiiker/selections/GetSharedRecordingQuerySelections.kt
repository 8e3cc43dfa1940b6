/*
 * Describes, as a tree of field selections, what the shared-recording query asks for. The single
 * root field recordingBySlug is looked up by the operation's slug variable. Beneath it sit the
 * recording's own scalars and its nested objects: public user, images, start address, errors,
 * linked recording, planned trail, review and trail. Each private list is one level of that tree
 * and is attached to its parent field through selections(). The public __root is the only entry
 * point, and it reaches every other list through those references.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Address
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.BigInt
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLBoolean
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
 * Properties initialize in declaration order, so each child list is declared above the parent list
 * that passes it to selections(). Keep that order when adding or moving a nested selection.
 */
public object GetSharedRecordingQuerySelections {
  /**
   * Fields read from the recording's publicUser. firebaseUserId and isPublic are wrapped in
   * notNull(), so the schema requires them. displayName has no wrapper and may come back null.
   */
  private val __publicUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Sub-selection of each image's file attachment: a required id and a nullable url. It has the
   * same two fields as __photos, __avatar and __jumboImage but is a separate list, so editing it
   * only changes images.file.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Per-element selection for the images list. Because file is an Attachment object rather than a
   * scalar, its fields come from __file through selections().
   */
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = Attachment.type
    ).selections(__file)
    .build()
  )

  /**
   * All six address fields are plain GraphQLString with no notNull(). Any of them may be null, and
   * so may the whole startAddress object, whose type is also nullable.
   */
  private val __startAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "region",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "regionCountry",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cityDistrict",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Entries of the recording's errors list. The inner errors field is notNull().list().notNull(),
   * that is [String!]!: the list and every string in it are required, though the list itself may
   * be empty.
   */
  private val __errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * Only the id of the linked recording is selected, and here it is nullable, unlike the required
   * ids in most other lists of this object.
   */
  private val __recording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * Same single nullable id as __recording, but read from the Ptv2PlannedTrail object.
   */
  private val __plannedTrail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * Each review photo yields a required id and a nullable url, matching the element type
   * Attachment.type.notNull() in the review's photos field.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * User under each like, limited to firebaseUserId. It is distinct from __user1, which selects
   * the review author with avatar, title, id and isPublic.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Per-like fields: a required id, nullable likeableType and likeableId, and the liking user
   * through __user. likeableId is an Int, while the like's own id is an ID.
   */
  private val __likes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
    ).selections(__user)
    .build()
  )

  /**
   * Avatar attachment of the review author: a required id and a nullable url.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Review author's fields. Only id and isPublic are required; firebaseUserId, title and the
   * avatar object may be null.
   */
  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar)
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Nested review selection. photos and likes are typed X.type.notNull().list(), so either list
   * may be null but no element inside it may be. userId and trailId are required Ints, and
   * createdAt and updatedAt are required ISO8601DateTime scalars.
   */
  private val __review: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "trailId",
      type = GraphQLInt.type.notNull()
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
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    ).selections(__photos)
    .build(),
    CompiledField.Builder(
      name = "firebaseReviewId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "likes",
      type = Like.type.notNull().list()
    ).selections(__likes)
    .build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user1)
    .build()
  )

  /**
   * Cover image of the linked trail: a required id and a nullable url.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Summary of the linked trail. Only id is required; distance, duration text, short address,
   * static map string and the jumboImage object may all be null.
   */
  private val __trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
    ).selections(__jumboImage)
    .build()
  )

  /**
   * Body of the root field. Among its scalars only deleted is non-null. timeStamps is [BigInt!]
   * with no sub-selection because BigInt is a scalar, whereas each object-typed field such as
   * review or trail carries its own selection list.
   */
  private val __recordingBySlug: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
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
      name = "body",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deleted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bodyLocale",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publicUser",
      type = PublicUser.type
    ).selections(__publicUser)
    .build(),
    CompiledField.Builder(
      name = "images",
      type = Image.type.notNull().list()
    ).selections(__images)
    .build(),
    CompiledField.Builder(
      name = "startAddress",
      type = Address.type
    ).selections(__startAddress)
    .build(),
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
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build(),
    CompiledField.Builder(
      name = "thumbnailUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shareableUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "timeStamps",
      type = BigInt.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "recording",
      type = Recording.type
    ).selections(__recording)
    .build(),
    CompiledField.Builder(
      name = "plannedTrail",
      type = Ptv2PlannedTrail.type
    ).selections(__plannedTrail)
    .build(),
    CompiledField.Builder(
      name = "review",
      type = Review.type
    ).selections(__review)
    .build(),
    CompiledField.Builder(
      name = "trail",
      type = Trail.type
    ).selections(__trail)
    .build()
  )

  /**
   * recordingBySlug passes its slug argument the operation variable named slug, whose value comes
   * from the variables supplied when the query runs. The field type is a nullable Recording, so
   * the result may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingBySlug",
      type = Recording.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("slug")
      ).build()
    ))
    .selections(__recordingBySlug)
    .build()
  )
}
