/*
 * Converts the JSON response of GetNearbyRecentlyPopularTrailsQuery into Kotlin data classes and
 * back with Apollo adapters. Data reads the "trailsNearbyRecentlyPopular" array through
 * TrailsNearbyRecentlyPopular.obj().list(), so each array element is parsed as one trail object,
 * and each trail hands its optional "jumboImage" object to JumboImage. Every fromJson fills local
 * variables by the index selectName returns from RESPONSE_NAMES and builds the result after the
 * loop; only the list in Data and the trail's id and createdAt are checked with `!!`. Every toJson
 * writes each field name followed by its value, in RESPONSE_NAMES order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetNearbyRecentlyPopularTrailsQuery

public object GetNearbyRecentlyPopularTrailsQuery_ResponseAdapter {
  public object Data : Adapter<GetNearbyRecentlyPopularTrailsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("trailsNearbyRecentlyPopular")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetNearbyRecentlyPopularTrailsQuery.Data {
      // Null means the field has not been read yet; an empty JSON array gives an empty list, which
      // passes the `!!` check below.
      var _trailsNearbyRecentlyPopular: List<GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular>? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() wraps the object adapter for a JSON array, and obj() opens and closes each
          // element object around TrailsNearbyRecentlyPopular.fromJson.
          0 -> _trailsNearbyRecentlyPopular =
              TrailsNearbyRecentlyPopular.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException when the response had no "trailsNearbyRecentlyPopular" field.
      return GetNearbyRecentlyPopularTrailsQuery.Data(
        trailsNearbyRecentlyPopular = _trailsNearbyRecentlyPopular!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetNearbyRecentlyPopularTrailsQuery.Data,
    ) {
      writer.name("trailsNearbyRecentlyPopular")
      TrailsNearbyRecentlyPopular.obj().list().toJson(writer, customScalarAdapters,
          value.trailsNearbyRecentlyPopular)
    }
  }

  public object JumboImage : Adapter<GetNearbyRecentlyPopularTrailsQuery.JumboImage> {
    /**
     * A single field; JumboImage.fromJson is reached through obj(), which handles the surrounding
     * braces.
     */
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetNearbyRecentlyPopularTrailsQuery.JumboImage {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The url itself may be null; a null image object is handled by nullable() in the trail
          // adapter, not here.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetNearbyRecentlyPopularTrailsQuery.JumboImage(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetNearbyRecentlyPopularTrailsQuery.JumboImage,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object TrailsNearbyRecentlyPopular :
      Adapter<GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular> {
    /**
     * Seventeen names; each position, from 0 for "id" to 16 for "staticMapImage", is the number a
     * branch in fromJson matches, so inserting a name means renumbering every later branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "countrySlug", "regionSlug",
        "trailDistance", "durationString", "shortAddress", "averageRating", "numberOfRatings",
        "currentDescription", "createdAt", "slug", "totalElevation", "difficulty", "jumboImage",
        "durationMinutes", "staticMapImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular {
      var _id: String? = null
      var _name: String? = null
      var _countrySlug: String? = null
      var _regionSlug: String? = null
      var _trailDistance: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _currentDescription: String? = null
      // Typed Any because createdAt is read by AnyAdapter, which returns a generic JSON value
      // rather than a fixed scalar type.
      var _createdAt: Any? = null
      var _slug: String? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _jumboImage:
          GetNearbyRecentlyPopularTrailsQuery.JumboImage? = null
      var _durationMinutes: Int? = null
      var _staticMapImage: String? = null

      // Fields can arrive in any order; each branch assigns by index, and a field repeated in the
      // response keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-nullable StringAdapter, unlike the other strings, and is required by
          // `!!` when the trail is built.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trailDistance and numberOfRatings are read as whole numbers, while averageRating and
          // totalElevation use NullableDoubleAdapter.
          4 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _durationString =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _shortAddress =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _averageRating =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _numberOfRatings =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _currentDescription =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _totalElevation =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> _difficulty =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null here become a null jumboImage; a present object is parsed
          // by JumboImage through obj().
          14 -> _jumboImage =
              JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          15 -> _durationMinutes =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> _staticMapImage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and createdAt are the required fields: if either was absent from the object, `!!`
      // throws NullPointerException, while the other fifteen fields may stay null.
      return GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular(
        id = _id!!,
        name = _name,
        countrySlug = _countrySlug,
        regionSlug = _regionSlug,
        trailDistance = _trailDistance,
        durationString = _durationString,
        shortAddress = _shortAddress,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        currentDescription = _currentDescription,
        createdAt = _createdAt!!,
        slug = _slug,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        jumboImage = _jumboImage,
        durationMinutes = _durationMinutes,
        staticMapImage = _staticMapImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetNearbyRecentlyPopularTrailsQuery.TrailsNearbyRecentlyPopular,
    ) {
      // Writes fields in the same order as RESPONSE_NAMES, so output read back through fromJson
      // maps each name to the same index.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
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
      writer.name("currentDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.currentDescription)
      writer.name("createdAt")
      // AnyAdapter writes the untyped createdAt value as generic JSON.
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("jumboImage")
      // Mirrors the read side: a null jumboImage is written as JSON null through nullable(),
      // otherwise obj() writes it as an object.
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("durationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
    }
  }
}
