/*
 * Converts the JSON of the home page query result into GetHomePageDataQuery model objects and
 * writes those models back out as JSON. Reading starts at Data and descends through HomePageData
 * into three optional lists: viewed trails (each holding a Trail with a JumboImage), nearby trails
 * (each with a JumboImage1) and trail lists (each holding Trail1 entries with a JumboImage2).
 * Nested values go through the Apollo wrappers obj(), list() and nullable(), which handle object
 * braces, arrays and JSON null around the inner adapter. The adapters keep no mutable state
 * between calls, so one shared instance of each serves every read and write.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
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
import com.pelvotor.hiiker.GetHomePageDataQuery

/**
 * Groups one adapter per selection-set type; the parent adapters call the child adapters by name,
 * so renaming or removing one breaks the parent's fromJson and toJson.
 */
public object GetHomePageDataQuery_ResponseAdapter {
  
  public object Data : Adapter<GetHomePageDataQuery.Data> {
    /**
     * The position of each key in this list is the index that selectName returns, so it must match
     * the branch numbers in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("homePageData")
  
    /**
     * Reads the fields of the root object; this adapter is not wrapped in obj() here, so whoever
     * calls it opens and closes the enclosing object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.Data {
      var _homePageData: GetHomePageDataQuery.HomePageData? = null
      
      // selectName yields the index of the next matching key in RESPONSE_NAMES; any other result
      // leaves the loop, which is how the end of the object stops reading.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _homePageData = HomePageData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // homePageData is required: if the key never appeared, the !! throws a NullPointerException
      // instead of building a partial Data.
      return GetHomePageDataQuery.Data(
        homePageData = _homePageData!!
      )
    }
  
    /**
     * The value is read without nullable() and written the same way, so homePageData is expected
     * to be an object on both paths, never JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.Data) {
      writer.name("homePageData")
      HomePageData.obj().toJson(writer, customScalarAdapters, value.homePageData)
    }
  }
  
  public object HomePageData : Adapter<GetHomePageDataQuery.HomePageData> {
    /**
     * All three keys are optional lists, so any subset of them may be absent without failing the
     * read.
     */
    public val RESPONSE_NAMES: List<String> = listOf("viewedTrails", "nearbyTrails", "trailLists")
  
    /**
     * Keys are matched by name, so their order in the input does not matter; a repeated key
     * overwrites the earlier value because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.HomePageData {
      var _viewedTrails: List<GetHomePageDataQuery.ViewedTrail>? = null
      var _nearbyTrails: List<GetHomePageDataQuery.NearbyTrail>? = null
      var _trailLists: List<GetHomePageDataQuery.TrailList>? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() outside list() means the whole array may be JSON null, giving a null field,
          // while each element must be an object; for example null gives null, [] gives an empty
          // list, and [{"trail":null}] gives one ViewedTrail whose trail is null.
          0 -> _viewedTrails = ViewedTrail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _nearbyTrails = NearbyTrail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _trailLists = TrailList.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing keys stay null here rather than becoming empty lists, so callers must tell
      // "absent" apart from "empty".
      return GetHomePageDataQuery.HomePageData(
        viewedTrails = _viewedTrails,
        nearbyTrails = _nearbyTrails,
        trailLists = _trailLists
      )
    }
  
    /**
     * Writes all three keys even when their values are null, emitting JSON null for them, so a
     * read followed by a write produces an explicit null where the input had no key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.HomePageData) {
      writer.name("viewedTrails")
      ViewedTrail.obj().list().nullable().toJson(writer, customScalarAdapters, value.viewedTrails)
      writer.name("nearbyTrails")
      NearbyTrail.obj().list().nullable().toJson(writer, customScalarAdapters, value.nearbyTrails)
      writer.name("trailLists")
      TrailList.obj().list().nullable().toJson(writer, customScalarAdapters, value.trailLists)
    }
  }
  
  /**
   * Image attached to a Trail; JumboImage1 and JumboImage2 below have the same keys and logic but
   * are separate types, so a change to one image shape has to be repeated in the others.
   */
  public object JumboImage : Adapter<GetHomePageDataQuery.JumboImage> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")
  
    /**
     * id goes through the non-null StringAdapter while url and metadata use the nullable string
     * adapter, so only id may not be JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.JumboImage {
      var _id: String? = null
      var _url: String? = null
      var _metadata: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id makes the !! throw, failing the whole enclosing read, because the image is
      // built only after its loop ends.
      return GetHomePageDataQuery.JumboImage(
        id = _id!!,
        url = _url,
        metadata = _metadata
      )
    }
  
    /**
     * Keys are written in RESPONSE_NAMES order no matter what order they arrived in, so
     * {"url":"u","id":"1"} is written back as id, url, metadata.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.JumboImage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }
  
  /**
   * Image type used only by NearbyTrail; its reading and writing match JumboImage field for field.
   */
  public object JumboImage1 : Adapter<GetHomePageDataQuery.JumboImage1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.JumboImage1 {
      var _id: String? = null
      var _url: String? = null
      var _metadata: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomePageDataQuery.JumboImage1(
        id = _id!!,
        url = _url,
        metadata = _metadata
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.JumboImage1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }
  
  /**
   * Image type used only by Trail1 inside trail lists; same keys and null rules as JumboImage.
   */
  public object JumboImage2 : Adapter<GetHomePageDataQuery.JumboImage2> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.JumboImage2 {
      var _id: String? = null
      var _url: String? = null
      var _metadata: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomePageDataQuery.JumboImage2(
        id = _id!!,
        url = _url,
        metadata = _metadata
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.JumboImage2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }
  
  /**
   * One element of the nearbyTrails list, with the same ten keys as Trail and Trail1 but carrying
   * a JumboImage1.
   */
  public object NearbyTrail : Adapter<GetHomePageDataQuery.NearbyTrail> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage",
        "trailDistance", "totalElevation", "difficulty", "averageRating", "numberOfRatings",
        "durationString", "shortAddress")
  
    /**
     * Only id is required; every other field falls back to null when its key is missing or holds
     * JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.NearbyTrail {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: GetHomePageDataQuery.JumboImage1? = null
      var _trailDistance: Int? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The image object may be JSON null, which leaves jumboImage null; when present it must
          // carry an id, or the nested read throws.
          2 -> _jumboImage = JumboImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          // trailDistance is read as an Int while totalElevation and averageRating are read as
          // Doubles, so a distance given with a fraction does not fit the Int adapter.
          3 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalElevation = NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id is the single point at which an incomplete trail is rejected; the other
      // fields pass through as read.
      return GetHomePageDataQuery.NearbyTrail(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage,
        trailDistance = _trailDistance,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        durationString = _durationString,
        shortAddress = _shortAddress
      )
    }
  
    /**
     * Emits all ten keys in list order, writing JSON null for absent optional values, which
     * mirrors what fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.NearbyTrail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  
      writer.name("jumboImage")
      JumboImage1.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
  
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
  
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
  
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
  
      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
  
      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
  
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
  
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
    }
  }
  
  /**
   * Trail reached through ViewedTrail; apart from using JumboImage it reads and writes exactly as
   * NearbyTrail does.
   */
  public object Trail : Adapter<GetHomePageDataQuery.Trail> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "trailDistance",
        "totalElevation", "difficulty", "averageRating", "numberOfRatings", "durationString",
        "shortAddress")
  
    /**
     * Local variables gather values in whatever order the keys arrive, and the model is built only
     * after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.Trail {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: GetHomePageDataQuery.JumboImage? = null
      var _trailDistance: Int? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Delegates to the JumboImage adapter, whose own !! on id can fail this read even though
          // jumboImage itself is optional.
          2 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalElevation = NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomePageDataQuery.Trail(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage,
        trailDistance = _trailDistance,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        durationString = _durationString,
        shortAddress = _shortAddress
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
  
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
  
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
  
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
  
      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
  
      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
  
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
  
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
    }
  }
  
  /**
   * Trail found inside a TrailList; it differs from Trail only in carrying a JumboImage2.
   */
  public object Trail1 : Adapter<GetHomePageDataQuery.Trail1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "trailDistance",
        "totalElevation", "difficulty", "averageRating", "numberOfRatings", "durationString",
        "shortAddress")
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.Trail1 {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: GetHomePageDataQuery.JumboImage2? = null
      var _trailDistance: Int? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null image gives a null jumboImage; an object is parsed by JumboImage2 with its
          // required id.
          2 -> _jumboImage = JumboImage2.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _totalElevation = NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomePageDataQuery.Trail1(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage,
        trailDistance = _trailDistance,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        durationString = _durationString,
        shortAddress = _shortAddress
      )
    }
  
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.Trail1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  
      writer.name("jumboImage")
      JumboImage2.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
  
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
  
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
  
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
  
      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
  
      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
  
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
  
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
    }
  }
  
  /**
   * A named group of trails; unlike the trail and image adapters, it has no required field.
   */
  public object TrailList : Adapter<GetHomePageDataQuery.TrailList> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "trails")
  
    /**
     * Because none of the locals is unwrapped with !!, an empty object {} reads as a TrailList
     * with id, name and trails all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.TrailList {
      var _id: String? = null
      var _name: String? = null
      var _trails: List<GetHomePageDataQuery.Trail1>? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id here uses the nullable string adapter, unlike the trail and image types where id is
          // required.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _trails = Trail1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomePageDataQuery.TrailList(
        id = _id,
        name = _name,
        trails = _trails
      )
    }
  
    /**
     * Writes id, name and trails in that order; a null trails value is written as JSON null rather
     * than being dropped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.TrailList) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
  
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  
      writer.name("trails")
      Trail1.obj().list().nullable().toJson(writer, customScalarAdapters, value.trails)
    }
  }
  
  /**
   * Wrapper holding a single optional trail, used as an element of viewedTrails.
   */
  public object ViewedTrail : Adapter<GetHomePageDataQuery.ViewedTrail> {
    public val RESPONSE_NAMES: List<String> = listOf("trail")
  
    /**
     * With one known key, the loop assigns trail at most once per occurrence and stops when
     * selectName no longer returns 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageDataQuery.ViewedTrail {
      var _trail: GetHomePageDataQuery.Trail? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The inner trail may be JSON null, giving a ViewedTrail with trail null; an object here
          // must still contain a Trail id.
          0 -> _trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomePageDataQuery.ViewedTrail(
        trail = _trail
      )
    }
  
    /**
     * Writes only the trail key, as JSON null or as a full Trail object via the Trail adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageDataQuery.ViewedTrail) {
      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)
    }
  }
}
