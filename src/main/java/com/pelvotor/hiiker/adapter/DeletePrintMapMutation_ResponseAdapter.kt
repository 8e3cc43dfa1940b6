/*
 * Reads and writes the JSON response of the print-map deletion mutation. Data takes the single
 * deletePrintMap key and passes its object to DeletePrintMap, which extracts only the id. Both
 * values are required, so fromJson throws a NullPointerException when either key is absent. toJson
 * writes them back inside an object that its caller opens.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DeletePrintMapMutation

object DeletePrintMapMutation_ResponseAdapter {
  object Data : Adapter<DeletePrintMapMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deletePrintMap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePrintMapMutation.Data {
      var _deletePrintMap: DeletePrintMapMutation.DeletePrintMap? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _deletePrintMap = DeletePrintMap.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if no deletePrintMap key was seen before selectName returned an index
      // outside RESPONSE_NAMES.
      return DeletePrintMapMutation.Data(
        deletePrintMap = _deletePrintMap!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePrintMapMutation.Data) {
      writer.name("deletePrintMap")
      DeletePrintMap.obj().toJson(writer, customScalarAdapters, value.deletePrintMap)
    }
  }

  object DeletePrintMap : Adapter<DeletePrintMapMutation.DeletePrintMap> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePrintMapMutation.DeletePrintMap {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The id is read with the non-null StringAdapter, so the response must carry the deleted
          // map's id as a string for fromJson to succeed.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeletePrintMapMutation.DeletePrintMap(
        id = _id!!
      )
    }

    /**
     * value.id is non-null, so this always writes a string under "id", matching what fromJson
     * requires on the way back in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePrintMapMutation.DeletePrintMap) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
