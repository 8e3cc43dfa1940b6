/*
 * Converts the JSON response of a region-polygon query to and from the Data, Region and Polygon
 * types of GetRegionPolygonQuery, with one adapter object per type. Data reads its single "region"
 * field through Region, and Region reads its optional "polygon" field through Polygon, so parsing
 * goes down that nesting and writing follows the same path. Each fromJson matches incoming keys
 * against its RESPONSE_NAMES, holds the values in local variables and builds the result once the
 * loop stops. Nested objects pass through obj(), which opens and closes the JSON object around the
 * inner adapter.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetRegionPolygonQuery

public object GetRegionPolygonQuery_ResponseAdapter {
  public object Data : Adapter<GetRegionPolygonQuery.Data> {
    /**
     * The position of each name in this list is the branch number used in fromJson, so adding or
     * reordering a name means changing the when branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("region")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRegionPolygonQuery.Data {
      var _region: GetRegionPolygonQuery.Region? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES, and any other
        // result, such as at the end of the object, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _region = Region.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws a NullPointerException if the response had no "region" key, because the local
      // variable starts as null.
      return GetRegionPolygonQuery.Data(
        region = _region!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRegionPolygonQuery.Data,
    ) {
      writer.name("region")
      // Fields are written in RESPONSE_NAMES order, though fromJson accepts them in any order.
      Region.obj().toJson(writer, customScalarAdapters, value.region)
    }
  }

  public object Region : Adapter<GetRegionPolygonQuery.Region> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "boundingBox", "polygon",
        "lonlat", "lonlatCoords")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRegionPolygonQuery.Region {
      var _id: String? = null
      var _name: String? = null
      var _boundingBox: Any? = null
      var _polygon: GetRegionPolygonQuery.Polygon? = null
      var _lonlat: Any? = null
      var _lonlatCoords: List<Double>? = null
      while (true) {
        // A "polygon" key has position 3 in RESPONSE_NAMES, so it takes branch 3; if a key appears
        // twice, the later value overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // boundingBox and lonlat are kept untyped, as whatever JSON value arrives, so callers
          // must check their runtime type.
          2 -> _boundingBox = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _polygon = Polygon.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _lonlat = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null; otherwise every list element must be a number.
          5 -> _lonlatCoords = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required here; every other field stays null when its key is missing.
      return GetRegionPolygonQuery.Region(
        id = _id!!,
        name = _name,
        boundingBox = _boundingBox,
        polygon = _polygon,
        lonlat = _lonlat,
        lonlatCoords = _lonlatCoords
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRegionPolygonQuery.Region,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("boundingBox")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.boundingBox)
      writer.name("polygon")
      // A null polygon is written as an explicit JSON null rather than left out.
      Polygon.obj().nullable().toJson(writer, customScalarAdapters, value.polygon)
      writer.name("lonlat")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("lonlatCoords")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.lonlatCoords)
    }
  }

  public object Polygon : Adapter<GetRegionPolygonQuery.Polygon> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "boundingPolygon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetRegionPolygonQuery.Polygon {
      var _id: String? = null
      var _boundingPolygon: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _boundingPolygon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in Region, a missing "id" throws, while a missing "boundingPolygon" stays null.
      return GetRegionPolygonQuery.Polygon(
        id = _id!!,
        boundingPolygon = _boundingPolygon
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetRegionPolygonQuery.Polygon,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("boundingPolygon")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.boundingPolygon)
    }
  }
}
