/*
 * Converts the data object of a PrintMapDataQuery response to and from PrintMapDataQuery.Data.
 * Reading matches field names against RESPONSE_NAMES and collects the single field, and writing
 * emits it under the same key.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.PrintMapDataQuery

object PrintMapDataQuery_ResponseAdapter {
  object Data : Adapter<PrintMapDataQuery.Data> {
    /**
     * selectName returns a position in this list, so entry 0 must line up with the 0 branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "printMapFeatures",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PrintMapDataQuery.Data {
      var printMapFeatures: String? = null
      // The loop keeps reading until selectName reports no further listed name, and a repeated key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> printMapFeatures = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the response lacked printMapFeatures, which
      // enforces the field's non-null type.
      return PrintMapDataQuery.Data(
        printMapFeatures = printMapFeatures!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PrintMapDataQuery.Data,
    ) {
      // Only the field entry is written here, and the enclosing object is left to a wrapper such
      // as Adapters.obj.
      writer.name("printMapFeatures")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.printMapFeatures)
    }
  }
}
