/*
 * Converts the view-trail mutation's JSON response to and from its generated Kotlin classes, using
 * Apollo's streaming JsonReader and JsonWriter. Data reads the top-level field and hands the
 * nested object to CreateViewedTrail through obj(), which wraps that adapter so its fields are
 * read and written inside their own JSON object. Each fromJson loops on selectName and stops at
 * the first result other than 0.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.ViewTrailMutation

object ViewTrailMutation_ResponseAdapter {
  object Data : Adapter<ViewTrailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "createViewedTrail",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewTrailMutation.Data {
      var createViewedTrail: ViewTrailMutation.CreateViewedTrail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is createViewedTrail, the only entry in RESPONSE_NAMES.
          0 -> createViewedTrail = CreateViewedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws when the response carried no createViewedTrail, so this field is required
      // while the nested id may stay null.
      return ViewTrailMutation.Data(
        createViewedTrail = createViewedTrail!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewTrailMutation.Data) {
      writer.name("createViewedTrail")
      // The name must be written before its value, which obj() writes as a nested object.
      CreateViewedTrail.obj().toJson(writer, customScalarAdapters, value.createViewedTrail)
    }
  }

  object CreateViewedTrail : Adapter<ViewTrailMutation.CreateViewedTrail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewTrailMutation.CreateViewedTrail {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here becomes a Kotlin null id rather than an error.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ViewTrailMutation.CreateViewedTrail(
        id = id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewTrailMutation.CreateViewedTrail) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
