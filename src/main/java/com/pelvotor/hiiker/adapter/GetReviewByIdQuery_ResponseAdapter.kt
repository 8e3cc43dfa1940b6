/*
 * Converts the JSON response of the review-by-id query into typed GetReviewByIdQuery values and
 * back, with one adapter object per response shape. Data reads the top-level "review" object
 * through Review. Review hands its nested objects and lists to Photo, Like, User1, Trail and
 * Recording. Like hands its "user" to User, Trail hands "jumboImage" to JumboImage, and User1
 * hands "avatar" to Avatar. Each adapter reads the fields of an object that is already open and
 * writes them without braces, so a parent always wraps the child with obj() and, where the field
 * may be absent or null, nullable().
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetReviewByIdQuery

/**
 * Groups the adapters so that each one can reach the others by their short names, such as Avatar
 * or Trail, without qualifying them.
 */
public object GetReviewByIdQuery_ResponseAdapter {
  /**
   * Adapter for GetReviewByIdQuery.User without __typename
   */
  public object User : Adapter<GetReviewByIdQuery.User> {
    /**
     * The position of each name in this list is the number that selectName returns, and fromJson
     * uses that number to pick a branch, so "id" is 0 and "firebaseUserId" is 1.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "firebaseUserId",
    )

    /**
     * Starts with every field set to null, fills the fields as the reader meets matching keys, and
     * then builds the value, so keys can arrive in any order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.User {
      var id: String? = null
      var firebaseUserId: String? = null

      // Any result from selectName other than a listed index ends the loop. If a key appears
      // twice, the later value overwrites the earlier one.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws a NullPointerException when no "id" key was read, so a User with a missing
      // id fails the whole parse rather than coming back partly filled.
      return GetReviewByIdQuery.User(
        id = id!!,
        firebaseUserId = firebaseUserId
      )
    }

    /**
     * Writes only the name and value pairs, with no surrounding braces, because the obj() wrapper
     * used by the caller opens and closes the object. Every field is written, so a null
     * firebaseUserId appears as an explicit JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.User
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.User1 without __typename
   */
  public object User1 : Adapter<GetReviewByIdQuery.User1> {
    /**
     * The when branches in fromJson depend on this order: "isPublic" must stay at index 2 and "id"
     * at index 5, so reordering this list without renumbering the branches would put values into
     * the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "displayName",
      "firebaseUserId",
      "isPublic",
      "avatar",
      "title",
      "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.User1 {
      var displayName: String? = null
      var firebaseUserId: String? = null
      var isPublic: Boolean? = null
      var avatar: GetReviewByIdQuery.Avatar? = null
      var title: String? = null
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter expects a real boolean, which makes isPublic a required field, unlike
          // the nullable strings around it.
          2 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The object's own fields are read by the Avatar adapter. obj() handles the braces and
          // nullable() lets a JSON null come back as a null avatar.
          3 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only isPublic and id are forced here. A missing displayName, firebaseUserId, avatar or
      // title simply stays null.
      return GetReviewByIdQuery.User1(
        displayName = displayName,
        firebaseUserId = firebaseUserId,
        isPublic = isPublic!!,
        avatar = avatar,
        title = title,
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.User1
    ) {
      // Writes the keys in the same order as RESPONSE_NAMES, so a value read by fromJson is
      // written back with matching keys.
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)

      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)

      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Like without __typename
   */
  public object Like : Adapter<GetReviewByIdQuery.Like> {
    /**
     * Describes one like on a review: its own id, the liker's numeric userId, and an optional
     * nested user.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "userId",
      "user",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Like {
      var id: String? = null
      var userId: Int? = null
      var user: GetReviewByIdQuery.User? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          // Uses the smaller User shape, which has only id and firebaseUserId, rather than the
          // User1 shape that Review uses for the review's author.
          2 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and userId are required. A like with no "userId" key throws here, while a missing
      // "user" only leaves user null.
      return GetReviewByIdQuery.Like(
        id = id!!,
        userId = userId!!,
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Like
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("userId")
      // IntAdapter writes userId as a plain JSON number. It cannot be null, which matches the !!
      // check in fromJson.
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Photo without __typename
   */
  public object Photo : Adapter<GetReviewByIdQuery.Photo> {
    /**
     * Photo, JumboImage and Avatar share the same two keys, a required id and a nullable url, but
     * they stay separate because each one builds a different GetReviewByIdQuery class.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "url",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Photo {
      var id: String? = null
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id goes through the non-nullable StringAdapter, and the !! below rejects a photo whose
          // "id" key never arrived.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetReviewByIdQuery.Photo(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Photo
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.JumboImage without __typename
   */
  public object JumboImage : Adapter<GetReviewByIdQuery.JumboImage> {
    /**
     * Reached only through Trail's "jumboImage" field, always wrapped in obj().nullable().
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "url",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.JumboImage {
      var id: String? = null
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetReviewByIdQuery.JumboImage(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.JumboImage
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Avatar without __typename
   */
  public object Avatar : Adapter<GetReviewByIdQuery.Avatar> {
    /**
     * Reached only through User1's "avatar" field. A null avatar is handled by the nullable()
     * wrapper there, so this adapter only ever sees a real object.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "url",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Avatar {
      var id: String? = null
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetReviewByIdQuery.Avatar(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Avatar
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Recording without __typename
   */
  public object Recording : Adapter<GetReviewByIdQuery.Recording> {
    /**
     * Every field of this shape is read with the nullable string adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "obfuscatedId",
      "obfuscatedSlug",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Recording {
      var id: String? = null
      var obfuscatedId: String? = null
      var obfuscatedSlug: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> obfuscatedSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no !! here, so a Recording is built even from an empty object, with all three
      // fields null.
      return GetReviewByIdQuery.Recording(
        id = id,
        obfuscatedId = obfuscatedId,
        obfuscatedSlug = obfuscatedSlug
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Recording
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)

      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Trail without __typename
   */
  public object Trail : Adapter<GetReviewByIdQuery.Trail> {
    /**
     * The trail a review belongs to. Only "id" is required; the name, the three slug fields, the
     * address and the image may each be absent or null.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "slug",
      "countrySlug",
      "regionSlug",
      "shortAddress",
      "jumboImage",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Trail {
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      var countrySlug: String? = null
      var regionSlug: String? = null
      var shortAddress: String? = null
      var jumboImage: GetReviewByIdQuery.JumboImage? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Passes the image object down to JumboImage. A trail without an image keeps jumboImage
          // null instead of failing.
          6 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetReviewByIdQuery.Trail(
        id = id!!,
        name = name,
        slug = slug,
        countrySlug = countrySlug,
        regionSlug = regionSlug,
        shortAddress = shortAddress,
        jumboImage = jumboImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Trail
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)

      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)

      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)

      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Review without __typename
   */
  public object Review : Adapter<GetReviewByIdQuery.Review> {
    /**
     * Twelve keys indexed from 0 to 11. For example, a "likes" key makes selectName return 8,
     * which sends the value to Like.obj().list().nullable(), and "recording" returns 11.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "rating",
      "body",
      "userId",
      "createdAt",
      "bodyLocale",
      "photos",
      "firebaseReviewId",
      "likes",
      "user",
      "trail",
      "recording",
    )

    /**
     * Unlike the other shapes, this one treats "id" as nullable and instead requires "userId" and
     * "createdAt". Those are the only two fields forced with !! in the return below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Review {
      var id: String? = null
      var rating: Int? = null
      var body: String? = null
      var userId: Int? = null
      // Held as Any because AnyAdapter reads whatever JSON value is present, such as a string, a
      // number, a map or a list, without converting it to a date type.
      var createdAt: Any? = null
      var bodyLocale: String? = null
      var photos: List<GetReviewByIdQuery.Photo>? = null
      var firebaseReviewId: String? = null
      var likes: List<GetReviewByIdQuery.Like>? = null
      var user: GetReviewByIdQuery.User1? = null
      var trail: GetReviewByIdQuery.Trail? = null
      var recording: GetReviewByIdQuery.Recording? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A review with no id is accepted, so callers of this shape have to handle a null id,
          // unlike User, Like, Photo and Trail.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> bodyLocale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Adapters are applied from the inside out. obj() reads each element's braces, list()
          // reads the array, and nullable() accepts a null array. Null elements inside a non-null
          // array are not accepted by this chain.
          6 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> user = User1.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> recording = Recording.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With input such as {"userId": 7} this builds a Review with userId 7, but it throws on
      // createdAt!! because no "createdAt" key was read.
      return GetReviewByIdQuery.Review(
        id = id,
        rating = rating,
        body = body,
        userId = userId!!,
        createdAt = createdAt!!,
        bodyLocale = bodyLocale,
        photos = photos,
        firebaseReviewId = firebaseReviewId,
        likes = likes,
        user = user,
        trail = trail,
        recording = recording
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Review
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)

      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)

      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)

      writer.name("createdAt")
      // The stored value is written back in whatever JSON form AnyAdapter produced when it was
      // read.
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("bodyLocale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)

      writer.name("photos")
      // Uses the same wrapper chain as fromJson, so a null photos list is written as a JSON null
      // and an empty list is written as [].
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)

      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)

      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)

      writer.name("user")
      User1.obj().nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)

      writer.name("recording")
      Recording.obj().nullable().toJson(writer, customScalarAdapters, value.recording)
    }
  }

  /**
   * Adapter for GetReviewByIdQuery.Data
   */
  public object Data : Adapter<GetReviewByIdQuery.Data> {
    /**
     * The root of the response, whose single field "review" may be null, for example when no
     * review matches the id.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "review",
    )

    /**
     * Unlike the nested adapters, Data is not wrapped in obj() in this file, so whoever calls it
     * must already have opened the root object on the reader.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetReviewByIdQuery.Data {
      var review: GetReviewByIdQuery.Review? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper lets a JSON null for "review" come back as a Data whose review
          // is null instead of throwing.
          0 -> review = Review.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetReviewByIdQuery.Data(
        review = review
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetReviewByIdQuery.Data
    ) {
      // Writes the review as a nested object, or as null, between braces that the caller opens and
      // closes.
      writer.name("review")
      Review.obj().nullable().toJson(writer, customScalarAdapters, value.review)
    }
  }
}
