/*
 * Converts the JSON data of a trail lookup response to and from GetTrailIDQuery.Data and its
 * nested Trail, which carries an id, three slugs and an untyped appZipFileCreatedAt value. Data
 * reads the required "trail" object and delegates it to Trail through obj(). Trail.fromJson
 * collects its five fields by selectName index before building the model, and toJson writes them
 * back in RESPONSE_NAMES order.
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
import com.pelvotor.hiiker.GetTrailIDQuery

object GetTrailIDQuery_ResponseAdapter {
  object Data : Adapter<GetTrailIDQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("trail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailIDQuery.Data {
      var trail: GetTrailIDQuery.Trail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> trail = Trail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // trail is assigned only by branch 0, so trail!! throws a NullPointerException when the
      // response lacked "trail".
      return GetTrailIDQuery.Data(
        trail = trail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailIDQuery.Data,
    ) {
      writer.name("trail")
      Trail.obj().toJson(writer, customScalarAdapters, value.trail)
    }
  }

  object Trail : Adapter<GetTrailIDQuery.Trail> {
    /**
     * Indices run from "id" at 0 to "appZipFileCreatedAt" at 4. A key such as "name", which is
     * absent from this list, is never assigned to any field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "slug", "countrySlug", "regionSlug",
        "appZipFileCreatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailIDQuery.Trail {
      var id: String? = null
      var slug: String? = null
      var countrySlug: String? = null
      var regionSlug: String? = null
      var appZipFileCreatedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps the value as whatever JSON type arrived (a JSON string stays
          // a String), so the field is typed Any?.
          4 -> appZipFileCreatedAt = NullableAnyAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced with !! and throws if "id" was missing; slug, countrySlug, regionSlug
      // and appZipFileCreatedAt stay null when absent.
      return GetTrailIDQuery.Trail(
        id = id!!,
        slug = slug,
        countrySlug = countrySlug,
        regionSlug = regionSlug,
        appZipFileCreatedAt = appZipFileCreatedAt
      )
    }

    /**
     * Writes pairs only, with the braces supplied by obj() in Data.toJson, and writes null fields
     * as explicit JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailIDQuery.Trail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("appZipFileCreatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.appZipFileCreatedAt)
    }
  }
}
