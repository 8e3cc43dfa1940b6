/*
 * Maps a JSON object of the form {"destroyUser": {"id": ...}} to DeleteUserMutation.Data and back.
 * Data reads the top-level key and passes the nested object, through Adapters.obj, to DestroyUser,
 * which reads the id. toJson writes the same tree in the same order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DeleteUserMutation

public object DeleteUserMutation_ResponseAdapter {
  public object DestroyUser : Adapter<DeleteUserMutation.DestroyUser> {
    /**
     * selectName returns the position of the matched name in this list, so branch 0 below must
     * stay paired with "id".
     */
    public val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUserMutation.DestroyUser {
      var id: String? = null
      // Keys are matched by name rather than position, and a repeated id overwrites the earlier
      // one. For {"id":"42"}, selectName returns 0 and "42" is stored; the next call yields no
      // listed index and the loop breaks.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the id key never appeared, id!! throws a NullPointerException, so the object is never
      // built with a missing id.
      return DeleteUserMutation.DestroyUser(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteUserMutation.DestroyUser
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  public object Data : Adapter<DeleteUserMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("destroyUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteUserMutation.Data {
      var destroyUser: DeleteUserMutation.DestroyUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> destroyUser = Adapters.obj(DestroyUser).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteUserMutation.Data(
        destroyUser = destroyUser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteUserMutation.Data
    ) {
      writer.name("destroyUser")
      Adapters.obj(DestroyUser).toJson(writer, customScalarAdapters, value.destroyUser)
    }
  }
}
