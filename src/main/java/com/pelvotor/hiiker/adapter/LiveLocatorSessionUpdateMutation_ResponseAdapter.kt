/*
 * Converts the JSON response of the live locator session update mutation to and from Kotlin
 * objects. Data handles the single top-level field and passes the nested object to
 * LiveLocatorSessionUpdate, which handles the eight session fields. Both fromJson methods read the
 * fields of an object the caller has already opened, and obj() handles the braces of the nested
 * one.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorSessionUpdateMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "PLUGIN_WARNING", "UNUSED"
)
object LiveLocatorSessionUpdateMutation_ResponseAdapter {
  object Data: Adapter<LiveLocatorSessionUpdateMutation.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so the list must
     * stay in step with the branches of the when in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("liveLocatorSessionUpdate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionUpdateMutation.Data {
      var _liveLocatorSessionUpdate: LiveLocatorSessionUpdateMutation.LiveLocatorSessionUpdate? =
          null
      // Reads names until selectName returns something other than a listed index, which the else
      // branch treats as the end; a field that never appears stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _liveLocatorSessionUpdate =
              LiveLocatorSessionUpdate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The non-null assertion throws a NullPointerException when the response carried no
      // liveLocatorSessionUpdate field.
      return LiveLocatorSessionUpdateMutation.Data(
        liveLocatorSessionUpdate = _liveLocatorSessionUpdate!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveLocatorSessionUpdateMutation.Data,
    ) {
      writer.name("liveLocatorSessionUpdate")
      LiveLocatorSessionUpdate.obj().toJson(writer, customScalarAdapters,
          value.liveLocatorSessionUpdate)
    }
  }

  object LiveLocatorSessionUpdate : Adapter<LiveLocatorSessionUpdateMutation.LiveLocatorSessionUpdate> {
    /**
     * Index order here drives the when below: for example the key "colour" yields 5 and is read by
     * StringAdapter into _colour, whatever its position in the JSON.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "createdAt", "durationMinutes",
        "recordingClientId", "obfuscatedId", "colour", "endTime", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionUpdateMutation.LiveLocatorSessionUpdate {
      var _id: String? = null
      var _createdAt: Any? = null
      var _durationMinutes: Int? = null
      var _recordingClientId: String? = null
      var _obfuscatedId: String? = null
      var _colour: String? = null
      var _endTime: Any? = null
      var _updatedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _durationMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _recordingClientId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _colour = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, createdAt, durationMinutes, colour and updatedAt are asserted non-null and throw here
      // if absent; the three nullable fields pass through as null.
      return LiveLocatorSessionUpdateMutation.LiveLocatorSessionUpdate(
        id = _id!!,
        createdAt = _createdAt!!,
        durationMinutes = _durationMinutes!!,
        recordingClientId = _recordingClientId,
        obfuscatedId = _obfuscatedId,
        colour = _colour!!,
        endTime = _endTime,
        updatedAt = _updatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveLocatorSessionUpdateMutation.LiveLocatorSessionUpdate,
    ) {
      // All eight names are written every time, nullable ones as JSON null rather than omitted, in
      // a fixed order independent of the order they were read.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("durationMinutes")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("recordingClientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recordingClientId)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("colour")
      StringAdapter.toJson(writer, customScalarAdapters, value.colour)
      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
