/*
 * Reads and writes the JSON result of UpdateRecordingMutation. Data reads the "updateRecording"
 * object and passes it to UpdateRecording, which in turn passes its nested "errors" items and
 * "review" object to Error and Review. Each nested adapter is wrapped in obj() so that it reads
 * and writes inside its own JSON object. Most recording fields may be null or absent. The
 * top-level key and both fields of each Error are required, and a missing one makes a !! throw.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateRecordingMutation

public object UpdateRecordingMutation_ResponseAdapter {
  public object Data : Adapter<UpdateRecordingMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateRecording")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRecordingMutation.Data {
      var _updateRecording: UpdateRecordingMutation.UpdateRecording? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The result must have this key, because the !! below throws if the loop ends without
          // setting _updateRecording.
          0 -> _updateRecording = UpdateRecording.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateRecordingMutation.Data(
        updateRecording = _updateRecording!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateRecordingMutation.Data,
    ) {
      writer.name("updateRecording")
      UpdateRecording.obj().toJson(writer, customScalarAdapters, value.updateRecording)
    }
  }

  public object UpdateRecording : Adapter<UpdateRecordingMutation.UpdateRecording> {
    /**
     * The when branches in fromJson pick fields by position in this list, so reordering or
     * inserting a name also requires renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "errors",
      "createdAt",
      "updatedAt",
      "review",
      "lineString",
      "timeStamps"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRecordingMutation.UpdateRecording {
      var _id: String? = null
      var _title: String? = null
      var _errors: List<UpdateRecordingMutation.Error>? = null
      // Timestamps go through NullableAnyAdapter, so the model holds whatever untyped value the
      // reader gives (string, number, map or list) with no date conversion.
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _review: UpdateRecordingMutation.Review? = null
      var _lineString: String? = null
      var _timeStamps: List<Any>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps list(), so a JSON null gives a null list, while each element of a
          // present list must be a non-null object that Error reads inside its own obj() scope.
          2 -> _errors = Error.obj().list().nullable()
              .fromJson(reader, customScalarAdapters)

          3 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _review = Review.obj().nullable().fromJson(reader,
              customScalarAdapters)

          6 -> _lineString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for the whole list is accepted, but AnyAdapter rejects null elements, so
          // [1, null] would fail.
          7 -> _timeStamps = AnyAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      // Unlike Data, no field here uses !!, so a response that carries only {"id":"r1"} builds a
      // recording with id "r1" and the other seven fields null.
      return UpdateRecordingMutation.UpdateRecording(
        id = _id,
        title = _title,
        errors = _errors,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        review = _review,
        lineString = _lineString,
        timeStamps = _timeStamps
      )
    }

    /**
     * All eight keys are always written in list order, and a null value is written as JSON null
     * rather than left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateRecordingMutation.UpdateRecording,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.errors)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("review")
      Review.obj().nullable().toJson(writer, customScalarAdapters, value.review)
      writer.name("lineString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineString)
      writer.name("timeStamps")
      AnyAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.timeStamps)
    }
  }

  /**
   * Review matches only "id", so any other key inside the review object ends its loop.
   */
  public object Review : Adapter<UpdateRecordingMutation.Review> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRecordingMutation.Review {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateRecordingMutation.Review(
        id = _id
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateRecordingMutation.Review,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Within this object, Error means this nested adapter and not kotlin.Error. Both of its fields
   * are required.
   */
  public object Error : Adapter<UpdateRecordingMutation.Error> {
    public val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRecordingMutation.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // For {"fieldName":"title","errors":["too long"]} this builds Error("title", ["too
          // long"]). A null entry in the list is rejected because StringAdapter is not made
          // nullable.
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateRecordingMutation.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateRecordingMutation.Error,
    ) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
