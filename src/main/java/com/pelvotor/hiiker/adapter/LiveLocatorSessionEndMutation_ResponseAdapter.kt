package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.LiveLocatorSessionEndMutation

// @generated

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_VARIABLE", "UNCHECKED_CAST", "DEPRECATION")
public object LiveLocatorSessionEndMutation_ResponseAdapter {
  public object Data : Adapter<LiveLocatorSessionEndMutation.Data> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionEndMutation.Data {
      var _liveLocatorSessionEnd: LiveLocatorSessionEndMutation.LiveLocatorSessionEnd? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _liveLocatorSessionEnd =
              Adapters.obj(LiveLocatorSessionEnd).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveLocatorSessionEndMutation.Data(
          liveLocatorSessionEnd = _liveLocatorSessionEnd!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LiveLocatorSessionEndMutation.Data
    ) {
      writer.name("liveLocatorSessionEnd")
      Adapters.obj(LiveLocatorSessionEnd).toJson(writer, customScalarAdapters,
          value.liveLocatorSessionEnd)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "liveLocatorSessionEnd",
    )
  }

  public object LiveLocatorSessionEnd :
      Adapter<LiveLocatorSessionEndMutation.LiveLocatorSessionEnd> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionEndMutation.LiveLocatorSessionEnd {
      var _id: String? = null
      var _createdAt: Any? = null
      var _durationMinutes: Int? = null
      var _recordingClientId: String? = null
      var _obfuscatedId: String? = null
      var _colour: String? = null
      var _endTime: Any? = null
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
          else -> break
        }
      }
      return LiveLocatorSessionEndMutation.LiveLocatorSessionEnd(
          id = _id!!,
          createdAt = _createdAt!!,
          durationMinutes = _durationMinutes!!,
          recordingClientId = _recordingClientId,
          obfuscatedId = _obfuscatedId,
          colour = _colour!!,
          endTime = _endTime
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LiveLocatorSessionEndMutation.LiveLocatorSessionEnd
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
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "createdAt",
      "durationMinutes",
      "recordingClientId",
      "obfuscatedId",
      "colour",
      "endTime",
    )
  }
}
