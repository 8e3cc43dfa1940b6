/*
 * Converts the JSON response of the point-create mutation to and from its Kotlin model in two
 * layers. Data handles the single top-level field and passes the nested object to
 * LiveLocatorPointCreate through obj(), and LiveLocatorPointCreate reads or writes only an id
 * string. Each fromJson loops over selectName until no listed name is left, then builds the model.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorPointCreateMutation

object LiveLocatorPointCreateMutation_ResponseAdapter {
  object Data : Adapter<LiveLocatorPointCreateMutation.Data> {
    val RESPONSE_NAMES = listOf("liveLocatorPointCreate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorPointCreateMutation.Data {
      var liveLocatorPointCreate: LiveLocatorPointCreateMutation.LiveLocatorPointCreate? = null
      while (true) {
        // selectName returns the position of the name it read within RESPONSE_NAMES, so 0 means
        // liveLocatorPointCreate and any other result ends the loop. A repeated key simply
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> liveLocatorPointCreate = LiveLocatorPointCreate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The field is non-null in the model, so a response lacking it throws a NullPointerException
      // here instead of yielding an incomplete Data.
      return LiveLocatorPointCreateMutation.Data(
        liveLocatorPointCreate = liveLocatorPointCreate!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorPointCreateMutation.Data) {
      writer.name("liveLocatorPointCreate")
      LiveLocatorPointCreate.obj().toJson(writer, customScalarAdapters, value.liveLocatorPointCreate)
    }
  }

  object LiveLocatorPointCreate : Adapter<LiveLocatorPointCreateMutation.LiveLocatorPointCreate> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorPointCreateMutation.LiveLocatorPointCreate {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LiveLocatorPointCreateMutation.LiveLocatorPointCreate(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorPointCreateMutation.LiveLocatorPointCreate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
