/*
 * Serializes a CreateRecordingInput as the fields of a JSON object for a GraphQL request, and
 * refuses to read one back. toJson checks the input's properties in a fixed order. For each one
 * wrapped in Optional.Present, it writes the key and then the value through an adapter that
 * matches that field's shape; Optional.Absent properties produce no key. Nested review and image
 * values are handed to ReviewAttributes_InputAdapter and ImageAttributes_InputAdapter. Only names
 * and values are written, so the caller must open the enclosing JSON object first and close it
 * afterwards.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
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
import com.pelvotor.hiiker.type.CreateRecordingInput

public object CreateRecordingInput_InputAdapter : Adapter<CreateRecordingInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateRecordingInput {
    // Reading is not supported: every call throws IllegalStateException, so this adapter must
    // never be used to parse response data.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateRecordingInput,
  ) {
    // The Present check separates "leave the field out" from "send null": Absent writes nothing,
    // while Present(null) passes through NullableStringAdapter and writes "clientMutationId":
    // null.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      // StringAdapter has no null handling, so a present title must carry a non-null string; only
      // Absent skips it.
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.title)
    }
    if (value.body is Optional.Present) {
      writer.name("body")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.body)
    }
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // The outer nullable() lets Present(null) write a JSON null for the whole array. Elements go
      // through plain StringAdapter, so each entry must be non-null; Present(listOf("a", "b"))
      // becomes ["a","b"].
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.photos)
    }
    if (value.altitudeData is Optional.Present) {
      writer.name("altitudeData")
      StringAdapter.present().toJson(writer, customScalarAdapters,
          value.altitudeData)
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
    if (value.timeStamps is Optional.Present) {
      writer.name("timeStamps")
      // AnyAdapter writes each timeStamps entry in a JSON form chosen from that element's runtime
      // type, not from a declared scalar.
      AnyAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.timeStamps)
    }
    if (value.courseAccuracy is Optional.Present) {
      writer.name("courseAccuracy")
      // The per-point accuracy, speed, course and elevation arrays all use this chain:
      // Present(null) writes null, and Present(listOf(1.5, 2.0)) writes [1.5,2.0], with every
      // element required to be non-null.
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.courseAccuracy)
    }
    if (value.speedAccuracy is Optional.Present) {
      writer.name("speedAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.speedAccuracy)
    }
    if (value.verticalAccuracy is Optional.Present) {
      writer.name("verticalAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.verticalAccuracy)
    }
    if (value.horizontalAccuracy is Optional.Present) {
      writer.name("horizontalAccuracy")
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.horizontalAccuracy)
    }
    if (value.speed is Optional.Present) {
      writer.name("speed")
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.speed)
    }
    if (value.course is Optional.Present) {
      writer.name("course")
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.course)
    }
    if (value.recordingId is Optional.Present) {
      writer.name("recordingId")
      // Like title and altitudeData, recordingId uses non-nullable StringAdapter, so when present
      // it must hold a non-null string.
      StringAdapter.present().toJson(writer, customScalarAdapters,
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
    if (value.review is Optional.Present) {
      writer.name("review")
      // obj() makes the nested adapter open and close its own JSON object, so review is written as
      // a nested object, or as null for Present(null).
      ReviewAttributes_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.review)
    }
    if (value.elevationData is Optional.Present) {
      writer.name("elevationData")
      DoubleAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.elevationData)
    }
    if (value.clientId is Optional.Present) {
      writer.name("clientId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientId)
    }
    if (value.public is Optional.Present) {
      writer.name("public")
      // The public flag uses non-nullable BooleanAdapter, so a present value must be true or
      // false.
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.public)
    }
    if (value.imagesAttributes is Optional.Present) {
      writer.name("imagesAttributes")
      // There is no nullable() here, so a present imagesAttributes must be a non-null list.
      // ImageAttributes_InputAdapter writes each entry as its own object, so two images produce an
      // array of two objects.
      ImageAttributes_InputAdapter.obj().list().present()
          .toJson(writer, customScalarAdapters, value.imagesAttributes)
    }
    if (value.experiencedIssue is Optional.Present) {
      writer.name("experiencedIssue")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.experiencedIssue)
    }
    if (value.experiencedIssueDescription is Optional.Present) {
      writer.name("experiencedIssueDescription")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.experiencedIssueDescription)
    }
    if (value.gpsIntervalSeconds is Optional.Present) {
      writer.name("gpsIntervalSeconds")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.gpsIntervalSeconds)
    }
    if (value.gpsMinIntervalDouble is Optional.Present) {
      writer.name("gpsMinIntervalDouble")
      // gpsMinIntervalDouble and gpsMinAccuracy are single nullable doubles, unlike the per-point
      // arrays above.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.gpsMinIntervalDouble)
    }
    if (value.gpsService is Optional.Present) {
      writer.name("gpsService")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.gpsService)
    }
    if (value.gpsMinAccuracy is Optional.Present) {
      writer.name("gpsMinAccuracy")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
          value.gpsMinAccuracy)
    }
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      // createdAt is written through AnyAdapter rather than a typed adapter, so whatever
      // value is held here is emitted as-is.
      AnyAdapter.present().toJson(writer, customScalarAdapters,
          value.createdAt)
    }
  }
}
