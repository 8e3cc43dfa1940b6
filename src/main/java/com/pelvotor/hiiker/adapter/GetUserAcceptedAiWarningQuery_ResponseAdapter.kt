/*
 * Converts the JSON response of GetUserAcceptedAiWarningQuery into its Kotlin model and back, with
 * one Apollo Adapter per level. Data.fromJson passes the nested "user" object to User through
 * obj(), which opens and closes the JSON object around it. Each fromJson here therefore reads only
 * field names and values. toJson mirrors this, writing fields in a fixed order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetUserAcceptedAiWarningQuery

object GetUserAcceptedAiWarningQuery_ResponseAdapter {

  object Data : Adapter<GetUserAcceptedAiWarningQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAcceptedAiWarningQuery.Data {
      var _user: GetUserAcceptedAiWarningQuery.User? = null
      while (true) {
        // selectName maps the next field name to its position in RESPONSE_NAMES, so fields may
        // arrive in any order. Any result other than 0 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // user is required: if the response never contained it, _user is still null and !! throws a
      // NullPointerException.
      return GetUserAcceptedAiWarningQuery.Data(
        user = _user!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserAcceptedAiWarningQuery.Data) {
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf("user")
  }

  object User : Adapter<GetUserAcceptedAiWarningQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserAcceptedAiWarningQuery.User {
      var _id: kotlin.String? = null
      var _acceptedAiWarningAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // acceptedAiWarningAt is read as an untyped JSON value (null, string, number, map or
          // list), so an explicit null and a missing field both leave it null.
          1 -> _acceptedAiWarningAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserAcceptedAiWarningQuery.User(
        id = _id!!,
        acceptedAiWarningAt = _acceptedAiWarningAt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserAcceptedAiWarningQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("acceptedAiWarningAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.acceptedAiWarningAt)
    }

    /**
     * Order matters here. Index 1 is the acceptedAiWarningAt branch above, so reordering this list
     * without changing the when cases would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "acceptedAiWarningAt")
  }
}
