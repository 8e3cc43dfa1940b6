/*
 * Maps a JSON object whose destroyAllPtv2PlannedTrails key holds an optional id and an optional
 * list of error objects to DestroyAllPtv2PlannedTrailListQuery types, and writes them back. Data
 * reads the top-level key and hands its object to DestroyAllPtv2PlannedTrails. That adapter reads
 * id and passes each list item to Error. Every nested level goes through Adapters.obj, so each
 * inner adapter sees only the names of its own object. Writing follows the same nesting from the
 * top down, and no adapter keeps state between calls.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DestroyAllPtv2PlannedTrailListQuery

public object DestroyAllPtv2PlannedTrailListQuery_ResponseAdapter {
  public object Error : Adapter<DestroyAllPtv2PlannedTrailListQuery.Error> {
    /**
     * Positions in this list match the when branches below: 0 is __typename, 1 is fieldName and 2
     * is errors. Reordering the list without the branches would store values in the wrong
     * variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestroyAllPtv2PlannedTrailListQuery.Error {
      var __typename: String? = null
      var fieldName: String? = null
      var errors: List<String>? = null
      // Because matching is by name, {"fieldName":"f","__typename":"T","errors":["x"]} yields the
      // indexes 1, 0 and 2 and still fills all three variables. The loop ends at the first result
      // that is not a listed index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> errors = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, and a missing one makes its !! throw a
      // NullPointerException. An empty errors array is accepted and gives an empty list.
      return DestroyAllPtv2PlannedTrailListQuery.Error(
        __typename = __typename!!,
        fieldName = fieldName!!,
        errors = errors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DestroyAllPtv2PlannedTrailListQuery.Error
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("fieldName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)

      writer.name("errors")
      Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)
    }
  }

  public object DestroyAllPtv2PlannedTrails :
      Adapter<DestroyAllPtv2PlannedTrailListQuery.DestroyAllPtv2PlannedTrails> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestroyAllPtv2PlannedTrailListQuery.DestroyAllPtv2PlannedTrails {
      var id: String? = null
      var errors: List<DestroyAllPtv2PlannedTrailListQuery.Error>? = null
      // Unlike Error, both keys here are optional. A value that is absent or JSON null stays null,
      // so an object carrying only id, only errors, or neither still decodes.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable wrapper allows null for the list as a whole. Each element, however, goes
          // through Error and so must carry all three of its fields.
          1 -> errors =
              Adapters.nullable(Adapters.list(Adapters.obj(Error))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DestroyAllPtv2PlannedTrailListQuery.DestroyAllPtv2PlannedTrails(
        id = id,
        errors = errors
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DestroyAllPtv2PlannedTrailListQuery.DestroyAllPtv2PlannedTrails
    ) {
      // Both keys are written even when their values are null, always with id first and errors
      // second.
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("errors")
      Adapters.nullable(Adapters.list(Adapters.obj(Error))).toJson(writer, customScalarAdapters,
          value.errors)
    }
  }

  public object Data : Adapter<DestroyAllPtv2PlannedTrailListQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("destroyAllPtv2PlannedTrails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DestroyAllPtv2PlannedTrailListQuery.Data {
      var destroyAllPtv2PlannedTrails:
          DestroyAllPtv2PlannedTrailListQuery.DestroyAllPtv2PlannedTrails? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This fromJson selects names without opening an object itself. Adapters.obj around
          // DestroyAllPtv2PlannedTrails supplies the object boundaries for the nested value.
          0 -> destroyAllPtv2PlannedTrails =
              Adapters.obj(DestroyAllPtv2PlannedTrails).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The single top-level key is required; if it is absent, the !! throws a
      // NullPointerException.
      return DestroyAllPtv2PlannedTrailListQuery.Data(
        destroyAllPtv2PlannedTrails = destroyAllPtv2PlannedTrails!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DestroyAllPtv2PlannedTrailListQuery.Data
    ) {
      writer.name("destroyAllPtv2PlannedTrails")
      Adapters.obj(DestroyAllPtv2PlannedTrails).toJson(writer, customScalarAdapters,
          value.destroyAllPtv2PlannedTrails)
    }
  }
}
