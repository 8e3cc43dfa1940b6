/*
 * Converts the JSON response of the create-post mutation to and from the CreatePostMutation model
 * types, nesting the Data, CreatePost and Error adapters through obj() so each inner JSON object
 * is opened and closed around its adapter. fromJson loops over selectName, storing each recognised
 * key into a local variable, and then constructs the model, enforcing required fields with !!.
 * toJson writes the same keys in the same order and delegates each value to the matching adapter.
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
import com.pelvotor.hiiker.CreatePostMutation

// @formatter:off
@Suppress("RedundantVisibilityModifier","LocalVariableName","RedundantUnitReturnType","UNUSED_ANONYMOUS_PARAMETER","WRONG_NULLABILITY_FOR_JAVA_OVERRIDE","GrazieInspection","CanBeVal")
object CreatePostMutation_ResponseAdapter {
  object Data : Adapter<CreatePostMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePostMutation.Data {
      var createPost: CreatePostMutation.CreatePost? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // createPost is required and read without nullable(), so only a JSON object is accepted
          // for it.
          0 -> createPost = CreatePost.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response lacking createPost leaves the variable null and !! throws a
      // NullPointerException.
      return CreatePostMutation.Data(
        createPost = createPost!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePostMutation.Data
    ) {
      // Only the key and the nested object are written; the enclosing braces come from the caller.
      writer.name("createPost")
      CreatePost.obj().toJson(writer, customScalarAdapters, value.createPost)
    }

    val RESPONSE_NAMES = listOf<String>(
      "createPost"
    )
  }

  object CreatePost : Adapter<CreatePostMutation.CreatePost> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePostMutation.CreatePost {
      var id: String? = null
      var title: String? = null
      var errors: List<CreatePostMutation.Error>? = null
      while(true) {
        // The numbers 0, 1 and 2 are positions in RESPONSE_NAMES below; changing either side alone
        // breaks the mapping.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null errors value is kept as null, while an array is read element by element through
          // the Error adapter.
          2 -> errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, title and errors may each be null; for example, a response holding only errors builds
      // a CreatePost whose id and title are null.
      return CreatePostMutation.CreatePost(
        id = id,
        title = title,
        errors = errors
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePostMutation.CreatePost
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }

    val RESPONSE_NAMES = listOf<String>(
      "id",
      "title",
      "errors"
    )
  }

  object Error : Adapter<CreatePostMutation.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePostMutation.Error {
      var fieldName: String? = null
      var errors: List<String>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fieldName and errors are required; if either key is missing, !! throws instead of
      // building an incomplete Error.
      return CreatePostMutation.Error(
        fieldName = fieldName!!,
        errors = errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreatePostMutation.Error
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      // The error strings are written back as a JSON array, and an empty list becomes [].
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }

    /**
     * The order here fixes which when branch in fromJson receives each key: fieldName is 0 and
     * errors is 1.
     */
    val RESPONSE_NAMES = listOf<String>(
      "fieldName",
      "errors"
    )
  }
}
// @formatter:on
