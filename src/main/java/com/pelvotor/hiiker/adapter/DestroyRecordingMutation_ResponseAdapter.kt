/*
 * Converts the JSON result of a recording-destroy mutation to and from typed objects through three
 * nested adapters. The top adapter passes its one field to the recording adapter, and that adapter
 * passes each entry of its error list to the error adapter. Reading matches each key by its
 * position in a RESPONSE_NAMES list, so keys may arrive in any order; writing emits them in that
 * list's order. None of these adapters opens or closes a JSON object itself: the Adapters.obj
 * wrapper around each nested call does that.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DestroyRecordingMutation

object DestroyRecordingMutation_ResponseAdapter {
  object Data: Adapter<DestroyRecordingMutation.Data> {
    /**
     * selectName returns a key's index in this list, and the when branches below are keyed on
     * those indices.
     */
    val RESPONSE_NAMES: List<String> = listOf("destroyRecording")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyRecordingMutation.Data {
      var _destroyRecording: DestroyRecordingMutation.DestroyRecording? = null
      // A repeated key overwrites the earlier value, and any result that is not a listed index
      // ends the loop.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _destroyRecording = Adapters.obj(DestroyRecording).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // If destroyRecording never appeared, the variable is still null and !! throws
      // NullPointerException instead of returning a half-built Data.
      return DestroyRecordingMutation.Data(
        destroyRecording = _destroyRecording!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyRecordingMutation.Data
    ) {
      writer.name("destroyRecording")
      Adapters.obj(DestroyRecording).toJson(writer, customScalarAdapters, value.destroyRecording)

    }
  }

  object DestroyRecording: Adapter<DestroyRecordingMutation.DestroyRecording> {
    /**
     * The key "destroyed" maps to index 1 and so to branch 1 below; reordering this list without
     * the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "destroyed", "errors")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyRecordingMutation.DestroyRecording {
      var _id: String? = null
      var _destroyed: Boolean? = null
      var _errors: List<DestroyRecordingMutation.Error>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 ->           _destroyed = Adapters.NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          2 ->           _errors = Adapters.nullable(Adapters.list(Adapters.obj(Error))).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // All three fields are nullable, so an object that lacks any of them still builds, with null
      // in that field.
      return DestroyRecordingMutation.DestroyRecording(
        id = _id,
        destroyed = _destroyed,
        errors = _errors
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyRecordingMutation.DestroyRecording
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      // A null destroyed is written as an explicit JSON null, not left out.
      writer.name("destroyed")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.destroyed)

      writer.name("errors")
      Adapters.nullable(Adapters.list(Adapters.obj(Error))).toJson(writer, customScalarAdapters,
          value.errors)

    }
  }

  object Error: Adapter<DestroyRecordingMutation.Error> {
    val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyRecordingMutation.Error {
      var _errors: List<String>? = null
      var _fieldName: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _errors = Adapters.list(Adapters.StringAdapter).fromJson(reader,
              customScalarAdapters)
          1 ->           _fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required here, unlike the parent's, so a missing errors or fieldName key
      // throws NullPointerException.
      return DestroyRecordingMutation.Error(
        errors = _errors!!,
        fieldName = _fieldName!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyRecordingMutation.Error
    ) {
      writer.name("errors")
      Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)

      writer.name("fieldName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

    }
  }
}
