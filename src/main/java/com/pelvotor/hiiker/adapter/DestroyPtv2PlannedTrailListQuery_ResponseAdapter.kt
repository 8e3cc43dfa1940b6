/*
 * Converts the JSON result of the operation that destroys a list of Ptv2 planned trails into
 * DestroyPtv2PlannedTrailListQuery's Data, DestroyPtv2PlannedTrails and Error classes, and writes
 * them back. Data delegates its only field to DestroyPtv2PlannedTrails, which delegates each
 * element of its errors array to Error. obj() wraps each adapter, so object braces are handled
 * around these bodies. Each fromJson fills nullable locals while selectName keeps matching known
 * keys, then builds the object, using !! for the fields that must be present.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailListQuery

object DestroyPtv2PlannedTrailListQuery_ResponseAdapter {
  object Data : Adapter<DestroyPtv2PlannedTrailListQuery.Data> {
    /**
     * selectName answers with an index into this list, which is why the single branch below is 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "destroyPtv2PlannedTrails"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyPtv2PlannedTrailListQuery.Data {
      var _destroyPtv2PlannedTrails: DestroyPtv2PlannedTrailListQuery.DestroyPtv2PlannedTrails? = null
      // The loop stops on the first selectName result that has no branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _destroyPtv2PlannedTrails = DestroyPtv2PlannedTrails.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyPtv2PlannedTrailListQuery.Data(
        destroyPtv2PlannedTrails = _destroyPtv2PlannedTrails!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyPtv2PlannedTrailListQuery.Data) {
      writer.name("destroyPtv2PlannedTrails")
      DestroyPtv2PlannedTrails.obj().toJson(writer, customScalarAdapters, value.destroyPtv2PlannedTrails)
    }
  }

  object DestroyPtv2PlannedTrails : Adapter<DestroyPtv2PlannedTrailListQuery.DestroyPtv2PlannedTrails> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyPtv2PlannedTrailListQuery.DestroyPtv2PlannedTrails {
      var _id: String? = null
      var _errors: List<DestroyPtv2PlannedTrailListQuery.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with NullableStringAdapter, so a JSON null is accepted, and a missing key
          // also leaves it null because no !! follows.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is checked, so an object with no keys at all still parses into one with id
      // and errors both null.
      return DestroyPtv2PlannedTrailListQuery.DestroyPtv2PlannedTrails(
        id = _id,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyPtv2PlannedTrailListQuery.DestroyPtv2PlannedTrails) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Error : Adapter<DestroyPtv2PlannedTrailListQuery.Error> {
    /**
     * __typename comes first, so it is index 0, and fieldName and errors shift to 1 and 2 in the
     * when below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "fieldName",
      "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyPtv2PlannedTrailListQuery.Error {
      var __typename: String? = null
      var _fieldName: String? = null
      var _errors: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required; for example, an Error lacking __typename throws here even
      // if fieldName and errors were read.
      return DestroyPtv2PlannedTrailListQuery.Error(
        __typename = __typename!!,
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    /**
     * Writes __typename as well as the two error fields, so the JSON produced keeps every key
     * fromJson needs to succeed on it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyPtv2PlannedTrailListQuery.Error) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
