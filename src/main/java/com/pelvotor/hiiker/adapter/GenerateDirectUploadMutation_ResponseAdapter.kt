/*
 * Converts the direct-upload mutation's JSON response to and from its model. Data reads the one
 * required top-level field and passes that object to GenerateDirectUpload, which collects
 * uploadUrl, headers and signedId. Both fromJson methods match keys by their index in
 * RESPONSE_NAMES and build the model once the object's keys run out. Both toJson methods write the
 * same keys back in list order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GenerateDirectUploadMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GenerateDirectUploadMutation_ResponseAdapter {

  object Data : Adapter<GenerateDirectUploadMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateDirectUploadMutation.Data {
      var _generateDirectUpload: GenerateDirectUploadMutation.GenerateDirectUpload? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _generateDirectUpload = Adapters.obj(GenerateDirectUpload).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GenerateDirectUploadMutation.Data(
        generateDirectUpload = _generateDirectUpload!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateDirectUploadMutation.Data) {
      writer.name("generateDirectUpload")
      Adapters.obj(GenerateDirectUpload).toJson(writer, customScalarAdapters, value.generateDirectUpload)
    }

    val RESPONSE_NAMES = listOf("generateDirectUpload")
  }

  /**
   * All three fields are required, so a response missing any of them throws at the matching !!
   * when the model is built.
   */
  object GenerateDirectUpload : Adapter<GenerateDirectUploadMutation.GenerateDirectUpload> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateDirectUploadMutation.GenerateDirectUpload {
      var _uploadUrl: String? = null
      var _headers: Any? = null
      var _signedId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _uploadUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // headers keeps its JSON value exactly as read, untyped, so code using it must check its
          // runtime type, such as Map or List, itself.
          1 -> _headers = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _signedId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GenerateDirectUploadMutation.GenerateDirectUpload(
        uploadUrl = _uploadUrl!!,
        headers = _headers!!,
        signedId = _signedId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateDirectUploadMutation.GenerateDirectUpload) {
      writer.name("uploadUrl")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.uploadUrl)
      writer.name("headers")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.headers)
      writer.name("signedId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.signedId)
    }

    /**
     * Indices 0, 1 and 2 of this list select the uploadUrl, headers and signedId branches in
     * fromJson, so reordering the list means reordering those branches.
     */
    val RESPONSE_NAMES = listOf("uploadUrl", "headers", "signedId")
  }
}
