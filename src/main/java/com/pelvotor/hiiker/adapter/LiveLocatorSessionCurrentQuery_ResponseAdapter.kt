package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.LiveLocatorSessionCurrentQuery

// @generated

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNCHECKED_CAST", "DEPRECATION")
public object LiveLocatorSessionCurrentQuery_ResponseAdapter {
  public object Data : Adapter<LiveLocatorSessionCurrentQuery.Data> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionCurrentQuery.Data {
      var _liveLocatorSessionCurrent: LiveLocatorSessionCurrentQuery.LiveLocatorSessionCurrent? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _liveLocatorSessionCurrent =
              Adapters.nullable(Adapters.obj(LiveLocatorSessionCurrent)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return LiveLocatorSessionCurrentQuery.Data(
          liveLocatorSessionCurrent = _liveLocatorSessionCurrent
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LiveLocatorSessionCurrentQuery.Data
    ) {
      writer.name("liveLocatorSessionCurrent")
      Adapters.nullable(Adapters.obj(LiveLocatorSessionCurrent)).toJson(writer, customScalarAdapters,
          value.liveLocatorSessionCurrent)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "liveLocatorSessionCurrent",
    )
  }

  public object LiveLocatorSessionCurrent :
      Adapter<LiveLocatorSessionCurrentQuery.LiveLocatorSessionCurrent> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionCurrentQuery.LiveLocatorSessionCurrent {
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
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _durationMinutes = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _recordingClientId = Adapters.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _obfuscatedId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _colour = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _endTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _updatedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveLocatorSessionCurrentQuery.LiveLocatorSessionCurrent(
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LiveLocatorSessionCurrentQuery.LiveLocatorSessionCurrent
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("createdAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("durationMinutes")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("recordingClientId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.recordingClientId)
      writer.name("obfuscatedId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("colour")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.colour)
      writer.name("endTime")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)
      writer.name("updatedAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "createdAt",
      "durationMinutes",
      "recordingClientId",
      "obfuscatedId",
      "colour",
      "endTime",
      "updatedAt",
    )
  }
}
