/*
 * Converts the JSON response of GetNearbyTrailsQuery into its Kotlin model objects and back. Data
 * reads the top-level object and hands each element of the "nearbyTrails" array to NearbyTrail,
 * which in turn hands the optional "jumboImage" object to JumboImage, so parsing descends from the
 * outer adapter to the inner ones. Each fromJson collects fields into local nullable variables
 * while the reader is inside an object, then builds the model once the names run out. Each toJson
 * writes names and values in a fixed order and relies on its caller, or an obj() wrapper, to open
 * and close the surrounding JSON object.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetNearbyTrailsQuery

@Suppress("CONTEXT_RECEIVERS_DEPRECATED")
object GetNearbyTrailsQuery_ResponseAdapter {
  /**
   * Adapter for the root of the response; it expects the reader to already be inside the root
   * object, since it does not call beginObject itself.
   */
  object Data : Adapter<GetNearbyTrailsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNearbyTrailsQuery.Data {
      var _nearbyTrails: List<GetNearbyTrailsQuery.NearbyTrail>? = null
      while (true) {
        // selectName matches the next field name against RESPONSE_NAMES and yields its index, so 0
        // means "nearbyTrails"; any other result ends the loop and the collected values are used.
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the surrounding JSON array and obj() opens and closes each trail object
          // around NearbyTrail; if the key appears twice, the later array replaces the earlier
          // one.
          0 -> _nearbyTrails = NearbyTrail.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field is required: if "nearbyTrails" never appeared, the !! throws a
      // NullPointerException, while an empty JSON array still passes and gives an empty list.
      return GetNearbyTrailsQuery.Data(
        nearbyTrails = _nearbyTrails!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetNearbyTrailsQuery.Data
    ) {
      // The name is written before the value, so the writer must already be inside an open object
      // when toJson is called.
      writer.name("nearbyTrails")
      NearbyTrail.obj().list().toJson(writer, customScalarAdapters, value.nearbyTrails)
    }

    /**
     * The position of each name in this list is the index matched in fromJson, so reordering it
     * without reordering the when branches would route values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("nearbyTrails")
  }

  /**
   * Adapter for one element of the nearbyTrails array; the obj() wrapper in Data supplies the
   * beginObject and endObject calls around it.
   */
  object NearbyTrail : Adapter<GetNearbyTrailsQuery.NearbyTrail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNearbyTrailsQuery.NearbyTrail {
      // Every field starts as null so that absence can be detected after the loop; only id,
      // countryId, createdAt and updatedAt are later required to be non-null.
      var _id: String? = null
      var _name: String? = null
      var _countrySlug: String? = null
      var _regionSlug: String? = null
      var _impressionsCount: Int? = null
      var _trailDistance: Int? = null
      var _durationString: String? = null
      var _mobileStaticMapImage: String? = null
      var _shortAddress: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _countryId: Int? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _slug: String? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _maxElevation: Double? = null
      var _keywords: String? = null
      var _jumboImage: GetNearbyTrailsQuery.JumboImage? = null
      var _durationMinutes: Int? = null
      while (true) {
        // Indexes follow RESPONSE_NAMES: for example "countryId" sits at position 11, so its value
        // is read by branch 11 with IntAdapter and stored in _countryId.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _impressionsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _mobileStaticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // countryId, like id, is read with a non-null adapter, matching the !! checks applied to
          // both when the trail is built.
          11 -> _countryId = IntAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are read with AnyAdapter, which accepts whatever JSON value is
          // present, so their Kotlin type is Any rather than a specific scalar.
          12 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          13 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          14 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _maxElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          18 -> _keywords = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets "jumboImage" be JSON null, leaving _jumboImage null; otherwise obj()
          // reads the nested object through JumboImage.
          19 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          20 -> _durationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The four !! checks make a missing id, countryId, createdAt or updatedAt throw a
      // NullPointerException; every other absent field simply stays null in the result.
      return GetNearbyTrailsQuery.NearbyTrail(
        id = _id!!,
        name = _name,
        countrySlug = _countrySlug,
        regionSlug = _regionSlug,
        impressionsCount = _impressionsCount,
        trailDistance = _trailDistance,
        durationString = _durationString,
        mobileStaticMapImage = _mobileStaticMapImage,
        shortAddress = _shortAddress,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        countryId = _countryId!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        slug = _slug,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        maxElevation = _maxElevation,
        keywords = _keywords,
        jumboImage = _jumboImage,
        durationMinutes = _durationMinutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetNearbyTrailsQuery.NearbyTrail
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and null optional values are
      // written out as JSON null rather than skipped.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("impressionsCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.impressionsCount)
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
      writer.name("mobileStaticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileStaticMapImage)
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
      writer.name("countryId")
      IntAdapter.toJson(writer, customScalarAdapters, value.countryId)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("maxElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
      writer.name("keywords")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.keywords)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("durationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
    }

    /**
     * Each index here must line up with the when branch of the same number in fromJson; for
     * example index 19 is "jumboImage" and index 20 is "durationMinutes".
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "countrySlug", "regionSlug", "impressionsCount",
        "trailDistance", "durationString", "mobileStaticMapImage", "shortAddress", "averageRating",
        "numberOfRatings", "countryId", "createdAt", "updatedAt", "slug", "totalElevation", "difficulty",
        "maxElevation", "keywords", "jumboImage", "durationMinutes")
  }

  /**
   * Adapter for the optional nested image object, reached only through NearbyTrail's
   * obj().nullable() wrapper.
   */
  object JumboImage : Adapter<GetNearbyTrailsQuery.JumboImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNearbyTrailsQuery.JumboImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing here is required, so an empty object {} yields a JumboImage whose url is null.
      return GetNearbyTrailsQuery.JumboImage(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetNearbyTrailsQuery.JumboImage
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")
  }
}
