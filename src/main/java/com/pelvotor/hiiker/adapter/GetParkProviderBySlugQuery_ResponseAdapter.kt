/*
 * Converts the JSON response of GetParkProviderBySlugQuery to and from its Kotlin model classes,
 * with one adapter object for each level of the selection. Data reads the single
 * parkProviderBySlug field and hands it to ParkProviderBySlug, which passes nested objects and
 * arrays to Photo, LogoImage, StaticMapImage, Trail and Park; Trail goes on to JumboImage, and
 * Park to Photo1 and StaticMapImage1. Each fromJson gathers fields into local nullable variables
 * in whatever order the JSON presents them, then builds the model once no more known names come,
 * asserting the required ones. Each toJson writes every field in a fixed order, nulls included.
 * Nested adapters are wrapped with obj(), which opens and closes the JSON object around them, so
 * their own methods only read or write the fields inside.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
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
import com.pelvotor.hiiker.GetParkProviderBySlugQuery

/**
 * Every adapter below keeps one rule: the integer on each when branch in fromJson is the position
 * of that field's name in the same object's RESPONSE_NAMES. Inserting, removing or reordering a
 * name therefore means renumbering the branches to match, or values land in the wrong variables.
 */
object GetParkProviderBySlugQuery_ResponseAdapter {
  /**
   * Reads and writes only the fields, not the surrounding braces, so a caller using this adapter
   * directly must begin and end the enclosing JSON object itself, as obj() does for the nested
   * adapters here.
   */
  object Data : Adapter<GetParkProviderBySlugQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.Data {
      var _parkProviderBySlug: GetParkProviderBySlugQuery.ParkProviderBySlug? = null
      while (true) {
        // selectName returns the index of the next name that appears in RESPONSE_NAMES; any other
        // result falls to else and ends the loop, leaving every field that never appeared as null.
        // If a name occurs twice, its branch runs twice and the later value wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _parkProviderBySlug = ParkProviderBySlug.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // parkProviderBySlug is asserted non-null, so a response where the name never appeared
      // throws a NullPointerException here and no Data is built.
      return GetParkProviderBySlugQuery.Data(
        parkProviderBySlug = _parkProviderBySlug!!
      )
    }

    /**
     * Only the name is written here; ParkProviderBySlug.obj() supplies the braces around the
     * nested object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.Data) {
      writer.name("parkProviderBySlug")
      ParkProviderBySlug.obj().toJson(writer, customScalarAdapters, value.parkProviderBySlug)
    }

    /**
     * The single name sits at index 0, matching the only numbered branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "parkProviderBySlug"
    )
  }

  /**
   * Maps one provider object; of its sixteen fields only id, createdAt and updatedAt must be
   * present, and the rest may be absent or null.
   */
  object ParkProviderBySlug : Adapter<GetParkProviderBySlugQuery.ParkProviderBySlug> {
    /**
     * Worked case: for the object {"slug":"a","id":"7"}, selectName yields 9, then 0, then a value
     * outside the branches; slug and id are filled, but createdAt is still null, so the !! on
     * createdAt in the constructor call throws before any model exists.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.ParkProviderBySlug {
      var _id: String? = null
      var _name: String? = null
      var _obfuscatedId: String? = null
      var _shortDescription: String? = null
      var _description: String? = null
      var _website: String? = null
      var _promotedLinks: List<String>? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _slug: String? = null
      var _companyLinks: Any? = null
      var _photos: List<GetParkProviderBySlugQuery.Photo>? = null
      var _logoImage: GetParkProviderBySlugQuery.LogoImage? = null
      var _staticMapImage: GetParkProviderBySlugQuery.StaticMapImage? = null
      var _trails: List<GetParkProviderBySlugQuery.Trail>? = null
      var _parks: List<GetParkProviderBySlugQuery.Park>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id goes through the non-null StringAdapter, unlike the other strings here, so it is
          // the one text field that must hold a real string value.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The array as a whole may be null, but each element goes through the non-null
          // StringAdapter, so the elements are read as plain strings with no per-element null
          // handling.
          6 -> _promotedLinks = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are not given a typed adapter; AnyAdapter keeps the decoded
          // JSON value as an untyped Any, and both are asserted non-null when the model is built.
          7 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // companyLinks is likewise untyped, but its adapter and its constructor argument both
          // allow null.
          10 -> _companyLinks = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is read as one Photo object through obj(); nullable() lets the
          // whole array be null.
          11 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // A null logoImage yields no LogoImage at all, while an object without lgUrl yields a
          // LogoImage whose lgUrl is null.
          12 -> _logoImage = LogoImage.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> _staticMapImage = StaticMapImage.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> _trails = Trail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> _parks = Park.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only the three required values carry !!; every other property is passed through as null
      // when its name was missing.
      return GetParkProviderBySlugQuery.ParkProviderBySlug(
        id = _id!!,
        name = _name,
        obfuscatedId = _obfuscatedId,
        shortDescription = _shortDescription,
        description = _description,
        website = _website,
        promotedLinks = _promotedLinks,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        slug = _slug,
        companyLinks = _companyLinks,
        photos = _photos,
        logoImage = _logoImage,
        staticMapImage = _staticMapImage,
        trails = _trails,
        parks = _parks
      )
    }

    /**
     * Writes all sixteen names in RESPONSE_NAMES order, whether or not the values are null, so the
     * output has the same key order on every call.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.ParkProviderBySlug) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("shortDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("promotedLinks")
      // The same composed adapter as in fromJson, so the array is written element by element or as
      // a single null.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotedLinks)
      writer.name("createdAt")
      // AnyAdapter writes back whatever JSON structure createdAt and updatedAt hold.
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("companyLinks")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.companyLinks)
      writer.name("photos")
      // Each Photo is written inside its own braces by obj(), and a null list is written as a
      // single null.
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("logoImage")
      LogoImage.obj().nullable().toJson(writer, customScalarAdapters, value.logoImage)
      writer.name("staticMapImage")
      StaticMapImage.obj().nullable().toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("trails")
      Trail.obj().list().nullable().toJson(writer, customScalarAdapters, value.trails)
      writer.name("parks")
      Park.obj().list().nullable().toJson(writer, customScalarAdapters, value.parks)
    }

    /**
     * Sixteen names at positions 0 to 15, one for each numbered branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "obfuscatedId",
      "shortDescription",
      "description",
      "website",
      "promotedLinks",
      "createdAt",
      "updatedAt",
      "slug",
      "companyLinks",
      "photos",
      "logoImage",
      "staticMapImage",
      "trails",
      "parks"
    )
  }

  /**
   * Object form of the provider's staticMapImage, holding only lgUrl. A trail's staticMapImage is
   * a plain string, and a park's uses StaticMapImage1, so the three are not interchangeable.
   */
  object StaticMapImage : Adapter<GetParkProviderBySlugQuery.StaticMapImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.StaticMapImage {
      var _lgUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetParkProviderBySlugQuery.StaticMapImage(
        lgUrl = _lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.StaticMapImage) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "lgUrl"
    )
  }

  /**
   * Reads and writes a single optional lgUrl for the provider's logoImage; the same
   * loop-then-build pattern as the larger adapters, with nothing asserted.
   */
  object LogoImage : Adapter<GetParkProviderBySlugQuery.LogoImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.LogoImage {
      var _lgUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetParkProviderBySlugQuery.LogoImage(
        lgUrl = _lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.LogoImage) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "lgUrl"
    )
  }

  /**
   * Element adapter for the provider's photos array. It has the same shape as Photo1 but builds
   * GetParkProviderBySlugQuery.Photo, the type ParkProviderBySlug's list holds.
   */
  object Photo : Adapter<GetParkProviderBySlugQuery.Photo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.Photo {
      var _lgUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetParkProviderBySlugQuery.Photo(
        lgUrl = _lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.Photo) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "lgUrl"
    )
  }

  /**
   * Maps one element of the provider's trails array; id is the only required field, and the rest
   * may be absent or null.
   */
  object Trail : Adapter<GetParkProviderBySlugQuery.Trail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.Trail {
      var _id: String? = null
      var _name: String? = null
      var _jumboImage: GetParkProviderBySlugQuery.JumboImage? = null
      var _mobileStaticMapImage: String? = null
      var _trailDistance: Int? = null
      var _totalElevation: Double? = null
      var _difficulty: String? = null
      var _averageRating: Double? = null
      var _numberOfRatings: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      var _staticMapImage: String? = null
      var _slug: String? = null
      var _countrySlug: String? = null
      var _regionSlug: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As for the provider, id uses the non-null StringAdapter while every other string uses
          // the nullable one.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // jumboImage is the only nested object inside a trail, and its single field is named url
          // rather than lgUrl.
          2 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _mobileStaticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trailDistance and numberOfRatings are read as Int, totalElevation and averageRating as
          // Double; changing one of these adapters means changing the matching toJson call as
          // well.
          4 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // On a trail, staticMapImage is a plain string read directly, not through the
          // StaticMapImage adapter.
          11 -> _staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is asserted; for example, an object containing just {"id":"5"} yields a Trail with
      // id 5 and the other fourteen properties null.
      return GetParkProviderBySlugQuery.Trail(
        id = _id!!,
        name = _name,
        jumboImage = _jumboImage,
        mobileStaticMapImage = _mobileStaticMapImage,
        trailDistance = _trailDistance,
        totalElevation = _totalElevation,
        difficulty = _difficulty,
        averageRating = _averageRating,
        numberOfRatings = _numberOfRatings,
        durationString = _durationString,
        shortAddress = _shortAddress,
        staticMapImage = _staticMapImage,
        slug = _slug,
        countrySlug = _countrySlug,
        regionSlug = _regionSlug
      )
    }

    /**
     * Writes fifteen names in RESPONSE_NAMES order, nulls included; jumboImage gets its own braces
     * from obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("mobileStaticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileStaticMapImage)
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
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
    }

    /**
     * Fifteen names at positions 0 to 14, matching the numbered branches in Trail.fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "jumboImage",
      "mobileStaticMapImage",
      "trailDistance",
      "totalElevation",
      "difficulty",
      "averageRating",
      "numberOfRatings",
      "durationString",
      "shortAddress",
      "staticMapImage",
      "slug",
      "countrySlug",
      "regionSlug"
    )
  }

  /**
   * Reads and writes the url of a trail's jumboImage; an object without url still produces a
   * JumboImage whose url is null.
   */
  object JumboImage : Adapter<GetParkProviderBySlugQuery.JumboImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.JumboImage {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetParkProviderBySlugQuery.JumboImage(
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.JumboImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )
  }

  /**
   * Maps one element of the provider's parks array; as with Trail, only id is required.
   */
  object Park : Adapter<GetParkProviderBySlugQuery.Park> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.Park {
      var _id: String? = null
      var _name: String? = null
      var _bounds: String? = null
      var _parkType: String? = null
      var _location: String? = null
      var _prettyAddress: String? = null
      var _obfuscatedId: String? = null
      var _slug: String? = null
      var _trailsCount: Int? = null
      // A park's photos and staticMapImage use Photo1 and StaticMapImage1 rather than Photo and
      // StaticMapImage, because the Park model expects those distinct types.
      var _photos: List<GetParkProviderBySlugQuery.Photo1>? = null
      var _staticMapImage: GetParkProviderBySlugQuery.StaticMapImage1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _bounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _parkType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _prettyAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trailsCount is read as an Int and may be null.
          8 -> _trailsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _photos = Photo1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> _staticMapImage = StaticMapImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is asserted; every other property is passed through as null when its name was
      // missing.
      return GetParkProviderBySlugQuery.Park(
        id = _id!!,
        name = _name,
        bounds = _bounds,
        parkType = _parkType,
        location = _location,
        prettyAddress = _prettyAddress,
        obfuscatedId = _obfuscatedId,
        slug = _slug,
        trailsCount = _trailsCount,
        photos = _photos,
        staticMapImage = _staticMapImage
      )
    }

    /**
     * Writes eleven names in RESPONSE_NAMES order, nulls included, with nested photos and
     * staticMapImage wrapped by obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.Park) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("bounds")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bounds)
      writer.name("parkType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkType)
      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("prettyAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prettyAddress)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("trailsCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailsCount)
      writer.name("photos")
      Photo1.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("staticMapImage")
      StaticMapImage1.obj().nullable().toJson(writer, customScalarAdapters, value.staticMapImage)
    }

    /**
     * Eleven names at positions 0 to 10, matching the numbered branches in Park.fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "bounds",
      "parkType",
      "location",
      "prettyAddress",
      "obfuscatedId",
      "slug",
      "trailsCount",
      "photos",
      "staticMapImage"
    )
  }

  /**
   * Element adapter for a park's photos array; same single lgUrl field as Photo, but it builds
   * GetParkProviderBySlugQuery.Photo1.
   */
  object Photo1 : Adapter<GetParkProviderBySlugQuery.Photo1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.Photo1 {
      var _lgUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetParkProviderBySlugQuery.Photo1(
        lgUrl = _lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.Photo1) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "lgUrl"
    )
  }

  /**
   * Reads and writes a park's staticMapImage object with its single optional lgUrl, building
   * GetParkProviderBySlugQuery.StaticMapImage1 for the Park model.
   */
  object StaticMapImage1 : Adapter<GetParkProviderBySlugQuery.StaticMapImage1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkProviderBySlugQuery.StaticMapImage1 {
      var _lgUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetParkProviderBySlugQuery.StaticMapImage1(
        lgUrl = _lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkProviderBySlugQuery.StaticMapImage1) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "lgUrl"
    )
  }
}
