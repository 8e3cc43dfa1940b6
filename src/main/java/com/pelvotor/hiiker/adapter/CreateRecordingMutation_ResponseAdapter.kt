/*
 * Converts the JSON response of the create-recording mutation to and from CreateRecordingMutation
 * data classes. Each nested object has its own adapter. Data reads the top-level createRecording
 * field through CreateRecording, which hands its errors list to Error and its review to Review.
 * Every fromJson walks the object's keys with selectName against that adapter's RESPONSE_NAMES.
 * Every toJson writes the same keys in the same order, so each list's indices and the when branch
 * numbers must stay aligned.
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
import com.pelvotor.hiiker.CreateRecordingMutation

object CreateRecordingMutation_ResponseAdapter {

  object Data : Adapter<CreateRecordingMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateRecordingMutation.Data {
      // Holds the field until the loop ends and stays null if the key never appears, which makes
      // the !! below throw.
      var _createRecording: CreateRecordingMutation.CreateRecording? = null
      loop@ while (true) {
        // selectName yields the position of the current key in RESPONSE_NAMES, so index 0 is
        // createRecording, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the CreateRecording adapter, which only handles fields, read a whole nested
          // JSON object.
          0 -> _createRecording = CreateRecording.obj().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // createRecording is required, so a response without it fails here with a
      // NullPointerException instead of building a partial Data.
      return CreateRecordingMutation.Data(
        createRecording = _createRecording!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateRecordingMutation.Data
    ) {
      // Only the field name and its value are written here, because the enclosing object is opened
      // and closed by whoever calls this adapter.
      writer.name("createRecording")
      CreateRecording.obj().toJson(writer, customScalarAdapters, value.createRecording)
    }

    /**
     * Key order here defines the indices matched in fromJson.
     */
    val RESPONSE_NAMES = listOf(
      "createRecording"
    )
  }

  object CreateRecording : Adapter<CreateRecordingMutation.CreateRecording> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateRecordingMutation.CreateRecording {
      // All eight fields are nullable, so a key absent from the JSON just leaves its value null.
      var _id: String? = null
      var _errors: List<CreateRecordingMutation.Error>? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _review: CreateRecordingMutation.Review? = null
      var _distanceMeters: Int? = null
      var _elevationGainMeters: Int? = null
      var _elapsedSeconds: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array of error objects, and a JSON null gives a null list rather than an
          // empty one.
          1 -> _errors =
              Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Timestamps are read as untyped values, so the result keeps whatever shape the JSON
          // held and no date parsing happens.
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _review =
              Review.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _elevationGainMeters =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elapsedSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CreateRecordingMutation.CreateRecording(
        id = _id,
        errors = _errors,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        review = _review,
        distanceMeters = _distanceMeters,
        elevationGainMeters = _elevationGainMeters,
        elapsedSeconds = _elapsedSeconds
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateRecordingMutation.CreateRecording
    ) {
      // Every field is written, nulls included, in the same order as RESPONSE_NAMES.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.errors)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("review")
      Review.obj().nullable().toJson(writer, customScalarAdapters, value.review)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("elapsedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
    }

    /**
     * Index i here must match branch i in fromJson; for example, "review" is 4, which reads into
     * _review.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "errors",
      "createdAt",
      "updatedAt",
      "review",
      "distanceMeters",
      "elevationGainMeters",
      "elapsedSeconds"
    )
  }

  object Error : Adapter<CreateRecordingMutation.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateRecordingMutation.Error {
      // Both Error fields are required, so a missing fieldName or errors key throws at the !! in
      // the constructor call below.
      var _fieldName: String? = null
      var _errors: List<String>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CreateRecordingMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateRecordingMutation.Error
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      // Mirrors fromJson by writing the list as a JSON array of strings.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }

    val RESPONSE_NAMES = listOf(
      "fieldName",
      "errors"
    )
  }

  object Review : Adapter<CreateRecordingMutation.Review> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateRecordingMutation.Review {
      var _id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The review's id is the only key this adapter reads.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CreateRecordingMutation.Review(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateRecordingMutation.Review
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES = listOf(
      "id"
    )
  }
}
