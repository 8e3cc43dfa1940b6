/*
 * Converts the JSON data of a trail bounding-polygon query response to and from
 * GetTrailBoundingPolygonQuery.Data and its nested Trail. Data looks for the "trail" name and
 * hands that value to Trail through obj(), which consumes the nested object's braces around
 * Trail.fromJson; writing runs the same path in reverse. Each fromJson holds fields in local
 * variables while selectName reports which name comes next, so keys may arrive in any order, and
 * builds the model only after the loop ends.
 */
@file:Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "UnusedImport",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "DEPRECATION"
)

package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetTrailBoundingPolygonQuery

object GetTrailBoundingPolygonQuery_ResponseAdapter {
  object Data : Adapter<GetTrailBoundingPolygonQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("trail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailBoundingPolygonQuery.Data {
      var trail: GetTrailBoundingPolygonQuery.Trail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is not wrapped in nullable(), so trail is treated as required; if the name never
          // appears, trail stays null and the trail!! below throws a NullPointerException.
          0 -> trail = Trail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailBoundingPolygonQuery.Data(
        trail = trail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailBoundingPolygonQuery.Data,
    ) {
      writer.name("trail")
      Trail.obj().toJson(writer, customScalarAdapters, value.trail)
    }
  }

  object Trail : Adapter<GetTrailBoundingPolygonQuery.Trail> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "slug", "boundingPolygon",
        "appZipFileCreatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailBoundingPolygonQuery.Trail {
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      var boundingPolygon: String? = null
      var appZipFileCreatedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> boundingPolygon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> appZipFileCreatedAt = NullableAnyAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced with !!. A response object holding just "id" and "name" yields slug,
      // boundingPolygon and appZipFileCreatedAt as null, the same as when those keys carry JSON
      // null.
      return GetTrailBoundingPolygonQuery.Trail(
        id = id!!,
        name = name,
        slug = slug,
        boundingPolygon = boundingPolygon,
        appZipFileCreatedAt = appZipFileCreatedAt
      )
    }

    /**
     * Writes only the name/value pairs; the surrounding braces come from the obj() wrapper in
     * Data.toJson. Null fields are written as explicit JSON null, so a key that was absent on read
     * comes back out present with null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailBoundingPolygonQuery.Trail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("boundingPolygon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boundingPolygon)
      writer.name("appZipFileCreatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.appZipFileCreatedAt)
    }
  }
}
