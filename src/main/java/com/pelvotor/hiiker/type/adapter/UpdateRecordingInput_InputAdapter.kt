/*
 * Writes an UpdateRecordingInput as the fields of a GraphQL input object; the reverse direction
 * always throws. The single toJson pass emits id first and then each optional field in a fixed
 * order, skipping any whose Optional is Absent. The writer must already be inside an open object,
 * because no begin or end call is made here. Scalar fields go through nullable scalar adapters,
 * the sample series go through list adapters, and review and imagesAttributes are delegated to the
 * adapters of their nested input types.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.UpdateRecordingInput

public object UpdateRecordingInput_InputAdapter : Adapter<UpdateRecordingInput> {
  /**
   * Parsing is never supported for an input type, so the call always throws IllegalStateException
   * and never consumes anything from the reader.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRecordingInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each guarded block writes its key only for Present values. For example, deleted =
   * Present(false) writes "deleted":false, Present(null) writes "deleted":null, and Absent writes
   * nothing, so the server can tell apart setting false, clearing, and leaving as is.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRecordingInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // The only field written without a Present check; the recording to update is always
    // identified.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.deleted is Optional.Present) {
      writer.name("deleted")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.deleted)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }
    if (value.body is Optional.Present) {
      writer.name("body")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.body)
    }
    if (value.lineString is Optional.Present) {
      writer.name("lineString")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.lineString)
    }
    if (value.elapsedSeconds is Optional.Present) {
      writer.name("elapsedSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.elapsedSeconds)
    }
    // The list itself may be null, but AnyAdapter is not a nullable adapter, so each element is
    // written as its raw runtime value.
    if (value.timeStamps is Optional.Present) {
      writer.name("timeStamps")
      AnyAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.timeStamps)
    }
    // These series use the non-null DoubleAdapter inside list(), so a list may be null as a whole
    // while its elements are plain doubles; courseAccuracy, speedAccuracy, verticalAccuracy,
    // horizontalAccuracy, distances, altitudes, speed and course all follow this same pattern.
    if (value.courseAccuracy is Optional.Present) {
      writer.name("courseAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.courseAccuracy)
    }
    if (value.speedAccuracy is Optional.Present) {
      writer.name("speedAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.speedAccuracy)
    }
    if (value.verticalAccuracy is Optional.Present) {
      writer.name("verticalAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.verticalAccuracy)
    }
    if (value.horizontalAccuracy is Optional.Present) {
      writer.name("horizontalAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.horizontalAccuracy)
    }
    if (value.distances is Optional.Present) {
      writer.name("distances")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.distances)
    }
    if (value.altitudes is Optional.Present) {
      writer.name("altitudes")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.altitudes)
    }
    if (value.speed is Optional.Present) {
      writer.name("speed")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.speed)
    }
    if (value.course is Optional.Present) {
      writer.name("course")
      DoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.course)
    }
    if (value.recordingId is Optional.Present) {
      writer.name("recordingId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.recordingId)
    }
    if (value.plannedTrailId is Optional.Present) {
      writer.name("plannedTrailId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.plannedTrailId)
    }
    if (value.trailId is Optional.Present) {
      writer.name("trailId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.trailId)
    }
    // A single nested object rather than a list: obj() adds the braces around the fields that
    // ReviewAttributes_InputAdapter writes, and nullable() allows an explicit JSON null.
    if (value.review is Optional.Present) {
      writer.name("review")
      ReviewAttributes_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters,
          value.review)
    }
    if (value.`public` is Optional.Present) {
      writer.name("public")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.`public`)
    }
    if (value.imagesAttributes is Optional.Present) {
      writer.name("imagesAttributes")
      ImageAttributes_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters,
          value.imagesAttributes)
    }
    // Written via NullableAnyAdapter, so the value is emitted in whatever JSON form its runtime
    // type produces.
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters,
          value.createdAt)
    }
  }
}
