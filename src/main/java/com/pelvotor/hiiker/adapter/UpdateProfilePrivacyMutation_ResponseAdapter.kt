/*
 * Converts the JSON result of UpdateProfilePrivacyMutation to and from its Kotlin model. Data
 * handles the one top-level key and passes the nested object to UpdateUser through obj(), which
 * opens and closes that JSON object around the call. Keys are matched by their index in
 * RESPONSE_NAMES, so input order does not matter, while output follows the list's order. Every
 * field is required, so a missing key makes a !! throw NullPointerException instead of yielding a
 * model.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateProfilePrivacyMutation

public object UpdateProfilePrivacyMutation_ResponseAdapter {
  public object Data : Adapter<UpdateProfilePrivacyMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateUser")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfilePrivacyMutation.Data {
      var _updateUser: UpdateProfilePrivacyMutation.UpdateUser? = null
      while (true) {
        // selectName returns the position of the current key in RESPONSE_NAMES, and any other
        // result leaves the loop, so the 0 branch must stay in step with the list.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateUser = UpdateUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateProfilePrivacyMutation.Data(
        updateUser = _updateUser!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateProfilePrivacyMutation.Data,
    ) {
      writer.name("updateUser")
      UpdateUser.obj().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  public object UpdateUser : Adapter<UpdateProfilePrivacyMutation.UpdateUser> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isPublic")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateProfilePrivacyMutation.UpdateUser {
      // For {"id":"u1","isPublic":true} the loop sets _id to "u1" and then _isPublic to true. A
      // key that appears twice keeps its last value.
      var _id: String? = null
      var _isPublic: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateProfilePrivacyMutation.UpdateUser(
        id = _id!!,
        isPublic = _isPublic!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateProfilePrivacyMutation.UpdateUser,
    ) {
      // Only name/value pairs are written here, because the enclosing object is begun and ended by
      // the obj() wrapper that Data uses.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    }
  }
}
