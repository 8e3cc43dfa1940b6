/*
 * Reads and writes the JSON of the trail line string query. Data reads the single trail object.
 * Trail reads id, name, slug and an optional nested lineString. LineString reads its geometry
 * text, owner id and type, and two timestamps kept as untyped values. Each fromJson loops on
 * selectName until no listed key remains, holding fields in local nullables, then builds the data
 * class, where a !! turns any missing required field into a NullPointerException. Each toJson
 * writes the same keys in list order through the matching scalar or nested adapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetTrailLineStringQuery

/**
 * Reads and writes the JSON response of GetTrailLineStringQuery: one trail with its line string.
 */
object GetTrailLineStringQuery_ResponseAdapter {
  object Data : Adapter<GetTrailLineStringQuery.Data> {
    /**
     * selectName returns a position in this list, so the when branches below must follow its
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("trail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailLineStringQuery.Data {
      var trail: GetTrailLineStringQuery.Trail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Trail so that the nested object is opened and closed around
          // Trail.fromJson.
          0 -> trail = Trail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // trail is required, so a response without it fails on the !!.
      return GetTrailLineStringQuery.Data(
        trail = trail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailLineStringQuery.Data,
    ) {
      writer.name("trail")
      Trail.obj().toJson(writer, customScalarAdapters, value.trail)
    }
  }

  object Trail : Adapter<GetTrailLineStringQuery.Trail> {
    /**
     * Reordering or renaming entries here shifts the indices matched in fromJson, so the list and
     * the branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "slug", "lineString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailLineStringQuery.Trail {
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      var lineString: GetTrailLineStringQuery.LineString? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null pass through as null before obj() tries to open an object,
          // so a trail with no line string is still read.
          3 -> lineString = LineString.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced. name, slug and lineString stay null when absent, so {"id":"5"} gives
      // Trail(id="5", name=null, slug=null, lineString=null).
      return GetTrailLineStringQuery.Trail(
        id = id!!,
        name = name,
        slug = slug,
        lineString = lineString
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailLineStringQuery.Trail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("lineString")
      // The nullable wrapper writes JSON null when value.lineString is null, rather than an empty
      // object.
      LineString.obj().nullable().toJson(writer, customScalarAdapters, value.lineString)
    }
  }

  object LineString : Adapter<GetTrailLineStringQuery.LineString> {
    public val RESPONSE_NAMES: List<String> = listOf("geoData", "id", "lineStringableId", "lineStringableType", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailLineStringQuery.LineString {
      var geoData: String? = null
      var id: String? = null
      var lineStringableId: Int? = null
      var lineStringableType: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> geoData = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // lineStringableId is read as a nullable Int, so a JSON null or an absent key leaves it
          // null.
          2 -> lineStringableId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> lineStringableType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps each timestamp as whatever JSON value arrives (string, number, map or
          // list) and does not parse it into a date type.
          4 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, createdAt and updatedAt are required: if any of the three never appears, the matching
      // !! throws, while the other three fields may stay null.
      return GetTrailLineStringQuery.LineString(
        geoData = geoData,
        id = id!!,
        lineStringableId = lineStringableId,
        lineStringableType = lineStringableType,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailLineStringQuery.LineString,
    ) {
      writer.name("geoData")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.geoData)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lineStringableId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lineStringableId)
      writer.name("lineStringableType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineStringableType)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
