/*
 * Converts the trail-lists query's JSON response into GetTrailListsQuery model objects and back.
 * Data reads the top-level trailLists array and hands each element to TrailList. TrailList hands
 * each entry of its trails array to Trail, and Trail reads its optional jumboImage with
 * JumboImage. Each fromJson collects fields into null locals in whatever order the reader reports
 * them, then builds the model once the object's names run out. Each toJson writes only the fields,
 * in a fixed order; opening and closing the JSON object is left to whichever wrapper calls it, as
 * obj() does for the nested adapters here.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetTrailListsQuery

object GetTrailListsQuery_ResponseAdapter {
  /**
   * Reads one trail list object. All four fields are optional, so an object with none of these
   * names still yields a TrailList whose fields are all null.
   */
  object TrailList : Adapter<GetTrailListsQuery.TrailList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailListsQuery.TrailList {
      // The locals start as null, so a field that is absent from the JSON simply stays null in the
      // result.
      var _id: String? = null
      var _name: String? = null
      var _createdAt: Any? = null
      var _trails: List<GetTrailListsQuery.Trail>? = null
      // selectName gives the position of the next field name in RESPONSE_NAMES, so each branch
      // number must match that list's order; any other result ends the loop. Example: for
      // {"id":"a","trails":null} the calls return 0, then 3 (nullable() reads trails as null),
      // then a value outside 0..3, which leaves name and createdAt null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is read with NullableAnyAdapter, so it keeps whatever untyped JSON value was
          // sent rather than a parsed date.
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads each array element as a JSON object through Trail, list() reads the array,
          // and nullable() turns a JSON null into a null list instead of failing.
          3 ->
              _trails = Trail.obj().list()
              .nullable().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      return GetTrailListsQuery.TrailList(
        id = _id,
        name = _name,
        createdAt = _createdAt,
        trails = _trails,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailListsQuery.TrailList,
    ) {
      // Each name is written immediately before its value, in the same order as RESPONSE_NAMES.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("trails")
      Trail.obj().list()
              .nullable().toJson(writer, customScalarAdapters, value.trails)
    }

    /**
     * This order defines the indices matched in fromJson, so inserting or reordering a name means
     * renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "createdAt", "trails")
  }

  /**
   * Reads one trail. id is the only required field; the other fourteen may be absent or null.
   */
  object Trail : Adapter<GetTrailListsQuery.Trail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailListsQuery.Trail {
      var _id: String? = null
      var _name: String? = null
      var _staticMapImage: String? = null
      var _trailDistance: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _slug: String? = null
      var _countrySlug: String? = null
      var _regionSlug: String? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _jumboImage: GetTrailListsQuery.JumboImage? = null
      var _durationMinutes: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null StringAdapter, so a JSON null here fails while reading instead of
          // producing null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // jumboImage is a nested object that may be null; JumboImage reads its single url field.
          13 ->
              _jumboImage = JumboImage.obj()
              .nullable().fromJson(reader, customScalarAdapters)
          14 -> _durationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the id name never appeared, _id is still null and !! throws a NullPointerException.
      // That exception propagates out through every enclosing adapter, so one trail without an id
      // stops the whole read.
      return GetTrailListsQuery.Trail(
        id = _id!!,
        name = _name,
        staticMapImage = _staticMapImage,
        trailDistance = _trailDistance,
        durationString = _durationString,
        shortAddress = _shortAddress,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        slug = _slug,
        countrySlug = _countrySlug,
        regionSlug = _regionSlug,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        jumboImage = _jumboImage,
        durationMinutes = _durationMinutes,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailListsQuery.Trail,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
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
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("jumboImage")
      JumboImage.obj()
              .nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("durationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
    }

    /**
     * The fifteen names map to branches 0 through 14 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
          "name",
      "staticMapImage",
          "trailDistance",
      "durationString",
          "shortAddress",
      "averageRating",
          "numberOfRatings",
      "slug",
          "countrySlug",
      "regionSlug",
          "totalElevation",
      "difficulty",
          "jumboImage",
      "durationMinutes",
    )
  }

  /**
   * Reads the image object, which holds only an optional url; if url is absent it stays null.
   */
  object JumboImage : Adapter<GetTrailListsQuery.JumboImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailListsQuery.JumboImage {
      var _url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTrailListsQuery.JumboImage(
        url = _url,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailListsQuery.JumboImage,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")
  }

  /**
   * Top-level adapter for the query's data object. trailLists is required, although each trail
   * list inside it may have null fields.
   */
  object Data : Adapter<GetTrailListsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTrailListsQuery.Data {
      var _trailLists: List<GetTrailListsQuery.TrailList>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike TrailList.trails, this chain has no nullable(), so a JSON null for trailLists
          // or for any of its elements fails while reading.
          0 ->
              _trailLists = TrailList.obj().list()
              .fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // If the response lacks trailLists, the local is still null and !! throws.
      return GetTrailListsQuery.Data(
        trailLists = _trailLists!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTrailListsQuery.Data,
    ) {
      writer.name("trailLists")
      TrailList.obj().list()
              .toJson(writer, customScalarAdapters, value.trailLists)
    }

    val RESPONSE_NAMES: List<String> = listOf("trailLists")
  }
}
