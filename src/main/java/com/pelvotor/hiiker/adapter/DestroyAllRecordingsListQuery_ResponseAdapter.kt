/*
 * Decodes and encodes a JSON object whose recordingsDestroyAll key holds an optional id and an
 * optional list of errors, using DestroyAllRecordingsListQuery types. Control runs from Data,
 * which finds that key, into RecordingsDestroyAll for id and errors, and from there into Error for
 * each list item. toJson emits the same tree from the top down. Each nested level is wrapped by
 * Adapters.obj, so the inner adapters only select names inside their own object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DestroyAllRecordingsListQuery

public object DestroyAllRecordingsListQuery_ResponseAdapter {
  public object Error : Adapter<DestroyAllRecordingsListQuery.Error> {
    /**
     * selectName reports where the matched name sits in this list, so each entry's index must
     * equal its branch in the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestroyAllRecordingsListQuery.Error {
      var __typename: String? = null
      var fieldName: String? = null
      var errors: List<String>? = null
      // Names can come in any order. For {"errors":["e"],"fieldName":"f","__typename":"T"}, the
      // branches run 2, 1, then 0. Reading stops once selectName returns anything outside 0..2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> errors = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename, fieldName or errors makes the matching !! throw a
      // NullPointerException, so a partial Error is never built.
      return DestroyAllRecordingsListQuery.Error(
        __typename = __typename!!,
        fieldName = fieldName!!,
        errors = errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DestroyAllRecordingsListQuery.Error
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("fieldName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)
    }
  }

  public object RecordingsDestroyAll :
      Adapter<DestroyAllRecordingsListQuery.RecordingsDestroyAll> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestroyAllRecordingsListQuery.RecordingsDestroyAll {
      var id: String? = null
      var errors: List<DestroyAllRecordingsListQuery.Error>? = null
      // Both values start as null and stay null when their keys are absent or hold JSON null. The
      // result may therefore carry an id, an errors list, both, or neither.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null list is allowed, but every element that is present is decoded by Error, which
          // requires all three of its fields.
          1 -> errors =
              Adapters.nullable(Adapters.list(Adapters.obj(Error))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DestroyAllRecordingsListQuery.RecordingsDestroyAll(
        id = id,
        errors = errors
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DestroyAllRecordingsListQuery.RecordingsDestroyAll
    ) {
      // Keys are emitted in the fixed order id, then errors, and each is written even when its
      // value is null.
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("errors")
      Adapters.nullable(Adapters.list(Adapters.obj(Error))).toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  public object Data : Adapter<DestroyAllRecordingsListQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingsDestroyAll")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestroyAllRecordingsListQuery.Data {
      var recordingsDestroyAll: DestroyAllRecordingsListQuery.RecordingsDestroyAll? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj wrapper supplies the object boundaries, since RecordingsDestroyAll.fromJson
          // only selects names and never opens an object itself.
          0 -> recordingsDestroyAll =
              Adapters.obj(RecordingsDestroyAll).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The top-level key is mandatory; without it the !! throws a NullPointerException and no
      // Data is returned.
      return DestroyAllRecordingsListQuery.Data(
        recordingsDestroyAll = recordingsDestroyAll!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DestroyAllRecordingsListQuery.Data
    ) {
      writer.name("recordingsDestroyAll")
      Adapters.obj(RecordingsDestroyAll).toJson(writer, customScalarAdapters,
          value.recordingsDestroyAll)
    }
  }
}
