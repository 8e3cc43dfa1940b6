/*
 * Maps the JSON response of the add-review mutation to AddReviewMutation.Data and back, with one
 * Apollo adapter per response object. Data reads createReview, CreateReview reads the review's
 * scalars and delegates to Photo, Like and User, and User delegates to Avatar. Each nested object
 * goes through obj(), which opens and closes the JSON object, so each fromJson assumes the reader
 * is already inside its own object. Fields are stored in nullable locals while reading, and the
 * required ones are checked with !! only after the whole object is read.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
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
import com.pelvotor.hiiker.AddReviewMutation

@Suppress(
  names = [
    "NAME_SHADOWING",
    "unused"
  ]
)
object AddReviewMutation_ResponseAdapter {
  object Avatar : Adapter<AddReviewMutation.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReviewMutation.Avatar {
      var id: String? = null
      var url: String? = null

      while (true) {
        // The when branches are keyed by index into RESPONSE_NAMES, so the list and the branches
        // must be reordered together. If "url" came first in the list, branch 0 would store the
        // url in id.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddReviewMutation.Avatar(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddReviewMutation.Avatar,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object CreateReview : Adapter<AddReviewMutation.CreateReview> {
    /**
     * This list order is also the order in which toJson writes the keys, but reading does not
     * depend on key order because every key is matched by name.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "userId", "trailId", "body", "rating",
        "createdAt", "updatedAt", "photos", "firebaseReviewId", "likes", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReviewMutation.CreateReview {
      var id: String? = null
      var userId: Int? = null
      var trailId: Int? = null
      var body: String? = null
      var rating: Int? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var photos: List<AddReviewMutation.Photo>? = null
      var firebaseReviewId: String? = null
      var likes: List<AddReviewMutation.Like>? = null
      var user: AddReviewMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here id is read as nullable and is not forced with !! below, unlike the id of Avatar,
          // Like, Photo and User. A review without an id still parses.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps createdAt and updatedAt as whatever JSON value arrives, for example a
          // string or a number, with no date parsing. The constructor call below only requires
          // that the value is not null.
          5 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Adapters are composed from the inside out: obj() reads one Photo object, list() reads
          // an array of them, and nullable() lets a JSON null become a null list instead of
          // failing.
          7 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // user is nullable as a whole, but if it is present, User.fromJson still requires its
          // id.
          10 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"userId":3,"trailId":7,"createdAt":"a","updatedAt":"b"} gives a review with
      // userId 3, trailId 7, and id, body, rating, photos, likes and user all null. Leaving out
      // userId, trailId, createdAt or updatedAt throws a NullPointerException here.
      return AddReviewMutation.CreateReview(
        id = id,
        userId = userId!!,
        trailId = trailId!!,
        body = body,
        rating = rating,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        photos = photos,
        firebaseReviewId = firebaseReviewId,
        likes = likes,
        user = user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddReviewMutation.CreateReview,
    ) {
      // toJson writes only the name/value pairs, with no beginObject or endObject. The surrounding
      // obj() wrapper or the caller must open and close the object.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("trailId")
      IntAdapter.toJson(writer, customScalarAdapters, value.trailId)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)
      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Data : Adapter<AddReviewMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createReview")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReviewMutation.Data {
      var createReview: AddReviewMutation.CreateReview? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // createReview is the only field that Data expects. Any other selectName result ends the
          // loop, so the object reads as complete once this field has been consumed.
          0 -> createReview = CreateReview.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddReviewMutation.Data(
        createReview = createReview!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddReviewMutation.Data,
    ) {
      writer.name("createReview")
      CreateReview.obj().toJson(writer, customScalarAdapters, value.createReview)
    }
  }

  object Like : Adapter<AddReviewMutation.Like> {
    val RESPONSE_NAMES: List<String> = listOf("id", "userId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReviewMutation.Like {
      var id: String? = null
      var userId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields of a Like are required. The !! checks below throw if either one is missing
          // from the object.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddReviewMutation.Like(
        id = id!!,
        userId = userId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddReviewMutation.Like,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }

  object Photo : Adapter<AddReviewMutation.Photo> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReviewMutation.Photo {
      var id: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddReviewMutation.Photo(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddReviewMutation.Photo,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object User : Adapter<AddReviewMutation.User> {
    /**
     * Here id is the last entry, so it is branch 3. Its position in the list only affects the
     * branch index, not which keys are accepted.
     */
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "avatar", "title", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddReviewMutation.User {
      var firebaseUserId: String? = null
      var avatar: AddReviewMutation.Avatar? = null
      var title: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Avatar is optional as a whole. When it is present, Avatar.fromJson requires its id but
          // accepts a null or missing url.
          1 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddReviewMutation.User(
        firebaseUserId = firebaseUserId,
        avatar = avatar,
        title = title,
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddReviewMutation.User,
    ) {
      // Keys are written in RESPONSE_NAMES order, and nullable fields are written explicitly as
      // JSON null rather than being left out.
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
