/*
 * Converts the JSON response of the update-review mutation into the UpdateReviewMutation model
 * classes and writes those classes back out as JSON. Data holds the single updateReview field, and
 * each nested object (review, photo, like, user, avatar) has its own adapter. Nested objects are
 * reached by wrapping these adapters with obj(), then list() and nullable() where the field allows
 * it. Each fromJson reads fields by name into local variables until the object ends, then builds
 * the model. It fails on a missing required field. Each toJson writes every field in a fixed
 * order.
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
import com.pelvotor.hiiker.UpdateReviewMutation

object UpdateReviewMutation_ResponseAdapter {
  object Data : Adapter<UpdateReviewMutation.Data> {
    /**
     * Index 0 here must match the branch 0 in fromJson below; the when maps positions in this list
     * to fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateReview")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReviewMutation.Data {
      // Stays null when the key is absent, so a response without updateReview still yields a Data
      // with a null review.
      var updateReview: UpdateReviewMutation.UpdateReview? = null

      while (true) {
        // Any result other than 0 ends the loop, so this is the only exit from the read.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper lets a JSON null through without calling the object adapter.
          0 -> updateReview = UpdateReview.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateReviewMutation.Data(updateReview)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReviewMutation.Data) {
      writer.name("updateReview")
      // Writes JSON null for a null review rather than omitting the key.
      UpdateReview.obj().nullable().toJson(writer, customScalarAdapters, value.updateReview)
    }
  }

  object UpdateReview : Adapter<UpdateReviewMutation.UpdateReview> {
    /**
     * The when in fromJson depends on this order: for example, "likes" sits at position 9 and is
     * handled by branch 9. Inserting or reordering names without renumbering the branches would
     * route values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "userId", "trailId", "body", "rating", "createdAt", "updatedAt", "photos", "firebaseReviewId", "likes", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReviewMutation.UpdateReview {
      // Every field starts as null. Fields that are never seen keep null, and a repeated key
      // simply overwrites the earlier value.
      var id: String? = null
      var userId: Int? = null
      var trailId: Int? = null
      var body: String? = null
      var rating: Int? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var photos: List<UpdateReviewMutation.Photo>? = null
      var firebaseReviewId: String? = null
      var likes: List<UpdateReviewMutation.Like>? = null
      var user: UpdateReviewMutation.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter is the non-null variant, so userId and trailId are required and are checked
          // with !! when the model is built.
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the timestamp as whatever raw JSON value arrives, with no date
          // parsing.
          5 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null as a whole, but each element goes through Photo without
          // nullable(), so individual entries must be objects.
          7 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if that required key was missing from the response:
      // userId, trailId, createdAt and updatedAt.
      return UpdateReviewMutation.UpdateReview(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReviewMutation.UpdateReview) {
      // Keys are written in this fixed order. Reading does not depend on that order because fields
      // are matched by name.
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
      // A null photos list is written as JSON null; otherwise each element is written as a nested
      // object.
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)
      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Photo : Adapter<UpdateReviewMutation.Photo> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReviewMutation.Photo {
      var id: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter makes a photo id mandatory, unlike the review id, which is nullable.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Building the photo throws if id was absent, while url may stay null.
      return UpdateReviewMutation.Photo(
        id = id!!,
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReviewMutation.Photo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Like : Adapter<UpdateReviewMutation.Like> {
    /**
     * Both fields of a like are required and are read with non-null adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "userId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReviewMutation.Like {
      var id: String? = null
      var userId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both !! checks throw if either key was missing, so a like is built only when id and userId
      // are both present.
      return UpdateReviewMutation.Like(
        id = id!!,
        userId = userId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReviewMutation.Like) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
  }

  object User : Adapter<UpdateReviewMutation.User> {
    /**
     * Here id comes last and is the only required user field.
     */
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "avatar", "title", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReviewMutation.User {
      var firebaseUserId: String? = null
      var avatar: UpdateReviewMutation.Avatar? = null
      var title: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The avatar is an optional nested object, so a null avatar skips the Avatar adapter
          // entirely.
          1 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id throws when the user object lacked an id, even if every optional field was
      // read.
      return UpdateReviewMutation.User(
        firebaseUserId = firebaseUserId,
        avatar = avatar,
        title = title,
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReviewMutation.User) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      // Writes JSON null when the user has no avatar.
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Avatar : Adapter<UpdateReviewMutation.Avatar> {
    /**
     * Avatar reads the same two keys as Photo, with a required id and an optional url, but it
     * builds a separate model type.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateReviewMutation.Avatar {
      var id: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with Photo, the build fails only on a missing id.
      return UpdateReviewMutation.Avatar(
        id = id!!,
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateReviewMutation.Avatar) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      // A null url is written as JSON null, so the key is always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
