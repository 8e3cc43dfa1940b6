/*
 * Converts the JSON response of SaveSharedPlanMutation into its Kotlin model classes and back.
 * Reading starts at Data, which hands the nested copyPlannedTrailToPtv2PlannedTrail object to
 * CopyPlannedTrailToPtv2PlannedTrail, which in turn hands each element of its errors list to
 * Error. Each fromJson collects fields into locals while selectName matches a name from
 * RESPONSE_NAMES, then builds the model, and each toJson writes the same fields in a fixed order.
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
import com.pelvotor.hiiker.SaveSharedPlanMutation

object SaveSharedPlanMutation_ResponseAdapter {
  public object Data : Adapter<SaveSharedPlanMutation.Data> {
    /**
     * The index of each name here is the branch number selectName returns in fromJson, so
     * reordering this list means changing the when branches too.
     */
    public val RESPONSE_NAMES: List<String> = listOf("copyPlannedTrailToPtv2PlannedTrail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSharedPlanMutation.Data {
      // Starts null so that a response lacking this field is caught by the non-null assertion
      // below.
      var _copyPlannedTrailToPtv2PlannedTrail: SaveSharedPlanMutation.CopyPlannedTrailToPtv2PlannedTrail? = null
      while(true) {
        // selectName gives the position of the next field name in RESPONSE_NAMES, and any other
        // result ends the loop, so the JSON may list fields in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it reads the whole JSON object for this field.
          0 -> _copyPlannedTrailToPtv2PlannedTrail =
              CopyPlannedTrailToPtv2PlannedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws if the field never appeared or was null, so a built Data always holds a
      // result.
      return SaveSharedPlanMutation.Data(
        copyPlannedTrailToPtv2PlannedTrail = _copyPlannedTrailToPtv2PlannedTrail!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSharedPlanMutation.Data,
    ) {
      // Only the field name and value are written here; this method opens no object braces itself.
      writer.name("copyPlannedTrailToPtv2PlannedTrail")
      CopyPlannedTrailToPtv2PlannedTrail.obj().toJson(writer, customScalarAdapters,
          value.copyPlannedTrailToPtv2PlannedTrail)
    }
  }

  public object CopyPlannedTrailToPtv2PlannedTrail :
      Adapter<SaveSharedPlanMutation.CopyPlannedTrailToPtv2PlannedTrail> {
    /**
     * Indexes 0, 1 and 2 match the three when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSharedPlanMutation.CopyPlannedTrailToPtv2PlannedTrail {
      var id: String? = null
      // Read through NullableAnyAdapter, so createdAt keeps whatever JSON value arrives, such as a
      // string or a number, with no conversion to a date type.
      var createdAt: Any? = null
      var errors: List<SaveSharedPlanMutation.Error>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // None of the three fields is asserted non-null, so a missing id, createdAt or errors
          // simply stays null.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)

          1 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          // Reads a nullable JSON array whose elements are each read as objects by Error; a JSON
          // null gives null rather than an empty list.
          2 -> errors =
              Error.obj().list().nullable().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      return SaveSharedPlanMutation.CopyPlannedTrailToPtv2PlannedTrail(
        id = id,
        createdAt = createdAt,
        errors = errors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSharedPlanMutation.CopyPlannedTrailToPtv2PlannedTrail,
    ) {
      // Fields are written in RESPONSE_NAMES order, and null values are written as JSON null
      // rather than skipped.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  public object Error : Adapter<SaveSharedPlanMutation.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SaveSharedPlanMutation.Error {
      var errors_: List<String>? = null
      var fieldName: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is not nullable, so every entry in this list has to be a string.
          0 -> errors_ = StringAdapter.list().fromJson(reader,
              customScalarAdapters)

          1 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Both fields are required: an error entry missing errors or fieldName throws at the !!
      // here, which fails the parse of the whole response.
      return SaveSharedPlanMutation.Error(
        errors = errors_!!,
        fieldName = fieldName!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SaveSharedPlanMutation.Error,
    ) {
      // Writes the message list and then the field name, the same order in which fromJson lists
      // them.
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }
  }
}
