/*
 * Reads and writes the JSON result of the plans-privacy mutation as UpdatePlansPrivacyMutation
 * models. Data expects one ptv2PlannedTrailsPublic object and passes it to the inner adapter of
 * the same name. That adapter reads an id string and a boolean flag stored under the same key name
 * as the object itself. Both fields are required, so a response missing either one fails while the
 * model is built.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.UpdatePlansPrivacyMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UpdatePlansPrivacyMutation_ResponseAdapter {
  object Ptv2PlannedTrailsPublic : Adapter<UpdatePlansPrivacyMutation.Ptv2PlannedTrailsPublic> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePlansPrivacyMutation.Ptv2PlannedTrailsPublic {
      var id: String? = null
      // The flag is held as a nullable Boolean only while reading. The !! below makes it required,
      // so an absent key throws rather than defaulting to false.
      var ptv2PlannedTrailsPublic: Boolean? = null
      while (true) {
        // "id" selects branch 0 and "ptv2PlannedTrailsPublic" selects branch 1. Keys may come in
        // either order, and a repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> ptv2PlannedTrailsPublic = Adapters.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdatePlansPrivacyMutation.Ptv2PlannedTrailsPublic(
        id = id!!,
        ptv2PlannedTrailsPublic = ptv2PlannedTrailsPublic!!
      )
    }

    val RESPONSE_NAMES = listOf<String>("id", "ptv2PlannedTrailsPublic")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlansPrivacyMutation.Ptv2PlannedTrailsPublic) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("ptv2PlannedTrailsPublic")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.ptv2PlannedTrailsPublic)
    }
  }

  object Data : Adapter<UpdatePlansPrivacyMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePlansPrivacyMutation.Data {
      var ptv2PlannedTrailsPublic: UpdatePlansPrivacyMutation.Ptv2PlannedTrailsPublic? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same key name that carries a boolean inside the inner object names the whole
          // object here. Only RESPONSE_NAMES of the adapter doing the reading decides which
          // meaning applies.
          0 -> ptv2PlannedTrailsPublic = Adapters.obj(Ptv2PlannedTrailsPublic)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePlansPrivacyMutation.Data(
        ptv2PlannedTrailsPublic = ptv2PlannedTrailsPublic!!
      )
    }

    val RESPONSE_NAMES = listOf<String>("ptv2PlannedTrailsPublic")

    /**
     * The object is written without a null check, matching the non-null field that fromJson forces
     * with !!.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePlansPrivacyMutation.Data) {
      writer.name("ptv2PlannedTrailsPublic")
      Adapters.obj(Ptv2PlannedTrailsPublic).toJson(writer, customScalarAdapters,
          value.ptv2PlannedTrailsPublic)
    }
  }
}
