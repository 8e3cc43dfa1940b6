/*
 * Turns the JSON response of the like mutation into LikePostMutation values and back, with one
 * adapter object per nested level. Data holds createLike, which holds an optional user and an
 * optional errors list, and the user holds an optional avatar. Each fromJson reads the keys of an
 * object the caller has already opened, stores each value in a local variable by key index, and
 * builds the result once the keys run out. Each toJson writes the same keys in a fixed order and
 * passes nested objects to the sibling adapters through obj(), which opens and closes the JSON
 * object around them.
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
import com.pelvotor.hiiker.LikePostMutation

public object LikePostMutation_ResponseAdapter {
  public object Data : Adapter<LikePostMutation.Data> {
    /**
     * The position of each name here is the index that the when branches below match on, so
     * reordering or inserting a name means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("createLike")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LikePostMutation.Data {
      var _createLike: LikePostMutation.CreateLike? = null

      while (true) {
        // Keys may arrive in any order, and a repeated key overwrites the earlier value; any
        // result outside the listed indexes ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createLike = CreateLike.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // createLike is required: if the response had no createLike key, _createLike stays null and
      // !! throws a NullPointerException instead of returning a partial Data.
      return LikePostMutation.Data(
        createLike = _createLike!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LikePostMutation.Data
    ) {
      writer.name("createLike")
      CreateLike.obj().toJson(writer, customScalarAdapters, value.createLike)
    }
  }

  public object CreateLike : Adapter<LikePostMutation.CreateLike> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "user", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LikePostMutation.CreateLike {
      var _id: String? = null
      var _user: LikePostMutation.User? = null
      var _errors: List<LikePostMutation.Error>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          // nullable() lets an explicit JSON null come back as null, while list() reads each array
          // element through the Error adapter; for example, "errors": null gives null and
          // "errors": [] gives an empty list.
          2 -> _errors = Error.obj().list()
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required here. For input {"id":"p1"} the result has id "p1" with user and
      // errors both null, because absent keys leave their locals at null.
      return LikePostMutation.CreateLike(
        id = _id!!,
        user = _user,
        errors = _errors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LikePostMutation.CreateLike
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  public object User : Adapter<LikePostMutation.User> {
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "displayName", "avatar")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LikePostMutation.User {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      var _avatar: LikePostMutation.Avatar? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // All three user fields are optional, so a missing key and an explicit null both leave
          // the field null, and a User can be built from an empty object.
          0 -> _firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = Avatar.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return LikePostMutation.User(
        firebaseUserId = _firebaseUserId,
        displayName = _displayName,
        avatar = _avatar
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LikePostMutation.User
    ) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)

      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("avatar")
      // Avatar is written through nullable(), so a null avatar is emitted as a JSON null under the
      // key rather than omitted.
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  public object Avatar : Adapter<LikePostMutation.Avatar> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LikePostMutation.Avatar {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LikePostMutation.Avatar(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LikePostMutation.Avatar
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Error : Adapter<LikePostMutation.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LikePostMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the errors list in CreateLike, this list and its elements have no nullable()
          // wrapper, so both are treated as non-null strings.
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both keys are required: an Error object lacking fieldName or errors makes !! throw, and
      // that failure propagates out through the enclosing list and the CreateLike read.
      return LikePostMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LikePostMutation.Error
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
