/*
 * Maps the JSON response of the single planned-trail destroy mutation onto
 * DestroyPtv2PlannedTrailMutation's Data, DestroyPtv2PlannedTrail and Error classes, in both
 * directions. The nesting follows the response: Data reads destroyPtv2PlannedTrail through
 * DestroyPtv2PlannedTrail, and that adapter reads each errors element through Error, with obj()
 * handling each object's braces. In every fromJson the fields may arrive in any order. They are
 * held in nullable locals until the loop ends, and only then checked and assembled.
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
import com.pelvotor.hiiker.DestroyPtv2PlannedTrailMutation

object DestroyPtv2PlannedTrailMutation_ResponseAdapter {
  object Data : Adapter<DestroyPtv2PlannedTrailMutation.Data> {
    /**
     * Holds the only key Data reads; its index 0 is the branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "destroyPtv2PlannedTrail"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyPtv2PlannedTrailMutation.Data {
      var _destroyPtv2PlannedTrail: DestroyPtv2PlannedTrailMutation.DestroyPtv2PlannedTrail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _destroyPtv2PlannedTrail = DestroyPtv2PlannedTrail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The mutation result itself is required, so a response lacking destroyPtv2PlannedTrail
      // throws on the !!.
      return DestroyPtv2PlannedTrailMutation.Data(
        destroyPtv2PlannedTrail = _destroyPtv2PlannedTrail!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyPtv2PlannedTrailMutation.Data) {
      writer.name("destroyPtv2PlannedTrail")
      DestroyPtv2PlannedTrail.obj().toJson(writer, customScalarAdapters, value.destroyPtv2PlannedTrail)
    }
  }

  object DestroyPtv2PlannedTrail : Adapter<DestroyPtv2PlannedTrailMutation.DestroyPtv2PlannedTrail> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyPtv2PlannedTrailMutation.DestroyPtv2PlannedTrail {
      var _id: String? = null
      var _errors: List<DestroyPtv2PlannedTrailMutation.Error>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent id is allowed and simply leaves _id null.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets errors be JSON null; a present array becomes a list with one Error per
          // element.
          1 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DestroyPtv2PlannedTrailMutation.DestroyPtv2PlannedTrail(
        id = _id,
        errors = _errors
      )
    }

    /**
     * The nullable adapters let a null id and null errors be written as JSON null instead of being
     * skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyPtv2PlannedTrailMutation.DestroyPtv2PlannedTrail) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Error : Adapter<DestroyPtv2PlannedTrailMutation.Error> {
    /**
     * Key order sets the indices 0, 1 and 2 matched in fromJson, so inserting a name means
     * renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "fieldName",
      "errors"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DestroyPtv2PlannedTrailMutation.Error {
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
      // Each of the three fields must have been read; any one missing throws here.
      return DestroyPtv2PlannedTrailMutation.Error(
        __typename = __typename!!,
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    /**
     * Key order here is free, since fromJson matches by name rather than position.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DestroyPtv2PlannedTrailMutation.Error) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
