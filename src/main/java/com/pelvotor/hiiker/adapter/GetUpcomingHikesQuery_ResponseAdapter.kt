/*
 * Converts the upcoming-hikes query's JSON response into GetUpcomingHikesQuery models and back.
 * Data reads the required ptv2PlannedTrailsUpcoming array and hands each element to
 * Ptv2PlannedTrailsUpcoming. That adapter reads the element's optional errors array with Error.
 * Every fromJson gathers fields into null locals by the index selectName returns and builds the
 * model after the object ends. Every toJson writes all fields in RESPONSE_NAMES order without
 * opening or closing the object itself.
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
import com.pelvotor.hiiker.GetUpcomingHikesQuery

object GetUpcomingHikesQuery_ResponseAdapter {
  /**
   * Entry point for the data object. It has a single field, and that field must be present.
   */
  object Data : Adapter<GetUpcomingHikesQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUpcomingHikesQuery.Data {
      var _ptv2PlannedTrailsUpcoming: List<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the array and its elements are non-nullable here, so a JSON null in either place
          // fails while reading.
          0 ->
              _ptv2PlannedTrailsUpcoming = Ptv2PlannedTrailsUpcoming.obj().list()
              .fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // If ptv2PlannedTrailsUpcoming never appeared, the local is still null and !! throws, which
      // aborts the read.
      return GetUpcomingHikesQuery.Data(
        ptv2PlannedTrailsUpcoming = _ptv2PlannedTrailsUpcoming!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUpcomingHikesQuery.Data,
    ) {
      writer.name("ptv2PlannedTrailsUpcoming")
      Ptv2PlannedTrailsUpcoming.obj().list()
              .toJson(writer, customScalarAdapters, value.ptv2PlannedTrailsUpcoming)
    }

    val RESPONSE_NAMES: List<String> = listOf("ptv2PlannedTrailsUpcoming")
  }

  /**
   * Reads one planned hike. All eleven fields are optional, so any missing name leaves its
   * property null.
   */
  object Ptv2PlannedTrailsUpcoming : Adapter<GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming {
      var _id: String? = null
      var _title: String? = null
      // createdAt, updatedAt and plannedToHikeOn are read as untyped values with
      // NullableAnyAdapter, so their Kotlin type depends on the JSON that was sent.
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _clientId: String? = null
      var _thumbnailUrl: String? = null
      var _distanceMeters: Int? = null
      var _elevationGainMeters: Int? = null
      var _errors: List<GetUpcomingHikesQuery.Error>? = null
      var _calculatedDurationMinutes: Int? = null
      var _plannedToHikeOn: Any? = null
      // Branch numbers are positions in RESPONSE_NAMES. Example: for
      // {"title":"Ridge","errors":[{"errors":["x"],"fieldName":"f"}]} selectName returns 1, then
      // 8, then a value outside 0..10. The result is a hike with only title set and a one-element
      // errors list.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() applies to the whole list, so errors may be null, but each element inside
          // it must be a non-null object.
          8 ->
              _errors = Error.obj()
              .list().nullable().fromJson(reader, customScalarAdapters)

          9 -> _calculatedDurationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _plannedToHikeOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming(
        id = _id,
        title = _title,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        clientId = _clientId,
        thumbnailUrl = _thumbnailUrl,
        distanceMeters = _distanceMeters,
        elevationGainMeters = _elevationGainMeters,
        errors = _errors,
        calculatedDurationMinutes = _calculatedDurationMinutes,
        plannedToHikeOn = _plannedToHikeOn,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUpcomingHikesQuery.Ptv2PlannedTrailsUpcoming,
    ) {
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
      writer.name("errors")
      // This uses the same obj().list().nullable() chain as fromJson, so a null errors value is
      // written as a JSON null.
      Error.obj()
              .list().nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("calculatedDurationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedDurationMinutes)
      writer.name("plannedToHikeOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.plannedToHikeOn)
    }

    /**
     * Eleven names at indices 0 to 10. The order must stay in step with the when branches in
     * fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
          "title",
      "createdAt",
          "updatedAt",
      "clientId",
          "thumbnailUrl",
      "distanceMeters",
          "elevationGainMeters",
      "errors",
          "calculatedDurationMinutes",
      "plannedToHikeOn",
    )
  }

  /**
   * Reads one error entry. Unlike every field of the hike that contains it, both of its fields are
   * required.
   */
  object Error : Adapter<GetUpcomingHikesQuery.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetUpcomingHikesQuery.Error {
      var _errors: List<String>? = null
      var _fieldName: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter.list() expects an array of non-null strings, so a null array or a null
          // element fails while reading.
          0 ->
              _errors = StringAdapter.list()
              .fromJson(reader, customScalarAdapters)

          1 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If either name is missing from the object, its local stays null and !! throws.
      return GetUpcomingHikesQuery.Error(
        errors = _errors!!,
        fieldName = _fieldName!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUpcomingHikesQuery.Error,
    ) {
      writer.name("errors")
      StringAdapter.list()
              .toJson(writer, customScalarAdapters, value.errors)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }

    val RESPONSE_NAMES: List<String> = listOf("errors", "fieldName")
  }
}
