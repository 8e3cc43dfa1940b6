/*
 * Converts the JSON response of GetUserTrailListsQuery into its Kotlin model objects and back,
 * with one Adapter object per model type. Data sits at the top: it reads the userTrailLists array
 * and passes each element to UserTrailList, which passes each trail to Trail, which passes its
 * optional image to JumboImage. Each fromJson loops over reader.selectName with its own
 * RESPONSE_NAMES, keeps every matched value in a local var, and builds the model once the loop
 * ends. Each toJson writes the same keys in that same order. Nested adapters are wrapped with
 * obj(), list() and nullable() to add object braces, arrays and null handling around them.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetUserTrailListsQuery

object GetUserTrailListsQuery_ResponseAdapter {
  /**
   * All four fields of a trail list are nullable, so a list object that lacks any key still
   * parses, with that field left null.
   */
  object UserTrailList: Adapter<GetUserTrailListsQuery.UserTrailList> {
    /**
     * The position of each name here is the number matched in fromJson's when, so "trails" is 3;
     * reordering or inserting a name means renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "name",
        "createdAt",
        "trails"
    )

    /**
     * Keys may arrive in any order because each one is matched by index. A key that appears twice
     * is simply assigned again, so the later value wins.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTrailListsQuery.UserTrailList {
      var _id: String? = null
      var _name: String? = null
      var _createdAt: Any? = null
      var _trails: List<GetUserTrailListsQuery.Trail>? = null
      // The loop has no other exit than the else branch, which is taken when selectName returns a
      // number outside 0 to 3.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets the whole trails value be JSON null, list() reads each array element,
          // and obj() opens and closes the braces around each element before Trail reads its
          // fields.
          3 -> _trails = Trail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any key that never appeared leaves its holder at null, and that null is passed straight
      // into the model.
      return GetUserTrailListsQuery.UserTrailList(
        id = _id,
        name = _name,
        createdAt = _createdAt,
        trails = _trails
      )
    }

    /**
     * Only names and values are written here, with no object braces; the obj() wrapper used in the
     * Data adapter supplies them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTrailListsQuery.UserTrailList) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("createdAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("trails")
      Trail.obj().list().nullable().toJson(writer, customScalarAdapters, value.trails)
    }
  }

  /**
   * Four trail fields are required (id, countryId, createdAt and updatedAt); the others may be
   * missing or null.
   */
  object Trail: Adapter<GetUserTrailListsQuery.Trail> {
    /**
     * There are 26 names here, and indices 0 to 25 line up one to one with the when branches in
     * fromJson, for example "countryId" is 12 and "jumboImage" is 24.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "name",
        "staticMapImage",
        "countrySlug",
        "regionSlug",
        "impressionsCount",
        "trailDistance",
        "durationString",
        "shortAddress",
        "averageRating",
        "numberOfRatings",
        "currentDescription",
        "countryId",
        "createdAt",
        "updatedAt",
        "slug",
        "totalElevation",
        "totalElevationLoss",
        "elavationPerKm",
        "maxElevation",
        "lonlat",
        "difficulty",
        "keywords",
        "numberOfDays",
        "jumboImage",
        "durationMinutes"
    )

    /**
     * Every holder starts as null, even for the required fields, so that after the loop a missing
     * required key can be detected by the !! checks below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTrailListsQuery.Trail {
      var _id: String? = null
      var _name: String? = null
      var _staticMapImage: String? = null
      var _countrySlug: String? = null
      var _regionSlug: String? = null
      var _impressionsCount: Int? = null
      var _trailDistance: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _currentDescription: String? = null
      var _countryId: Int? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _slug: String? = null
      var _totalElevation: Double? = null
      var _totalElevationLoss: Double? = null
      var _elavationPerKm: Double? = null
      var _maxElevation: Double? = null
      var _lonlat: String? = null
      var _difficulty: String? = null
      var _keywords: String? = null
      var _numberOfDays: Int? = null
      var _jumboImage: GetUserTrailListsQuery.JumboImage? = null
      var _durationMinutes: Int? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-nullable StringAdapter, so a JSON null here is not accepted,
          // unlike the Nullable adapters used for the optional fields.
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _staticMapImage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _countrySlug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _regionSlug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _impressionsCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _trailDistance = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _durationString = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _shortAddress = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _averageRating = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _numberOfRatings = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _currentDescription = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // countryId is likewise read with the non-nullable IntAdapter, so it must be a real
          // number in the response.
          12 -> _countryId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt go through AnyAdapter, so each is kept as an untyped value in
          // whatever JSON form it arrives rather than being parsed into a date.
          13 -> _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          14 -> _updatedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> _slug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _totalElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _totalElevationLoss = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          18 -> _elavationPerKm = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          19 -> _maxElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          20 -> _lonlat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> _difficulty = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> _keywords = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> _numberOfDays = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null leaves jumboImage null; otherwise obj() handles the braces and JumboImage
          // reads the url inside them.
          24 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          25 -> _durationMinutes = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, countryId, createdAt and updatedAt throws a NullPointerException if that key
      // never appeared. Nothing here or in the UserTrailList and Data adapters catches it, so one
      // incomplete trail makes the whole response fail to parse.
      return GetUserTrailListsQuery.Trail(
        id = _id!!,
        name = _name,
        staticMapImage = _staticMapImage,
        countrySlug = _countrySlug,
        regionSlug = _regionSlug,
        impressionsCount = _impressionsCount,
        trailDistance = _trailDistance,
        durationString = _durationString,
        shortAddress = _shortAddress,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        currentDescription = _currentDescription,
        countryId = _countryId!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        slug = _slug,
        totalElevation = _totalElevation,
        totalElevationLoss = _totalElevationLoss,
        elavationPerKm = _elavationPerKm,
        maxElevation = _maxElevation,
        lonlat = _lonlat,
        difficulty = _difficulty,
        keywords = _keywords,
        numberOfDays = _numberOfDays,
        jumboImage = _jumboImage,
        durationMinutes = _durationMinutes
      )
    }

    /**
     * Writes all 26 keys in RESPONSE_NAMES order, so output read back by fromJson hits its
     * branches in sequence. Optional fields that are null are still written, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTrailListsQuery.Trail) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("staticMapImage")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("countrySlug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("impressionsCount")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.impressionsCount)
      writer.name("trailDistance")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
      writer.name("durationString")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
      writer.name("shortAddress")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
      writer.name("averageRating")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
      writer.name("numberOfRatings")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
      writer.name("currentDescription")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentDescription)
      writer.name("countryId")
      // The non-nullable IntAdapter matches the adapter used when reading, so countryId is always
      // written as a number.
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.countryId)
      writer.name("createdAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("slug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("totalElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("totalElevationLoss")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevationLoss)
      writer.name("elavationPerKm")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elavationPerKm)
      writer.name("maxElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
      writer.name("lonlat")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("difficulty")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("keywords")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.keywords)
      writer.name("numberOfDays")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDays)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("durationMinutes")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
    }
  }

  /**
   * The image object carries only url, which is optional, so an empty object {} parses to a
   * JumboImage with url null.
   */
  object JumboImage: Adapter<GetUserTrailListsQuery.JumboImage> {
    val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    /**
     * As in the other adapters, the loop stops at the first selectName result other than 0, and
     * the braces are left to the obj() wrapper used in Trail.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTrailListsQuery.JumboImage {
      var _url: String? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserTrailListsQuery.JumboImage(
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTrailListsQuery.JumboImage) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Unlike the nested adapters, Data is not wrapped in obj() anywhere here, so its caller must
   * open and close the object around it.
   */
  object Data: Adapter<GetUserTrailListsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "userTrailLists"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserTrailListsQuery.Data {
      var _userTrailLists: List<GetUserTrailListsQuery.UserTrailList>? = null
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // list() is used without nullable(), so a JSON null in place of the array is not
          // accepted; each element gets its braces from obj() and its fields from UserTrailList.
          0 -> _userTrailLists = UserTrailList.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the userTrailLists key is absent, _userTrailLists stays null and this !! throws, so the
      // response is rejected rather than given an empty list.
      return GetUserTrailListsQuery.Data(
        userTrailLists = _userTrailLists!!
      )
    }

    /**
     * Writes the single key; obj() wraps each element in braces before UserTrailList writes its
     * four fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserTrailListsQuery.Data) {
      writer.name("userTrailLists")
      UserTrailList.obj().list().toJson(writer, customScalarAdapters, value.userTrailLists)
    }
  }
}
