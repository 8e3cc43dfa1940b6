/*
 * Maps the JSON result of the connection-removal mutation to
 * MutationRemoveGarminConnectionMutation.Data and back again. Data reads the one top-level key. It
 * passes the nested object to RemoveGarminConnection through obj(), which opens and closes that
 * JSON object around the nested call. Each fromJson collects values into locals and builds its
 * model only after the read loop ends.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.MutationRemoveGarminConnectionMutation

object MutationRemoveGarminConnectionMutation_ResponseAdapter {
  object Data : Adapter<MutationRemoveGarminConnectionMutation.Data> {
    /**
     * The position of each name here is the index that selectName returns, so index 0 selects the
     * first when branch. A new key needs a branch with the same index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("removeGarminConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MutationRemoveGarminConnectionMutation.Data {
      var _removeGarminConnection: MutationRemoveGarminConnectionMutation.RemoveGarminConnection? = null
      // The loop runs until selectName gives a result other than a listed index, and the else
      // branch ends it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeGarminConnection = RemoveGarminConnection.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The model field is non-null, so a response without this key makes !! throw
      // NullPointerException and no Data is built.
      return MutationRemoveGarminConnectionMutation.Data(removeGarminConnection =
          _removeGarminConnection!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MutationRemoveGarminConnectionMutation.Data,
    ) {
      writer.name("removeGarminConnection")
      RemoveGarminConnection.obj().toJson(writer, customScalarAdapters,
          value.removeGarminConnection)
    }
  }

  object RemoveGarminConnection : Adapter<MutationRemoveGarminConnectionMutation.RemoveGarminConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "garminAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MutationRemoveGarminConnectionMutation.RemoveGarminConnection {
      var _id: String? = null
      var _garminAccessToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-null StringAdapter. The token goes through
          // NullableStringAdapter, so it accepts JSON null. For example,
          // {"id":"c7","garminAccessToken":null} gives id "c7" and a null token.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _garminAccessToken = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is checked with !!. A token key that is absent leaves the token null, the same as
      // an explicit null.
      return MutationRemoveGarminConnectionMutation.RemoveGarminConnection(id = _id!!,
          garminAccessToken = _garminAccessToken)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MutationRemoveGarminConnectionMutation.RemoveGarminConnection,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("garminAccessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.garminAccessToken)
    }
  }
}
