/*
 * Converts the JSON result of the other connection-removal mutation to and from
 * MutationRemoveStravaConnectionMutation.Data, using the same layout as its sibling adapter. Data
 * handles the outer key and passes the nested object, wrapped by obj(), to RemoveStravaConnection.
 * toJson writes only names and values. The obj() wrapper supplies the object braces around the
 * nested adapter's output.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.MutationRemoveStravaConnectionMutation

object MutationRemoveStravaConnectionMutation_ResponseAdapter {
  object Data : Adapter<MutationRemoveStravaConnectionMutation.Data> {
    /**
     * This list holds a single name, so selectName can only return 0 for a recognised key. Any
     * other result drops to else and ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("removeStravaConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MutationRemoveStravaConnectionMutation.Data {
      var _removeStravaConnection: MutationRemoveStravaConnectionMutation.RemoveStravaConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _removeStravaConnection = RemoveStravaConnection.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Building Data requires the nested object. If the key is missing, the local stays null and
      // !! throws.
      return MutationRemoveStravaConnectionMutation.Data(removeStravaConnection =
          _removeStravaConnection!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MutationRemoveStravaConnectionMutation.Data,
    ) {
      // writer.name only emits the key. The value comes from the nested adapter on the next line.
      writer.name("removeStravaConnection")
      RemoveStravaConnection.obj().toJson(writer, customScalarAdapters,
          value.removeStravaConnection)
    }
  }

  object RemoveStravaConnection : Adapter<MutationRemoveStravaConnectionMutation.RemoveStravaConnection> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "stravaAccessToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MutationRemoveStravaConnectionMutation.RemoveStravaConnection {
      var _id: String? = null
      var _stravaAccessToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The branch numbers follow the order of RESPONSE_NAMES: 0 is id and 1 is the token. For
          // example, {"stravaAccessToken":"t","id":"x"} still sets both fields, because each one
          // is matched by name.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stravaAccessToken = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // id must have been read or !! fails, while the token may stay null.
      return MutationRemoveStravaConnectionMutation.RemoveStravaConnection(id = _id!!,
          stravaAccessToken = _stravaAccessToken)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MutationRemoveStravaConnectionMutation.RemoveStravaConnection,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("stravaAccessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.stravaAccessToken)
    }
  }
}
