/*
 * Describes, as data only, the GraphQL selection set of a query that fetches one trail through a
 * url variable, in the form the Apollo Kotlin runtime walks alongside a response. Each private
 * list holds the fields selected on one object in the tree. A field that returns an object points
 * to its child list through selections(...), so the tree is built bottom-up from leaf lists such
 * as __avatar, through __trailByUrl, to the public __root. The only state is these immutable
 * lists, built once when the object is first used. Because object properties initialize in
 * declaration order, every child list must stay declared above the list that uses it.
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
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.LinkedBlog
import com.pelvotor.hiiker.type.Path
import com.pelvotor.hiiker.type.Record
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Review
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

/**
 * Singleton whose properties are initialized once, top to bottom. Only __root is public, so
 * callers reach every subtree through it rather than through the private lists.
 */
object GetTrailQuerySelections {
  /**
   * Selections for the trail's richCardImage Attachment: only its nullable url. It has the same
   * shape as __jumboImage below, but it is a separate list because each field position in the tree
   * gets its own list.
   */
  private val __richCardImage = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the url of the main trail's jumboImage. Unlike __jumboImage1 under nearbyTrails, no id is
   * selected here, so code reading this position cannot rely on an Attachment id.
   */
  private val __jumboImage = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields read from each LinkedBlog in the trail's linkedBlogs list. id, createdAt and updatedAt
   * are wrapped with notNull(), giving the schema types ID! and ISO8601DateTime!, while title,
   * url, imageUrl and author stay nullable.
   */
  private val __linkedBlogs = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build()
  )

  /**
   * Leaf list for the avatar of a photo's user (__user), selecting url alone. The review author's
   * avatar uses the wider __avatar1 instead.
   */
  private val __avatar = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * User fields reached through photos, then record, then user: three nullable strings plus the
   * avatar subtree. No id is selected here, unlike __user2 under reviews.
   */
  private val __user = listOf(
    CompiledField.Builder(
      name = "title",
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
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar).build()
  )

  /**
   * The Record behind each photo contributes nothing but its nullable user, so the only route from
   * a trail photo to a user is photos.record.user.
   */
  private val __record = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  /**
   * Fields of each trail-level photo. record is typed Record! through notNull() and carries the
   * only link from the photo to a user. createdAt is nullable here, whereas createdAt on
   * LinkedBlog and Review is non-null.
   */
  private val __photos = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "record",
      type = Record.type.notNull()
    ).selections(__record).build()
  )

  /**
   * Fields for photos attached to a review: id, lgUrl and metadata, with no record or createdAt.
   * The numeric suffix keeps it apart from the trail-level __photos, which selects a different
   * field set.
   */
  private val __photos1 = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metadata",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Smallest User selection, used under review likes: only firebaseUserId. No name or avatar is
   * fetched for users who liked a review.
   */
  private val __user1 = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each Like in a review's likes list: its non-null id and a nullable user read with the __user1
   * selection.
   */
  private val __likes = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user1).build()
  )

  /**
   * Avatar of a review author. Compared with __avatar, which selects url alone, it adds the
   * non-null id and metadata.
   */
  private val __avatar1 = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
   * Review author fields. Of the three User selections this one is the widest, and it is the only
   * one that selects id (ID!) and isPublic (Boolean!).
   */
  private val __user2 = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar1).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Recording linked to a review. Both fields are nullable, including id, which is non-null in
   * most other lists here. The recording field itself is nullable, so a review may have no
   * recording.
   */
  private val __recording = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "obfuscatedSlug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields of each Review. photos and likes use the [X!] shape produced by notNull().list(): the
   * list may be null or empty, but no element may be null. For example, a review with two likes
   * yields a list of two Like objects, each read with __likes. userId and trailId are Int!, while
   * the review's own id is nullable.
   */
  private val __reviews = listOf(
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
      name = "ranking",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bodyLocale",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    ).selections(__photos1).build(),
    CompiledField.Builder(
      name = "firebaseReviewId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "likes",
      type = Like.type.notNull().list()
    ).selections(__likes).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user2).build(),
    CompiledField.Builder(
      name = "recording",
      type = Recording.type
    ).selections(__recording).build()
  )

  /**
   * jumboImage of each nearby trail: id (ID!) and url, one field more than the main trail's
   * __jumboImage.
   */
  private val __jumboImage1 = listOf(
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
   * Summary fields for each entry in nearbyTrails. The type is the same Trail as the root field,
   * but only these ten fields are selected, so a nearby trail carries no photos, reviews, paths or
   * counts.
   */
  private val __nearbyTrails = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage1).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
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
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Static map attachment of each path: a non-null id and a nullable url.
   */
  private val __staticMapImage = listOf(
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
   * Start address of a path, reduced to regionCountry. __endAddress is identical but is kept as a
   * separate list for the endAddress field.
   */
  private val __startAddress = listOf(
    CompiledField.Builder(
      name = "regionCountry",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The same single regionCountry field, selected for the path's endAddress.
   */
  private val __endAddress = listOf(
    CompiledField.Builder(
      name = "regionCountry",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields of each Path of the trail. trailId is Int! and ties the path back to its trail.
   * Distance, elevation gain and duration are Float here, while the trail itself selects
   * trailDistance and durationMinutes as Int, so the two levels carry different numeric types for
   * similar quantities.
   */
  private val __paths = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "decorativeName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "position",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "trailDistanceMeters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = Attachment.type
    ).selections(__staticMapImage).build(),
    CompiledField.Builder(
      name = "startAddress",
      type = Address.type
    ).selections(__startAddress).build(),
    CompiledField.Builder(
      name = "endAddress",
      type = Address.type
    ).selections(__endAddress).build()
  )

  /**
   * Every field selected on the trail returned by trailByUrl. The only non-null scalars are id,
   * countryId, createdAt, updatedAt and completedByCurrentUser. The long run of Count fields are
   * nullable Ints, so the schema allows null for any of them, and a reader must not assume 0.
   * Object fields carry their own lists: richCardImage and jumboImage (Attachment), plus the [X!]
   * lists linkedBlogs, photos, reviews, nearbyTrails and paths.
   */
  private val __trailByUrl = listOf(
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
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "currentDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countryId",
      type = GraphQLInt.type.notNull()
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
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "completedByCurrentUser",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "appZipFileCreatedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfDays",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "richCardImage",
      type = Attachment.type
    ).selections(__richCardImage).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage).build(),
    CompiledField.Builder(
      name = "stagesCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mobileStaticMapImage",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "linkedBlogCount",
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
      name = "linkedBlogs",
      type = LinkedBlog.type.notNull().list()
    ).selections(__linkedBlogs).build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "reviews",
      type = Review.type.notNull().list()
    ).selections(__reviews).build(),
    CompiledField.Builder(
      name = "trailType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "busStopCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "fastfoodCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "healthcareCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "campgroundCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "historyCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "peakCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pharmacyCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "postOfficeCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pubCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "restaurantCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "shelterCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "shopCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "townCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "transportStationCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "viewpointCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "waterCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "warningCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "waypointCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "motelCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bnbCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hostelCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hotelCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "osmcampsiteCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "altsCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "spursCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "caveCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "coffeeCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "evChargingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "gateCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "informationCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "junctionCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "parkingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "picnicCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "playgroundCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "restroomCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "storageCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "swimmingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "wifiCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "wildlifeCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "waterfallCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "nearbyTrails",
      type = Trail.type.notNull().list()
    ).selections(__nearbyTrails).build(),
    CompiledField.Builder(
      name = "paths",
      type = Path.type.notNull().list()
    ).selections(__paths).build()
  )

  /**
   * The single public entry: one root field, trailByUrl. Its url argument is bound to the
   * operation variable named url rather than to a literal, so the value comes from the query's
   * variables at run time. Because the argument belongs to the field, two different url values are
   * distinct fields to a normalized cache. The field is a nullable Trail, so a lookup with no
   * match can yield null, while __trailByUrl describes the shape whenever a trail is present.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailByUrl",
      type = Trail.type
    ).arguments(listOf(
      CompiledArgument.Builder("url", CompiledVariable("url")).build()
    )).selections(__trailByUrl).build()
  )
}
