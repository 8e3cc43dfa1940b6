/*
 * Converts the GetAllPtv2PlannedTrailsQuery JSON response to and from its Kotlin models across
 * three nested levels. Data reads the "ptv2PlannedTrails" array, each element goes through
 * Ptv2PlannedTrail, and that object's optional "errors" array goes through Error. Reading and
 * writing cover the same fields. A name added to a RESPONSE_NAMES list therefore also needs a when
 * branch, a constructor argument and a name/value pair in toJson. None of the adapters keeps state
 * between calls.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery

// Response adapters used by GetAllPtv2PlannedTrailsQuery.
@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "UNUSED_VARIABLE",
  "UNUSED",
  "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE",
  "MISSING_DEPENDENCY_CLASS",
  "MISSING_DEPENDENCY_CLASS_IN_EXPRESSION_TYPE",
  "CANNOT_INFER_PARAMETER_TYPE",
  "REDUNDANT_NULLABLE",
  "RemoveRedundantBackticks",
)
object GetAllPtv2PlannedTrailsQuery_ResponseAdapter {
  object Data : Adapter<GetAllPtv2PlannedTrailsQuery.Data> {
    /**
     * selectName returns the position of the matched name in this one-entry list, so 0 is the only
     * handled index.
     */
    val RESPONSE_NAMES: List<String> = listOf("ptv2PlannedTrails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllPtv2PlannedTrailsQuery.Data {
      var ptv2PlannedTrails: List<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail>? = null
      while (true) {
        // Any index other than 0 ends the loop, so unlisted keys never reach a branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ptv2PlannedTrails =
              Ptv2PlannedTrail.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing array leaves the variable null and the !! throws. An empty JSON array gives an
      // empty list instead.
      return GetAllPtv2PlannedTrailsQuery.Data(
        ptv2PlannedTrails = ptv2PlannedTrails!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllPtv2PlannedTrailsQuery.Data,
    ) {
      writer.name("ptv2PlannedTrails")
      // This method never opens or closes an object itself, so the caller must have the enclosing
      // object open before the name is written.
      Ptv2PlannedTrail.obj().list().toJson(writer, customScalarAdapters,
          value.ptv2PlannedTrails)
    }
  }

  object Ptv2PlannedTrail : Adapter<GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail> {
    /**
     * There are twelve names with indexes 0 to 11. For example, "errors" is 10 and
     * "calculatedDurationMinutes" is 11, matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "createdAt", "updatedAt",
        "clientId", "thumbnailUrl", "distanceMeters", "elevationGainMeters", "plannedToHikeOn",
        "obfuscatedSlug", "errors", "calculatedDurationMinutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail {
      var id: String? = null
      var title: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var clientId: String? = null
      var thumbnailUrl: String? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var plannedToHikeOn: Any? = null
      var obfuscatedSlug: String? = null
      var errors: List<GetAllPtv2PlannedTrailsQuery.Error>? = null
      var calculatedDurationMinutes: Int? = null
      // Every branch uses a nullable adapter, so a JSON null and a missing key both leave the
      // field null. A repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt, updatedAt and plannedToHikeOn go through NullableAnyAdapter. It keeps the
          // raw JSON value untyped instead of converting it to a date.
          2 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> elevationGainMeters = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> plannedToHikeOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> obfuscatedSlug = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // nullable() lets a JSON null for "errors" through as null. Otherwise list() reads an
          // array, and obj() reads each element as an object through Error.
          10 -> errors = Error.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> calculatedDurationMinutes = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No field is required here, so an element with none of the listed keys still builds a trail
      // with every property null.
      return GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail(
        id = id,
        title = title,
        createdAt = createdAt,
        updatedAt = updatedAt,
        clientId = clientId,
        thumbnailUrl = thumbnailUrl,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        plannedToHikeOn = plannedToHikeOn,
        obfuscatedSlug = obfuscatedSlug,
        errors = errors,
        calculatedDurationMinutes = calculatedDurationMinutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail,
    ) {
      // All twelve fields are written in list order. Null values are emitted as explicit JSON
      // nulls rather than skipped.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)

      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)

      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)

      writer.name("plannedToHikeOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.plannedToHikeOn)

      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)

      writer.name("errors")
      // This is the same adapter chain used for reading. A null list is written as JSON null, and
      // a present list as an array of Error objects.
      Error.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.errors)

      writer.name("calculatedDurationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedDurationMinutes)
    }
  }

  object Error : Adapter<GetAllPtv2PlannedTrailsQuery.Error> {
    /**
     * Within one error entry, index 0 is the list of messages and 1 is fieldName.
     */
    val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllPtv2PlannedTrailsQuery.Error {
      var errors: List<String>? = null
      var fieldName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read with the non-null StringAdapter, so the resulting list
          // holds only strings.
          0 -> errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required. An error object missing either one makes its !! throw, and the
      // exception propagates out through the Ptv2PlannedTrail and Data adapters that called this
      // one.
      return GetAllPtv2PlannedTrailsQuery.Error(
        errors = errors!!,
        fieldName = fieldName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetAllPtv2PlannedTrailsQuery.Error,
    ) {
      // The two keys are written in the same order they are listed for reading.
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)

      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }
  }
}
