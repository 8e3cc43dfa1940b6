/*
 * Converts the JSON response of the user-update mutation into UpdateUserAiWarningMutation objects
 * and back. Data requires one updateUser object, which obj() hands to the UpdateUser adapter. That
 * adapter reads a required id and an untyped, nullable acceptedAiWarningAt. Reading accepts keys
 * in any order, while writing emits them in list order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateUserAiWarningMutation

// @formatter:off
object UpdateUserAiWarningMutation_ResponseAdapter {
  object Data : Adapter<UpdateUserAiWarningMutation.Data> {
    /**
     * The single entry means selectName returns 0 only for "updateUser"; any other result ends the
     * read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserAiWarningMutation.Data {
        var updateUser: UpdateUserAiWarningMutation.UpdateUser? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateUser = UpdateUser.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // updateUser is required. A response without that key throws NullPointerException at
        // updateUser!!.
        return UpdateUserAiWarningMutation.Data(
           updateUser = updateUser!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserAiWarningMutation.Data,
    ) {
      writer.name("updateUser")
      UpdateUser.obj().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  object UpdateUser : Adapter<UpdateUserAiWarningMutation.UpdateUser> {
    /**
     * The index of each name selects its when branch in fromJson: 0 fills id and 1 fills
     * acceptedAiWarningAt.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "acceptedAiWarningAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserAiWarningMutation.UpdateUser {
        var id: String? = null
        var acceptedAiWarningAt: Any? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // acceptedAiWarningAt passes through NullableAnyAdapter, so it holds the raw JSON
                // value, or null when the JSON has null there.
                1 -> acceptedAiWarningAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id is required. A missing key throws at id!!, while a missing acceptedAiWarningAt simply
        // stays null.
        return UpdateUserAiWarningMutation.UpdateUser(
           id = id!!, 
           acceptedAiWarningAt = acceptedAiWarningAt
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserAiWarningMutation.UpdateUser,
    ) {
      // id is written first and acceptedAiWarningAt second, with null written as JSON null.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("acceptedAiWarningAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.acceptedAiWarningAt)
    }
  }
}
