/*
 * Converts the JSON data of a trail query response to and from GetTrailEncodedPolylineQuery.Data
 * and its nested Trail, JumboImage and LineString. Data reads the required "trail" object and
 * delegates to Trail, which in turn passes its "jumboImage" and "lineString" values to the
 * JumboImage and LineString adapters wrapped in obj().nullable(). Each fromJson gathers fields
 * into locals in whatever order selectName reports them and builds the model after its loop. Each
 * toJson writes its pairs in RESPONSE_NAMES order and leaves the object braces to the obj()
 * wrapper around it.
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
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetTrailEncodedPolylineQuery

object GetTrailEncodedPolylineQuery_ResponseAdapter {
  object Data : Adapter<GetTrailEncodedPolylineQuery.Data> {
    /**
     * Only index 0 has a branch in fromJson; any other selectName result ends the read loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("trail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailEncodedPolylineQuery.Data {
      var trail: GetTrailEncodedPolylineQuery.Trail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> trail = Trail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // trail is assigned only by branch 0, so a response without "trail" makes trail!! throw a
      // NullPointerException here.
      return GetTrailEncodedPolylineQuery.Data(
        trail = trail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailEncodedPolylineQuery.Data,
    ) {
      writer.name("trail")
      Trail.obj().toJson(writer, customScalarAdapters, value.trail)
    }
  }

  object Trail : Adapter<GetTrailEncodedPolylineQuery.Trail> {
    /**
     * Fifteen names, where index i selects branch i in fromJson; for example "averageRating" is
     * index 9 and is read with NullableDoubleAdapter into averageRating. Reordering this list
     * without renumbering the branches would route values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "slug", "lonlat", "countrySlug",
        "regionSlug", "trailDistance", "durationString", "shortAddress", "averageRating",
        "numberOfRatings", "totalElevation", "maxElevation", "jumboImage", "lineString")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailEncodedPolylineQuery.Trail {
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      var lonlat: String? = null
      var countrySlug: String? = null
      var regionSlug: String? = null
      // trailDistance and numberOfRatings are read with NullableIntAdapter, while averageRating,
      // totalElevation and maxElevation are read with NullableDoubleAdapter.
      var trailDistance: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var totalElevation: Double? = null
      var maxElevation: Double? = null
      var jumboImage: GetTrailEncodedPolylineQuery.JumboImage? = null
      var lineString: GetTrailEncodedPolylineQuery.LineString? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> lonlat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> maxElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null before obj() is reached; obj() itself
          // expects an object. A non-null value is read by JumboImage.fromJson below.
          13 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> lineString = LineString.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a name appeared twice, its later value has overwritten the earlier one by this point.
      // Only id is required here; each of the other fourteen fields stays null when its key was
      // absent or held null.
      return GetTrailEncodedPolylineQuery.Trail(
        id = id!!,
        name = name,
        slug = slug,
        lonlat = lonlat,
        countrySlug = countrySlug,
        regionSlug = regionSlug,
        trailDistance = trailDistance,
        durationString = durationString,
        shortAddress = shortAddress,
        averageRating = averageRating,
        numberOfRatings = numberOfRatings,
        totalElevation = totalElevation,
        maxElevation = maxElevation,
        jumboImage = jumboImage,
        lineString = lineString
      )
    }

    /**
     * Output order follows RESPONSE_NAMES, not the order the keys were read in, and null fields
     * are written as explicit JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailEncodedPolylineQuery.Trail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("lonlat")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("maxElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
      writer.name("jumboImage")
      // For a null jumboImage, nullable() writes JSON null; otherwise obj() opens and closes an
      // object around JumboImage.toJson. lineString below follows the same pattern.
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("lineString")
      LineString.obj().nullable().toJson(writer, customScalarAdapters, value.lineString)
    }
  }

  object LineString : Adapter<GetTrailEncodedPolylineQuery.LineString> {
    /**
     * Here "id" is second, unlike JumboImage and Trail, so branch 0 is encodedPolyline and branch
     * 1 is id.
     */
    public val RESPONSE_NAMES: List<String> = listOf("encodedPolyline", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailEncodedPolylineQuery.LineString {
      var encodedPolyline: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> encodedPolyline = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required (read by StringAdapter, then forced with !!) while encodedPolyline may be
      // null. A line string object without "id" therefore fails to parse even when its polyline is
      // present.
      return GetTrailEncodedPolylineQuery.LineString(
        encodedPolyline = encodedPolyline,
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailEncodedPolylineQuery.LineString,
    ) {
      // encodedPolyline is written before id, matching this adapter's RESPONSE_NAMES, so the
      // output key order differs from JumboImage's id-first order.
      writer.name("encodedPolyline")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.encodedPolyline)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object JumboImage : Adapter<GetTrailEncodedPolylineQuery.JumboImage> {
    /**
     * Index 0 is the required id and index 1 is the nullable url.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailEncodedPolylineQuery.JumboImage {
      var id: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! throws when the image object had no "id"; url stays null when absent or null.
      return GetTrailEncodedPolylineQuery.JumboImage(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailEncodedPolylineQuery.JumboImage,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
