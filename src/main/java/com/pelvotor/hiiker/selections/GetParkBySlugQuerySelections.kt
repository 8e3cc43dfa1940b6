/*
 * Describes, as a tree of Apollo compiled fields, everything the park-by-slug query selects: the
 * park's own scalars plus its main region, provider, photos, points of interest, trails, static
 * map and trail reviews. Each private list is the selection set of one object-typed field, and a
 * parent attaches it through selections(...), so the tree is assembled bottom-up and only __root
 * is public. Field types mirror the schema with Apollo's wrappers: notNull() marks a non-null
 * type, and list() wraps whatever precedes it, so Poi.type.notNull().list() reads as [Poi!], a
 * nullable list of non-null items. Apollo's normalized cache walks these selections to split a
 * response into records and to read them back.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.Park
import com.pelvotor.hiiker.type.ParkProvider
import com.pelvotor.hiiker.type.Poi
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Region
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

/**
 * Each child list is declared above the list that nests it, which matches the top-to-bottom order
 * in which the object's properties are initialized.
 */
object GetParkBySlugQuerySelections {
  /**
   * Selection for the park's nullable mainRegion: id is the only non-null field, and name may be
   * null.
   */
  private val __mainRegion = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for the provider's nullable logoImage Attachment, which fetches two nullable URL
   * strings and no id.
   */
  private val __logoImage = listOf(
    CompiledField.Builder(
      name = "mdUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Each park listed under the provider brings back only its name, with no id, unlike the root
   * Park, which selects its full field set.
   */
  private val __parks = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for the park's provider: six scalars, then two nested objects. logoImage is a single
   * nullable Attachment, while parks is typed [Park!], so the list may be null but none of its
   * entries may be.
   */
  private val __parkProvider = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "shortDescription",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "obfuscatedId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "logoImage",
      type = Attachment.type
    )
    .selections(__logoImage)
    .build(),
    CompiledField.Builder(
      name = "parks",
      type = Park.type.notNull().list()
    )
    .selections(__parks)
    .build()
  )

  /**
   * Park-level photos ask only for lgUrl. __photos1 and __photos2 select different Attachment
   * fields for POI and review photos, and the numeric suffixes only keep the three same-named
   * lists apart.
   */
  private val __photos = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Photos of each point of interest fetch both lgUrl and url.
   */
  private val __photos1 = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for each point of interest. lonlat is a scalar list of non-null floats, so it needs
   * no nested selections, while photos nests __photos1. Only id is non-null, so any other field
   * here may come back as null.
   */
  private val __pois = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "klass",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "lonlat",
      type = GraphQLFloat.type.notNull().list()
    )
    .build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    )
    .selections(__photos1)
    .build(),
    CompiledField.Builder(
      name = "triggerGeospatialNotification",
      type = GraphQLBoolean.type
    )
    .build()
  )

  /**
   * The trail's jumbo image selects id, url and metadata. __avatar has the same shape but is kept
   * as its own list.
   */
  private val __jumboImage = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "metadata",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for each trail in the park. The numeric types are mixed: trailDistance,
   * numberOfRatings and durationMinutes are Int, while totalElevation and averageRating are Float.
   * staticMapImage and mobileStaticMapImage are plain strings at this level, so they carry no
   * selection list, unlike the park-level staticMapImage, which is an object.
   */
  private val __trails = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    )
    .selections(__jumboImage)
    .build(),
    CompiledField.Builder(
      name = "mobileStaticMapImage",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "regionSlug",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "countrySlug",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type
    )
    .build()
  )

  /**
   * Selection for the park-level staticMapImage Attachment, which asks only for lgUrl. The suffix
   * sets it apart from the trails' string field of the same name.
   */
  private val __staticMapImage1 = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for a review's nullable recording. Both fields are nullable here, including id.
   */
  private val __recording = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "obfuscatedSlug",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Review photos add a nullable createdAt of the ISO8601DateTime custom scalar and a non-null id
   * beside url.
   */
  private val __photos2 = listOf(
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The user behind a like is reduced to firebaseUserId, unlike the review author in __user1.
   */
  private val __user = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for each like on a review: likeableType and likeableId together name the liked
   * object, and user nests the one-field __user list.
   */
  private val __likes = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "likeableType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "likeableId",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user)
    .build()
  )

  /**
   * Selection for the review author's nullable avatar Attachment.
   */
  private val __avatar = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "metadata",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Selection for a review's author. id and isPublic are the only non-null fields, so the response
   * must always carry both whenever a user object is present.
   */
  private val __user1 = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    )
    .selections(__avatar)
    .build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    )
    .build()
  )

  /**
   * Selection for each trail review. The review's own id is nullable, while userId, trailId,
   * createdAt and updatedAt are non-null. It nests four objects, each typed by its own list above:
   * recording, photos, likes and user.
   */
  private val __trailReviews = listOf(
    CompiledField.Builder(
      name = "recording",
      type = Recording.type
    )
    .selections(__recording)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    )
    .build(),
    CompiledField.Builder(
      name = "userId",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "trailId",
      type = GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "body",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "bodyLocale",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "rating",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "ranking",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    )
    .selections(__photos2)
    .build(),
    CompiledField.Builder(
      name = "firebaseReviewId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "likes",
      type = Like.type.notNull().list()
    )
    .selections(__likes)
    .build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user1)
    .build()
  )

  /**
   * Selection for the park itself. createdAt and updatedAt are its only non-null scalars besides
   * id. tags is a scalar list of type [String!], and the last seven entries are object fields,
   * each pointing to the list declared above it.
   */
  private val __parkBySlug = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "establishedDate",
      type = ISO8601DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "parkType",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "location",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "bounds",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "openingHours",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "entryFee",
      type = GraphQLFloat.type
    )
    .build(),
    CompiledField.Builder(
      name = "officialWebsite",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "contactNumber",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "parkStatus",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "mobileCoverage",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "parkingAvailable",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "prettyAddress",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "linkToPdf",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "parkingSpaces",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "parkingPrice",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "freeParking",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "obfuscatedId",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "tags",
      type = GraphQLString.type.notNull().list()
    )
    .build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "mainRegion",
      type = Region.type
    )
    .selections(__mainRegion)
    .build(),
    CompiledField.Builder(
      name = "parkProvider",
      type = ParkProvider.type
    )
    .selections(__parkProvider)
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    )
    .selections(__photos)
    .build(),
    CompiledField.Builder(
      name = "pois",
      type = Poi.type.notNull().list()
    )
    .selections(__pois)
    .build(),
    CompiledField.Builder(
      name = "trails",
      type = Trail.type.notNull().list()
    )
    .selections(__trails)
    .build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = Attachment.type
    )
    .selections(__staticMapImage1)
    .build(),
    CompiledField.Builder(
      name = "trailReviews",
      type = Review.type.notNull().list()
    )
    .selections(__trailReviews)
    .build()
  )

  /**
   * The only public entry point is the single root field parkBySlug, typed Park!, so a null park
   * violates the field's declared type. Its slug argument is bound to CompiledVariable("slug")
   * rather than a literal, so the value comes from the operation's variables when the selections
   * are used. The cache key of the field therefore depends on the slug: running with slug a and
   * with slug b records two separate parkBySlug entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "parkBySlug",
      type = Park.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "slug",
        value = CompiledVariable("slug")
      )
      .build()
    ))
    .selections(__parkBySlug)
    .build()
  )
}
