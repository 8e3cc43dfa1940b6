/*
 * Converts the JSON response of GetFeaturedReviewsQuery into its Kotlin data classes and writes
 * those classes back to JSON. Data reads the top-level list and hands each element to
 * ReviewsFeatured. ReviewsFeatured passes its nested trail, photos and user to Trail, Photo and
 * User, and Trail and User go one level deeper to JumboImage and Avatar. Every adapter is a
 * stateless singleton following one pattern: it collects fields into local variables while
 * selectName matches names from its RESPONSE_NAMES list, then builds the data class once the loop
 * ends. Nested objects are always reached through obj(), which opens and closes the JSON object
 * around the adapter's own field handling.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetFeaturedReviewsQuery

public object GetFeaturedReviewsQuery_ResponseAdapter {
  /**
   * @link [GetFeaturedReviewsQuery.Data]
   */
  public object Data : Adapter<GetFeaturedReviewsQuery.Data> {
    /**
     * Fields may arrive in any order, and the loop keeps reading until selectName returns an index
     * with no matching case. The only field is required: if reviewsFeatured never appears,
     * _reviewsFeatured stays null and the `!!` below throws NullPointerException instead of
     * producing an empty list.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.Data {
      var _reviewsFeatured: List<GetFeaturedReviewsQuery.ReviewsFeatured>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list wrapper has no nullable(), so both the list and every element in it must be
          // non-null, and each element is parsed by ReviewsFeatured through obj(). If the key
          // appears twice, the later value replaces the earlier one.
          0 -> _reviewsFeatured =
              ReviewsFeatured.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.Data(
        reviewsFeatured = _reviewsFeatured!!
      )
    }

    /**
     * Writes only name/value pairs, and the enclosing braces come from the obj() wrapper that
     * calls it.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.Data
    ) {
      writer.name("reviewsFeatured")
      ReviewsFeatured.obj().list().toJson(writer, customScalarAdapters,
          value.reviewsFeatured)
    }

    /**
     * The case numbers in fromJson are positions in this list, so reviewsFeatured must stay at
     * index 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("reviewsFeatured")
  }

  /**
   * @link [GetFeaturedReviewsQuery.ReviewsFeatured]
   */
  public object ReviewsFeatured : Adapter<GetFeaturedReviewsQuery.ReviewsFeatured> {
    /**
     * All six fields are optional: a missing key or an explicit null leaves the variable null, and
     * the review is still built. For example, an object holding only {"id":"r1","rating":4} yields
     * id r1, rating 4, and null body, trail, photos and user.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.ReviewsFeatured {
      var _id: String? = null
      var _body: String? = null
      var _rating: Int? = null
      var _trail: GetFeaturedReviewsQuery.Trail? = null
      var _photos: List<GetFeaturedReviewsQuery.Photo>? = null
      var _user: GetFeaturedReviewsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          // nullable() wraps list(), so the photos list as a whole may be null. Each element
          // inside a present list must still be a non-null object.
          4 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.ReviewsFeatured(
        id = _id,
        body = _body,
        rating = _rating,
        trail = _trail,
        photos = _photos,
        user = _user
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, and null values are still written
     * under their names instead of being omitted.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.ReviewsFeatured
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.photos)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    /**
     * Cases 0 to 5 in fromJson map to these names in this order. Reordering the list without
     * renumbering the cases would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("id", "body", "rating", "trail", "photos", "user")
  }

  /**
   * @link [GetFeaturedReviewsQuery.Trail]
   */
  public object Trail : Adapter<GetFeaturedReviewsQuery.Trail> {
    /**
     * Unlike the other trail fields, id is read with StringAdapter and is not nullable. A trail
     * without an id fails, because a missing key leaves _id null and the `!!` below throws.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.Trail {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: GetFeaturedReviewsQuery.JumboImage? = null
      var _staticMapImage: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent jumboImage stays null, and a present one is parsed by JumboImage
          // through obj().
          2 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _staticMapImage = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.Trail(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage,
        staticMapImage = _staticMapImage
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.Trail
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters,
          value.jumboImage)
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.staticMapImage)
    }

    /**
     * Positions 0 to 3 match the cases in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "staticMapImage")
  }

  /**
   * @link [GetFeaturedReviewsQuery.JumboImage]
   */
  public object JumboImage : Adapter<GetFeaturedReviewsQuery.JumboImage> {
    /**
     * Reads a single optional url, and any other index from selectName ends the loop. An object
     * without url therefore yields a JumboImage whose url is null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.JumboImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.JumboImage(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.JumboImage
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    public val RESPONSE_NAMES: List<String> = listOf("url")
  }

  /**
   * @link [GetFeaturedReviewsQuery.Photo]
   */
  public object Photo : Adapter<GetFeaturedReviewsQuery.Photo> {
    /**
     * Has the same url-only shape as JumboImage and supplies the element type of the photos list
     * in ReviewsFeatured.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.Photo {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.Photo(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.Photo
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    public val RESPONSE_NAMES: List<String> = listOf("url")
  }

  /**
   * @link [GetFeaturedReviewsQuery.User]
   */
  public object User : Adapter<GetFeaturedReviewsQuery.User> {
    /**
     * isPublic is the only required field of a user. It is read with BooleanAdapter without a
     * nullable wrapper, and a missing key leaves _isPublic null so the `!!` throws. displayName,
     * firebaseUserId and avatar may be absent or null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.User {
      var _displayName: String? = null
      var _firebaseUserId: String? = null
      var _isPublic: Boolean? = null
      var _avatar: GetFeaturedReviewsQuery.Avatar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _firebaseUserId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _avatar = Avatar.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.User(
        displayName = _displayName,
        firebaseUserId = _firebaseUserId,
        isPublic = _isPublic!!,
        avatar = _avatar
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.User
    ) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.displayName)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.firebaseUserId)
      writer.name("isPublic")
      // isPublic is a non-null Boolean, so it is always written as true or false and never as
      // null.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }

    public val RESPONSE_NAMES: List<String> =
        listOf("displayName", "firebaseUserId", "isPublic", "avatar")
  }

  /**
   * @link [GetFeaturedReviewsQuery.Avatar]
   */
  public object Avatar : Adapter<GetFeaturedReviewsQuery.Avatar> {
    /**
     * Avatar shares the url-only pattern. User reaches it only through obj().nullable(), so a null
     * avatar never gets here.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetFeaturedReviewsQuery.Avatar {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetFeaturedReviewsQuery.Avatar(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetFeaturedReviewsQuery.Avatar
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    public val RESPONSE_NAMES: List<String> = listOf("url")
  }
}
