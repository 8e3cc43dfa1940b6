/*
 * Converts the AI system information query's response, whose only field is a required string,
 * between JSON and GetAiSystemInformationQuery.Data.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetAiSystemInformationQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GetAiSystemInformationQuery_ResponseAdapter {

  object Data : Adapter<GetAiSystemInformationQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAiSystemInformationQuery.Data {
      var _aiSystemInformation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing aiSystemInformation key leaves the local null, so the !! in the constructor
          // call throws; a JSON null is rejected by StringAdapter itself.
          0 -> _aiSystemInformation = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAiSystemInformationQuery.Data(
        aiSystemInformation = _aiSystemInformation!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAiSystemInformationQuery.Data) {
      writer.name("aiSystemInformation")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.aiSystemInformation)
    }

    /**
     * Index 0 of this list is the only key fromJson stores; any other selectName result ends the
     * loop.
     */
    val RESPONSE_NAMES = listOf("aiSystemInformation")
  }
}
