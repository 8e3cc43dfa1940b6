/*
 * Turns the JSON result of a bulk recording-destroy operation into typed objects and back, using
 * three adapters nested the same way as the response. The top adapter hands recordingsDestroyByIds
 * to the record adapter, which hands each error entry to the error adapter. Each fromJson collects
 * values into nullable locals while selectName walks the keys, then checks required ones when
 * building the result. Each toJson writes names and values in a fixed order and relies on the
 * surrounding Adapters.obj wrapper to open and close the object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DestroyRecordingsListQuery

object DestroyRecordingsListQuery_ResponseAdapter {
  object Data: Adapter<DestroyRecordingsListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("recordingsDestroyByIds")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyRecordingsListQuery.Data {
      // Stays null until its key is read; the branch index must match the position of
      // "recordingsDestroyByIds" in RESPONSE_NAMES.
      var _recordingsDestroyByIds: DestroyRecordingsListQuery.RecordingsDestroyByIds? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _recordingsDestroyByIds =
              Adapters.obj(RecordingsDestroyByIds).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response without recordingsDestroyByIds makes !! throw NullPointerException.
      return DestroyRecordingsListQuery.Data(
        recordingsDestroyByIds = _recordingsDestroyByIds!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyRecordingsListQuery.Data
    ) {
      writer.name("recordingsDestroyByIds")
      Adapters.obj(RecordingsDestroyByIds).toJson(writer, customScalarAdapters,
          value.recordingsDestroyByIds)

    }
  }

  object RecordingsDestroyByIds: Adapter<DestroyRecordingsListQuery.RecordingsDestroyByIds> {
    val RESPONSE_NAMES: List<String> = listOf("id", "errors")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyRecordingsListQuery.RecordingsDestroyByIds {
      var _id: String? = null
      var _errors: List<DestroyRecordingsListQuery.Error>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but each element goes through the non-null object
          // adapter.
          1 ->           _errors = Adapters.nullable(Adapters.list(Adapters.obj(Error))).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // id and errors are both nullable, so an empty object yields an instance with both set to
      // null.
      return DestroyRecordingsListQuery.RecordingsDestroyByIds(
        id = _id,
        errors = _errors
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyRecordingsListQuery.RecordingsDestroyByIds
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("errors")
      Adapters.nullable(Adapters.list(Adapters.obj(Error))).toJson(writer, customScalarAdapters,
          value.errors)

    }
  }

  object Error: Adapter<DestroyRecordingsListQuery.Error> {
    /**
     * "__typename" is index 0, so branch 0 below fills ___typename.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "fieldName", "errors")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyRecordingsListQuery.Error {
      var ___typename: String? = null
      var _fieldName: String? = null
      var _errors: List<String>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           ___typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 ->           _fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 ->           _errors = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All three fields are required; for example, an error object holding only fieldName and
      // errors fails at ___typename!!.
      return DestroyRecordingsListQuery.Error(
        __typename = ___typename!!,
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyRecordingsListQuery.Error
    ) {
      // __typename is written first, in list order, even if it was read last.
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("fieldName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)

    }
  }
}
