/*
 * Converts the unlike mutation's JSON response to UnlikePostMutation values and back, using the
 * same shape as the like response but under the key destroyLike. The shape is a required
 * destroyLike object with a required id, an optional user with optional name fields and avatar,
 * and an optional list of field errors. Reading starts at Data, which hands the destroyLike object
 * to DestroyLike, which in turn hands user and errors to User and Error; writing follows the same
 * chain. No adapter keeps values between calls, because every field read goes into a local
 * variable, so each object can be reused across parses.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UnlikePostMutation

public object UnlikePostMutation_ResponseAdapter {
  public object Data : Adapter<UnlikePostMutation.Data> {
    /**
     * destroyLike is the only key read at the top level; other keys in the data object are not
     * stored in Data.
     */
    public val RESPONSE_NAMES: List<String> = listOf("destroyLike")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnlikePostMutation.Data {
      var _destroyLike: UnlikePostMutation.DestroyLike? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the destroyLike object before DestroyLike.fromJson reads its keys and
          // closes it afterwards, which is why the inner loops never call beginObject themselves.
          0 -> _destroyLike = DestroyLike.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlikePostMutation.Data(
        destroyLike = _destroyLike!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlikePostMutation.Data
    ) {
      writer.name("destroyLike")
      DestroyLike.obj().toJson(writer, customScalarAdapters, value.destroyLike)
    }
  }

  public object DestroyLike : Adapter<UnlikePostMutation.DestroyLike> {
    /**
     * Index 0 maps to id, 1 to user and 2 to errors in the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "user", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnlikePostMutation.DestroyLike {
      var _id: String? = null
      var _user: UnlikePostMutation.User? = null
      var _errors: List<UnlikePostMutation.Error>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id goes through the plain StringAdapter, so it is read as a non-null string, and the
          // !! below still fails if the key never appears.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _errors = Error.obj().list()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For input {"id":"x","user":null,"errors":[{"fieldName":"post","errors":["not found"]}]}
      // the result has id "x", user null and one Error whose fieldName is "post".
      return UnlikePostMutation.DestroyLike(
        id = _id!!,
        user = _user,
        errors = _errors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlikePostMutation.DestroyLike
    ) {
      // Keys are always written in the order id, user, errors, whatever order they were read in.
      // Null user or errors values are written as JSON nulls, so every key is present in the
      // output.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  public object User : Adapter<UnlikePostMutation.User> {
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "displayName", "avatar")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnlikePostMutation.User {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      var _avatar: UnlikePostMutation.Avatar? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each user field tolerates a missing key or a JSON null. For example,
          // {"avatar":{"url":null}} yields null firebaseUserId and displayName and an Avatar whose
          // url is null.
          0 -> _firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = Avatar.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UnlikePostMutation.User(
        firebaseUserId = _firebaseUserId,
        displayName = _displayName,
        avatar = _avatar
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlikePostMutation.User
    ) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  public object Avatar : Adapter<UnlikePostMutation.Avatar> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnlikePostMutation.Avatar {
      var _url: String? = null

      while (true) {
        // The avatar object has a single optional url, so an empty object {} gives Avatar(url =
        // null).
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnlikePostMutation.Avatar(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlikePostMutation.Avatar
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Error : Adapter<UnlikePostMutation.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnlikePostMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // fieldName and errors must both appear in every error entry; a missing one makes !! throw,
      // and the whole UnlikePostMutation.Data read fails with it.
      return UnlikePostMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UnlikePostMutation.Error
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      // The string list is written as a JSON array with one value per entry, so an empty list
      // becomes [].
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
