/*
 * Converts the JSON result of the planned-trail update mutation into
 * UpdatedPtv2PlannedTrailMutation models, and back again. Data reads updatePtv2PlannedTrail and
 * passes it to UpdatePtv2PlannedTrail, which reads an optional id and an optional list of Error
 * objects. Each Error carries a type name, a field name and its own list of message strings.
 * Readers gather keys in any order through selectName and build the model after the loop, while
 * writers emit every key in list order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdatedPtv2PlannedTrailMutation

object UpdatedPtv2PlannedTrailMutation_ResponseAdapter {
  object Data : Adapter<UpdatedPtv2PlannedTrailMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updatePtv2PlannedTrail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatedPtv2PlannedTrailMutation.Data {
      var _updatePtv2PlannedTrail: UpdatedPtv2PlannedTrailMutation.UpdatePtv2PlannedTrail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updatePtv2PlannedTrail = UpdatePtv2PlannedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without an updatePtv2PlannedTrail key the value is still null and !! throws, so a returned
      // Data always holds a result object.
      return UpdatedPtv2PlannedTrailMutation.Data(
        updatePtv2PlannedTrail = _updatePtv2PlannedTrail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatedPtv2PlannedTrailMutation.Data
    ) {
      writer.name("updatePtv2PlannedTrail")
      UpdatePtv2PlannedTrail.obj().toJson(writer, customScalarAdapters, value.updatePtv2PlannedTrail)
    }
  }

  object UpdatePtv2PlannedTrail : Adapter<UpdatedPtv2PlannedTrailMutation.UpdatePtv2PlannedTrail> {
    val RESPONSE_NAMES: List<String> = listOf("id", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatedPtv2PlannedTrailMutation.UpdatePtv2PlannedTrail {
      var _id: String? = null
      var _errors: List<UpdatedPtv2PlannedTrailMutation.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the ids in Error's sibling models, this id is nullable, so a result carrying
          // only errors and no id still parses.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapters compose from the inside out: obj() reads one Error object, list() reads a
          // JSON array of them, and nullable() accepts null for the whole array, while the
          // elements themselves may not be null.
          1 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields pass through unchecked, so a response with neither key produces an object
      // whose id and errors are both null.
      return UpdatedPtv2PlannedTrailMutation.UpdatePtv2PlannedTrail(
        id = _id,
        errors = _errors
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatedPtv2PlannedTrailMutation.UpdatePtv2PlannedTrail
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("errors")
      // The same composed adapter writes the list back, producing JSON null when errors is null.
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Error : Adapter<UpdatedPtv2PlannedTrailMutation.Error> {
    /**
     * Index 0 is __typename, 1 is fieldName and 2 is the nested errors list; these positions match
     * the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatedPtv2PlannedTrailMutation.Error {
      var __typename: String? = null
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array of non-null strings; the list itself is required by the model.
          2 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, so an Error missing any of them throws here, which aborts
      // reading the enclosing list and the result.
      return UpdatedPtv2PlannedTrailMutation.Error(
        __typename = __typename!!,
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatedPtv2PlannedTrailMutation.Error
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      // Writes the message list as a JSON array after __typename and fieldName.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
