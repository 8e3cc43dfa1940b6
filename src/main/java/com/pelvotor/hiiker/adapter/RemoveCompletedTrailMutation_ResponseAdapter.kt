/*
 * Converts the JSON response of the completed-trail removal mutation into
 * RemoveCompletedTrailMutation.Data and back. The reader for destroyCompletedTrail passes the
 * nested object to the DestroyCompletedTrail adapter, which reads only its id. Both readers follow
 * the same pattern: fill locals while names match, stop on any other index, then assert that
 * required fields arrived.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.RemoveCompletedTrailMutation

object RemoveCompletedTrailMutation_ResponseAdapter {

  object Data : Adapter<RemoveCompletedTrailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("destroyCompletedTrail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveCompletedTrailMutation.Data {
      var _destroyCompletedTrail: RemoveCompletedTrailMutation.DestroyCompletedTrail? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The _obj wrapper handles the enclosing JSON object, so DestroyCompletedTrail only
          // reads the fields inside it, and the cast narrows the result to the model type.
          0 -> _destroyCompletedTrail = Adapters._obj(RemoveCompletedTrailMutation_ResponseAdapter.DestroyCompletedTrail, false).fromJson(reader, customScalarAdapters) as RemoveCompletedTrailMutation.DestroyCompletedTrail
          else -> break
        }
      }

      return RemoveCompletedTrailMutation.Data(
        destroyCompletedTrail = _destroyCompletedTrail!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveCompletedTrailMutation.Data) {
      writer.name("destroyCompletedTrail")
      Adapters._obj(RemoveCompletedTrailMutation_ResponseAdapter.DestroyCompletedTrail, false).toJson(writer, customScalarAdapters, value.destroyCompletedTrail)
    }
  }

  object DestroyCompletedTrail : Adapter<RemoveCompletedTrailMutation.DestroyCompletedTrail> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveCompletedTrailMutation.DestroyCompletedTrail {
      var _id: String? = null

      while(true) {
        // Index 0 is id, the only name in the list, so any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is non-null in the model, so a response missing it throws here rather than producing an
      // empty id.
      return RemoveCompletedTrailMutation.DestroyCompletedTrail(
        id = _id!!
      )
    }

    /**
     * Writes only id, mirroring the single field that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveCompletedTrailMutation.DestroyCompletedTrail) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
