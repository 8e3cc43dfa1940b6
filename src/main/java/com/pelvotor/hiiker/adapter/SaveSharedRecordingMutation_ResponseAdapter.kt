/*
 * Maps the JSON response of SaveSharedRecordingMutation to its Kotlin model classes and back, with
 * the same structure as the shared-plan adapter. Data delegates its single
 * copyRecordingToPtv2PlannedTrail field to CopyRecordingToPtv2PlannedTrail, which delegates each
 * element of its errors array to Error. Every fromJson gathers matched fields into locals and
 * builds the model once the name loop ends, and every toJson writes the fields back in
 * RESPONSE_NAMES order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SaveSharedRecordingMutation

object SaveSharedRecordingMutation_ResponseAdapter {
  public object Data : Adapter<SaveSharedRecordingMutation.Data> {
    /**
     * selectName returns the position in this list, so index 0 here must stay paired with the 0
     * branch below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("copyRecordingToPtv2PlannedTrail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSharedRecordingMutation.Data {
      // Left null until the field is read, so the assertion at the end can detect a response
      // without it.
      var _copyRecordingToPtv2PlannedTrail: SaveSharedRecordingMutation.CopyRecordingToPtv2PlannedTrail? = null
      while(true) {
        // Unlisted results fall to else and stop the loop, which is how reading of this object
        // ends.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _copyRecordingToPtv2PlannedTrail =
              CopyRecordingToPtv2PlannedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if copyRecordingToPtv2PlannedTrail was absent or null, so Data never holds a null
      // result.
      return SaveSharedRecordingMutation.Data(
        copyRecordingToPtv2PlannedTrail = _copyRecordingToPtv2PlannedTrail!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSharedRecordingMutation.Data,
    ) {
      // Writes just the name and the nested object; obj() on the nested adapter supplies that
      // object's braces.
      writer.name("copyRecordingToPtv2PlannedTrail")
      CopyRecordingToPtv2PlannedTrail.obj().toJson(writer, customScalarAdapters,
          value.copyRecordingToPtv2PlannedTrail)
    }
  }

  public object CopyRecordingToPtv2PlannedTrail :
      Adapter<SaveSharedRecordingMutation.CopyRecordingToPtv2PlannedTrail> {
    /**
     * Order fixes the branch numbers: id is 0, createdAt is 1, errors is 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSharedRecordingMutation.CopyRecordingToPtv2PlannedTrail {
      var id: String? = null
      // Typed Any because NullableAnyAdapter returns the raw JSON value, for example a string or a
      // number, without parsing it.
      var createdAt: Any? = null
      var errors: List<SaveSharedRecordingMutation.Error>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // All three fields here are optional; whatever is missing or null is passed on as null.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          // The array itself may be null, but each element goes through Error, which requires its
          // own fields.
          2 -> errors =
              Error.obj().list().nullable().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      // No assertions here, unlike Data and Error, so an empty JSON object yields a model whose
      // fields are all null.
      return SaveSharedRecordingMutation.CopyRecordingToPtv2PlannedTrail(
        id = id,
        createdAt = createdAt,
        errors = errors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSharedRecordingMutation.CopyRecordingToPtv2PlannedTrail,
    ) {
      // Null id, createdAt or errors are written as explicit JSON nulls, in the same order that
      // fromJson reads them.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  public object Error : Adapter<SaveSharedRecordingMutation.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSharedRecordingMutation.Error {
      // Both locals start null; only the assertions below turn a missing field into a failure.
      var errors_: List<String>? = null
      var fieldName: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list entry is read with the non-nullable StringAdapter, so a null message inside
          // the array is not accepted.
          0 -> errors_ = StringAdapter.list().fromJson(reader,
              customScalarAdapters)

          1 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // If either errors or fieldName never appeared, the !! throws and the parse of the enclosing
      // response fails with it.
      return SaveSharedRecordingMutation.Error(
        errors = errors_!!,
        fieldName = fieldName!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSharedRecordingMutation.Error,
    ) {
      // The message list is written before fieldName, matching the order of RESPONSE_NAMES.
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }
  }
}
