/*
 * Converts the JSON response of the public recorded trails query into Kotlin model objects and
 * back, using three nested adapters. Data reads the top-level list and passes each element to
 * RecordingsPublic. RecordingsPublic passes each entry of its optional errors list to Error. Every
 * fromJson fills local variables in a loop keyed by the index selectName gives against
 * RESPONSE_NAMES, then builds the model; a required field that never appeared makes its !! throw
 * NullPointerException. Every toJson writes all fields, nulls included, in the same order as
 * RESPONSE_NAMES.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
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

object GetPublicRecordedTrailsQuery_ResponseAdapter {
  object Data : Adapter<com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Data> {
    /**
     * The reader should already be inside the response object; selectName gives the index of the
     * next matched key in RESPONSE_NAMES, and any result without a branch ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Data {
      var _recordingsPublic: List<com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.RecordingsPublic>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads each list element as its own JSON object and list() keeps array order; an
          // empty array gives an empty list.
          0 -> _recordingsPublic = RecordingsPublic.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // recordingsPublic is required: if the key never appeared, the !! throws
      // NullPointerException instead of returning a Data without a list.
      return com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Data(
        recordingsPublic = _recordingsPublic!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Data) {
      writer.name("recordingsPublic")
      RecordingsPublic.obj().list().toJson(writer, customScalarAdapters, value.recordingsPublic)
    }

    /**
     * The position of each name is the branch number used in fromJson, so reordering or inserting
     * names must be matched by the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("recordingsPublic")
  }

  object Error : Adapter<com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Error {
      var _errors: List<String>? = null
      var _fieldName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both keys are required and errors holds plain strings; if a key repeats, the later
          // value overwrites the earlier one.
          0 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If either errors or fieldName is missing, its !! below throws NullPointerException.
      return com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Error(
        errors = _errors!!,
        fieldName = _fieldName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Error) {
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)

      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }

    val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")
  }

  object RecordingsPublic : Adapter<com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.RecordingsPublic> {
    /**
     * Every field except deleted may be absent or null and stays null in the result; deleted must
     * be present or its !! at construction throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.RecordingsPublic {
      var _id: String? = null
      var _updatedAt: Any? = null
      var _createdAt: Any? = null
      var _title: String? = null
      var _clientId: String? = null
      var _thumbnailUrl: String? = null
      var _deleted: Boolean? = null
      var _elapsedSeconds: Int? = null
      var _distanceMeters: Int? = null
      var _elevationGainMeters: Int? = null
      var _errors: List<com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.Error>? = null
      var _obfuscatedSlug: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // updatedAt and createdAt are kept untyped, as whatever value the reader yields; no date
          // parsing happens here.
          1 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // deleted is the only field read with a non-null adapter in this object.
          6 -> _deleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elapsedSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // For the key "distanceMeters", selectName returns 8 because it is the ninth entry of
          // RESPONSE_NAMES, so its value lands in _distanceMeters.
          8 -> _distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // With nullable(), a JSON null here gives a null list, and a present array is read
          // element by element through Error wrapped with obj().
          10 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _obfuscatedSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.RecordingsPublic(
        id = _id,
        updatedAt = _updatedAt,
        createdAt = _createdAt,
        title = _title,
        clientId = _clientId,
        thumbnailUrl = _thumbnailUrl,
        deleted = _deleted!!,
        elapsedSeconds = _elapsedSeconds,
        distanceMeters = _distanceMeters,
        elevationGainMeters = _elevationGainMeters,
        errors = _errors,
        obfuscatedSlug = _obfuscatedSlug
      )
    }

    /**
     * Writes all twelve keys, null ones included, in RESPONSE_NAMES order; this method writes only
     * name and value pairs, not the surrounding braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.pelvotor.hiiker.GetPublicRecordedTrailsQuery.RecordingsPublic) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)

      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)

      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)

      writer.name("deleted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)

      writer.name("elapsedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)

      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)

      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)

      writer.name("errors")
      // A null errors list is written as JSON null rather than left out.
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)

      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }

    /**
     * Twelve names, indexed 0 to 11, one for each when branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "updatedAt", "createdAt", "title", "clientId", "thumbnailUrl", "deleted", "elapsedSeconds", "distanceMeters", "elevationGainMeters", "errors", "obfuscatedSlug")
  }
}
