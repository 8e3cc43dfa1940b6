/*
 * Converts the JSON response of the add-comment mutation to and from the AddCommentMutation model
 * types, with one nested adapter object per JSON object level: Data → CreateComment → User →
 * Avatar, plus the Error list beside User. Each fromJson fills local nullable variables while
 * selectName reports which expected key the reader is on, then builds the model once the loop
 * ends. Each nested level is reached through obj(), which opens and closes the nested JSON object
 * around the inner adapter. toJson mirrors this, writing each key and delegating its value to the
 * same adapter chain in the same order.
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
import com.pelvotor.hiiker.AddCommentMutation

// @formatter:off
@Suppress("RedundantVisibilityModifier","LocalVariableName","RedundantUnitReturnType","UNUSED_ANONYMOUS_PARAMETER","WRONG_NULLABILITY_FOR_JAVA_OVERRIDE","GrazieInspection","CanBeVal")
object AddCommentMutation_ResponseAdapter {
  object Data : Adapter<AddCommentMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCommentMutation.Data {
      var createComment: AddCommentMutation.CreateComment? = null
      while(true) {
        // selectName returns the position of the current key within RESPONSE_NAMES, so each when
        // branch number must match that list's order. Any other result ends the loop, and with it
        // the read of this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          // createComment is a required object, so it is read without nullable(); a JSON null here
          // fails inside the object adapter rather than yielding null.
          0 -> createComment = CreateComment.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response never contained createComment, the variable is still null and !! throws a
      // NullPointerException, so a partial response fails here rather than producing a Data with a
      // missing field.
      return AddCommentMutation.Data(
        createComment = createComment!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddCommentMutation.Data
    ) {
      // No beginObject is written here: the caller, or the obj() wrapper when nested, owns the
      // surrounding braces, and this method only emits the key/value pairs.
      writer.name("createComment")
      CreateComment.obj().toJson(writer, customScalarAdapters, value.createComment)
    }

    /**
     * Reordering this list without renumbering the when branches in fromJson would route values
     * into the wrong variables.
     */
    val RESPONSE_NAMES = listOf<String>(
      "createComment"
    )
  }

  object CreateComment : Adapter<AddCommentMutation.CreateComment> {
    /**
     * Every field is optional here, so a key absent from the response simply leaves its variable
     * null and no !! check is made.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCommentMutation.CreateComment {
      var id: String? = null
      var user: AddCommentMutation.User? = null
      var errors: List<AddCommentMutation.Error>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element goes through Error.obj() without
          // nullable(), so a null entry inside the array is not accepted.
          2 -> errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddCommentMutation.CreateComment(
        id = id,
        user = user,
        errors = errors
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddCommentMutation.CreateComment
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }

    val RESPONSE_NAMES = listOf<String>(
      "id",
      "user",
      "errors"
    )
  }

  object Error : Adapter<AddCommentMutation.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCommentMutation.Error {
      var fieldName: String? = null
      var errors: List<String>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.list() reads a JSON array of non-null strings; an empty array gives an
          // empty list, not null.
          1 -> errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the parent object, both fields are required: a missing fieldName or errors key
      // makes !! throw.
      return AddCommentMutation.Error(
        fieldName = fieldName!!,
        errors = errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddCommentMutation.Error
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }

    val RESPONSE_NAMES = listOf<String>(
      "fieldName",
      "errors"
    )
  }

  object User : Adapter<AddCommentMutation.User> {
    /**
     * All three fields are optional. For example {"displayName":"A"} yields User(firebaseUserId =
     * null, displayName = "A", avatar = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCommentMutation.User {
      var firebaseUserId: String? = null
      var displayName: String? = null
      var avatar: AddCommentMutation.Avatar? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddCommentMutation.User(
        firebaseUserId = firebaseUserId,
        displayName = displayName,
        avatar = avatar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddCommentMutation.User
    ) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("avatar")
      // A null avatar is written as a JSON null through nullable(), keeping the key present in the
      // output.
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }

    val RESPONSE_NAMES = listOf<String>(
      "firebaseUserId",
      "displayName",
      "avatar"
    )
  }

  object Avatar : Adapter<AddCommentMutation.Avatar> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddCommentMutation.Avatar {
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url is the only field read; any other key in the avatar object stops the loop.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddCommentMutation.Avatar(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AddCommentMutation.Avatar
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES = listOf<String>(
      "url"
    )
  }
}
// @formatter:on
