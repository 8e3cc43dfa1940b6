/*
 * Turns the JSON response of the park-by-slug query into nested GetParkBySlugQuery model objects,
 * and writes those objects back to JSON. Each nested object is one Adapter for one response type.
 * The root Data adapter hands its parkBySlug object to ParkBySlug. ParkBySlug passes its nested
 * objects and lists to MainRegion, ParkProvider, Photo, Poi, Trail, StaticMapImage and
 * TrailReview, and those pass theirs on down to Avatar. Each fromJson collects fields into
 * nullable locals in whatever order the JSON gives them, then builds the model and asserts the
 * required ones with !!. Each toJson writes every field back in its RESPONSE_NAMES order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetParkBySlugQuery

// Reads and writes the JSON response of GetParkBySlugQuery.
@Suppress("unused") object GetParkBySlugQuery_ResponseAdapter {
  /**
   * Root adapter for the response's data object. Its only field, parkBySlug, is required, so a
   * data object without that key makes fromJson throw at the !! assertion instead of returning a
   * model with no park.
   */
  object Data: Adapter<GetParkBySlugQuery.Data> {
    /**
     * The position of each name is the index that selectName returns and that the when branches
     * match on. Adding or reordering a name without renumbering the branches stores values in the
     * wrong variable. The same rule holds for every RESPONSE_NAMES list in this object.
     */
    val RESPONSE_NAMES = listOf<String>("parkBySlug")

    /**
     * Reads keys until selectName returns a value that no branch matches, then builds Data. For
     * {"parkBySlug": {...}}, selectName returns 0, ParkBySlug.obj() consumes the whole nested
     * object, and the next selectName result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Data {
      var parkBySlug: GetParkBySlugQuery.ParkBySlug? = null
      // If a key appears twice, the later value replaces the earlier one, because each branch only
      // reassigns its local.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> parkBySlug = ParkBySlug.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // parkBySlug!! throws NullPointerException when the key never appeared, so a response
      // without a park fails here instead of producing a partial Data.
      return GetParkBySlugQuery.Data(
        parkBySlug = parkBySlug!!
      )
    }

    /**
     * This method never opens or closes a JSON object itself. It writes only name/value pairs and
     * leaves the braces to whatever wraps it, as obj() does for the nested adapters below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Data) {
      writer.name("parkBySlug")
      // The model's parkBySlug is non-null, so it is written through ParkBySlug.obj() with no
      // nullable() wrapper.
      ParkBySlug.obj().toJson(writer, customScalarAdapters, value.parkBySlug)

    }
  }

  /**
   * Adapter for the park itself, with 33 response names. Only id, createdAt and updatedAt are
   * required. Every other field may be absent or null, and then stays null in the model.
   */
  object ParkBySlug: Adapter<GetParkBySlugQuery.ParkBySlug> {
    /**
     * Each name's index is its branch in fromJson. For example, "entryFee" sits at index 9, so a
     * selectName result of 9 routes the value to NullableDoubleAdapter and into the entryFee
     * local.
     */
    val RESPONSE_NAMES = listOf<String>("id", "name", "description", "establishedDate",
        "parkType", "location", "slug", "bounds", "openingHours", "entryFee", "officialWebsite",
        "contactNumber", "parkStatus", "elevation", "createdAt", "updatedAt", "mobileCoverage",
        "parkingAvailable", "prettyAddress", "linkToPdf", "parkingSpaces", "parkingPrice",
        "freeParking", "obfuscatedId", "tags", "url", "mainRegion", "parkProvider", "photos", "pois",
        "trails", "staticMapImage", "trailReviews")

    /**
     * Declares one nullable local per response name, fills the locals as keys arrive in any order,
     * and builds the park once selectName stops matching. A nested adapter that throws, such as
     * one for a trail review with a missing required field, aborts this whole park.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.ParkBySlug {
      var id: String? = null
      var name: String? = null
      var description: String? = null
      // establishedDate is typed Any? and read with NullableAnyAdapter, so it is kept in the
      // untyped form that adapter produces instead of being parsed into a date type.
      var establishedDate: Any? = null
      var parkType: String? = null
      var location: String? = null
      var slug: String? = null
      var bounds: String? = null
      var openingHours: String? = null
      var entryFee: Double? = null
      var officialWebsite: String? = null
      var contactNumber: String? = null
      var parkStatus: String? = null
      var elevation: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var mobileCoverage: String? = null
      var parkingAvailable: Boolean? = null
      var prettyAddress: String? = null
      var linkToPdf: String? = null
      var parkingSpaces: Int? = null
      var parkingPrice: String? = null
      var freeParking: Boolean? = null
      var obfuscatedId: String? = null
      var tags: List<String>? = null
      var url: String? = null
      var mainRegion: GetParkBySlugQuery.MainRegion? = null
      var parkProvider: GetParkBySlugQuery.ParkProvider? = null
      var photos: List<GetParkBySlugQuery.Photo>? = null
      var pois: List<GetParkBySlugQuery.Poi>? = null
      var trails: List<GetParkBySlugQuery.Trail>? = null
      var staticMapImage: GetParkBySlugQuery.StaticMapImage? = null
      var trailReviews: List<GetParkBySlugQuery.TrailReview>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null StringAdapter. The local stays null only when the key never
          // appears, and id!! in the constructor call then throws.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> establishedDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> parkType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> location = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> bounds = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> openingHours = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> entryFee = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> officialWebsite = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> contactNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> parkStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> elevation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt use AnyAdapter, not the nullable variant, and both are
          // asserted with !!, so every park object must contain both keys.
          14 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          16 -> mobileCoverage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> parkingAvailable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> prettyAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> linkToPdf = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> parkingSpaces = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> parkingPrice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> freeParking = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but its elements go through StringAdapter, so the model
          // holds List<String>? with non-null entries. An empty JSON array gives an empty list.
          24 -> tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          25 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes MainRegion read the whole nested JSON object, and nullable() lets a JSON
          // null give mainRegion = null without entering that object.
          26 -> mainRegion = MainRegion.obj().nullable().fromJson(reader, customScalarAdapters)
          27 -> parkProvider = ParkProvider.obj().nullable().fromJson(reader, customScalarAdapters)
          // Lists of objects stack three wrappers: Photo.obj() reads each element, list() collects
          // them in array order, and nullable() accepts a null array. For example,
          // [{"lgUrl":"a"},{"lgUrl":null}] gives two Photo values, the second with lgUrl null.
          28 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          29 -> pois = Poi.obj().list().nullable().fromJson(reader, customScalarAdapters)
          30 -> trails = Trail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          31 -> staticMapImage = StaticMapImage.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each review is parsed by TrailReview below. That adapter's required fields can make
          // this whole park parse throw, even though the trailReviews list itself is optional.
          32 -> trailReviews = TrailReview.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All 33 locals reach the constructor by name. Only id, createdAt and updatedAt are
      // asserted, so a missing one throws and discards the park, while any other missing key just
      // leaves its property null.
      return GetParkBySlugQuery.ParkBySlug(
        id = id!!,
        name = name,
        description = description,
        establishedDate = establishedDate,
        parkType = parkType,
        location = location,
        slug = slug,
        bounds = bounds,
        openingHours = openingHours,
        entryFee = entryFee,
        officialWebsite = officialWebsite,
        contactNumber = contactNumber,
        parkStatus = parkStatus,
        elevation = elevation,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        mobileCoverage = mobileCoverage,
        parkingAvailable = parkingAvailable,
        prettyAddress = prettyAddress,
        linkToPdf = linkToPdf,
        parkingSpaces = parkingSpaces,
        parkingPrice = parkingPrice,
        freeParking = freeParking,
        obfuscatedId = obfuscatedId,
        tags = tags,
        url = url,
        mainRegion = mainRegion,
        parkProvider = parkProvider,
        photos = photos,
        pois = pois,
        trails = trails,
        staticMapImage = staticMapImage,
        trailReviews = trailReviews
      )
    }

    /**
     * Writes every property, nulls included, under the same names and in the same order as
     * RESPONSE_NAMES. Reading the output back with fromJson therefore routes each value to the
     * same branch. The nullable adapters write a JSON null for a null property instead of dropping
     * the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.ParkBySlug) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("establishedDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.establishedDate)
      writer.name("parkType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkType)
      writer.name("location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.location)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("bounds")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bounds)
      writer.name("openingHours")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.openingHours)
      writer.name("entryFee")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("officialWebsite")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.officialWebsite)
      writer.name("contactNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactNumber)
      writer.name("parkStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkStatus)
      writer.name("elevation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.elevation)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("mobileCoverage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileCoverage)
      writer.name("parkingAvailable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.parkingAvailable)
      writer.name("prettyAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.prettyAddress)
      writer.name("linkToPdf")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkToPdf)
      writer.name("parkingSpaces")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.parkingSpaces)
      writer.name("parkingPrice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkingPrice)
      writer.name("freeParking")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.freeParking)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("tags")
      // Uses the same list().nullable() stack as the reader, so a null tags list is written as
      // null and an empty one as an empty array.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("mainRegion")
      // Nested objects are written through the same obj() adapters used for reading, which keeps a
      // round trip symmetric for each nested type.
      MainRegion.obj().nullable().toJson(writer, customScalarAdapters, value.mainRegion)
      writer.name("parkProvider")
      ParkProvider.obj().nullable().toJson(writer, customScalarAdapters, value.parkProvider)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("pois")
      Poi.obj().list().nullable().toJson(writer, customScalarAdapters, value.pois)
      writer.name("trails")
      Trail.obj().list().nullable().toJson(writer, customScalarAdapters, value.trails)
      writer.name("staticMapImage")
      StaticMapImage.obj().nullable().toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("trailReviews")
      // Each review is written by TrailReview.toJson, which in turn writes its recording, photos,
      // likes and user through their own adapters.
      TrailReview.obj().list().nullable().toJson(writer, customScalarAdapters, value.trailReviews)

    }
  }

  /**
   * Region nested under the park. For example, {"id":"7","name":null} yields MainRegion(id = "7",
   * name = null), while {"name":"X"} alone throws at id!!.
   */
  object MainRegion: Adapter<GetParkBySlugQuery.MainRegion> {
    val RESPONSE_NAMES = listOf<String>("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.MainRegion {
      var id: String? = null
      var name: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id is the only assertion, so a region object without an id makes the enclosing park fail
      // to parse.
      return GetParkBySlugQuery.MainRegion(
        id = id!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.MainRegion) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for the park's provider. It nests an optional LogoImage and an optional list of Park
   * entries, which carry only a name, not the full park model.
   */
  object ParkProvider: Adapter<GetParkBySlugQuery.ParkProvider> {
    val RESPONSE_NAMES = listOf<String>("id", "name", "shortDescription", "obfuscatedId",
        "website", "slug", "logoImage", "parks")

    /**
     * Fills eight locals through branches 0 to 7 and hands logoImage and parks to their own
     * adapters through obj(). Only id is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.ParkProvider {
      var id: String? = null
      var name: String? = null
      var shortDescription: String? = null
      var obfuscatedId: String? = null
      var website: String? = null
      var slug: String? = null
      var logoImage: GetParkBySlugQuery.LogoImage? = null
      var parks: List<GetParkBySlugQuery.Park>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> shortDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> logoImage = LogoImage.obj().nullable().fromJson(reader, customScalarAdapters)
          // A null array gives parks = null, and an empty array gives an empty list.
          7 -> parks = Park.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id!! is the only assertion here. Any other absent key leaves its property null.
      return GetParkBySlugQuery.ParkProvider(
        id = id!!,
        name = name,
        shortDescription = shortDescription,
        obfuscatedId = obfuscatedId,
        website = website,
        slug = slug,
        logoImage = logoImage,
        parks = parks
      )
    }

    /**
     * Writes the eight fields in RESPONSE_NAMES order, with nested logoImage and parks written by
     * their own adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.ParkProvider) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("shortDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("logoImage")
      LogoImage.obj().nullable().toJson(writer, customScalarAdapters, value.logoImage)
      writer.name("parks")
      Park.obj().list().nullable().toJson(writer, customScalarAdapters, value.parks)
    }
  }

  /**
   * Adapter for two optional URL strings. No field is required, so an empty JSON object yields
   * LogoImage(mdUrl = null, lgUrl = null) without throwing.
   */
  object LogoImage: Adapter<GetParkBySlugQuery.LogoImage> {
    val RESPONSE_NAMES = listOf<String>("mdUrl", "lgUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.LogoImage {
      var mdUrl: String? = null
      var lgUrl: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> mdUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.LogoImage(
        mdUrl = mdUrl,
        lgUrl = lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.LogoImage) {
      writer.name("mdUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mdUrl)
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  /**
   * Holds one optional name. Only index 0 can match, so any other selectName result ends the read,
   * and an empty object gives Park(name = null).
   */
  object Park: Adapter<GetParkBySlugQuery.Park> {
    val RESPONSE_NAMES = listOf<String>("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Park {
      var name: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.Park(
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Park) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Park photo with only lgUrl. It is a separate type from Photo1 (used by Poi) and Photo2 (used
   * by TrailReview), which select different fields, so the three adapters cannot be swapped.
   */
  object Photo: Adapter<GetParkBySlugQuery.Photo> {
    val RESPONSE_NAMES = listOf<String>("lgUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Photo {
      var lgUrl: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.Photo(
        lgUrl = lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Photo) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  /**
   * Adapter for one entry of the park's pois list. Only id is required. The other nine fields are
   * optional, including a coordinate list and a nested photo list.
   */
  object Poi: Adapter<GetParkBySlugQuery.Poi> {
    val RESPONSE_NAMES = listOf<String>("id", "name", "klass", "type", "lonlat", "website",
        "email", "description", "photos", "triggerGeospatialNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Poi {
      var id: String? = null
      var name: String? = null
      var klass: String? = null
      var type: String? = null
      var lonlat: List<Double>? = null
      var website: String? = null
      var email: String? = null
      var description: String? = null
      var photos: List<GetParkBySlugQuery.Photo1>? = null
      var triggerGeospatialNotification: Boolean? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> klass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // lonlat is a nullable list of non-null doubles kept in array order: [1.5, 2.5] gives
          // listOf(1.5, 2.5). Nothing here checks the list's length.
          4 -> lonlat = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Photos here go through Photo1, which reads both lgUrl and url, not the single-field
          // Photo adapter used for park photos.
          8 -> photos = Photo1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> triggerGeospatialNotification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id!! throws when the key was missing, which aborts the whole pois list and the park that
      // contains it.
      return GetParkBySlugQuery.Poi(
        id = id!!,
        name = name,
        klass = klass,
        type = type,
        lonlat = lonlat,
        website = website,
        email = email,
        description = description,
        photos = photos,
        triggerGeospatialNotification = triggerGeospatialNotification
      )
    }

    /**
     * Writes the ten fields in RESPONSE_NAMES order, with lonlat and photos written back through
     * the same wrapper stacks used for reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Poi) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("klass")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.klass)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("lonlat")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("photos")
      Photo1.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("triggerGeospatialNotification")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.triggerGeospatialNotification)
    }
  }

  /**
   * Photo type used under Poi. Both fields are optional strings, so an empty object yields a
   * Photo1 with lgUrl and url both null.
   */
  object Photo1: Adapter<GetParkBySlugQuery.Photo1> {
    val RESPONSE_NAMES = listOf<String>("lgUrl", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Photo1 {
      var lgUrl: String? = null
      var url: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.Photo1(
        lgUrl = lgUrl,
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Photo1) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Trail summary listed under a park, with only id required. Numeric fields mix types:
   * trailDistance, numberOfRatings and durationMinutes are Int, while totalElevation and
   * averageRating are Double. Changing one of them means changing its adapter in both fromJson and
   * toJson.
   */
  object Trail: Adapter<GetParkBySlugQuery.Trail> {
    val RESPONSE_NAMES = listOf<String>("id", "name", "jumboImage", "mobileStaticMapImage",
        "slug", "regionSlug", "countrySlug", "trailDistance", "totalElevation", "difficulty",
        "averageRating", "numberOfRatings", "durationString", "shortAddress", "staticMapImage",
        "durationMinutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Trail {
      var id: String? = null
      var name: String? = null
      var jumboImage: GetParkBySlugQuery.JumboImage? = null
      var mobileStaticMapImage: String? = null
      var slug: String? = null
      var regionSlug: String? = null
      var countrySlug: String? = null
      var trailDistance: Int? = null
      var totalElevation: Double? = null
      var difficulty: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      var staticMapImage: String? = null
      var durationMinutes: Int? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // jumboImage is a nested object read by JumboImage, whose own required id can make this
          // trail fail to parse.
          2 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> mobileStaticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Here staticMapImage is a plain nullable String. The park's staticMapImage is an object
          // with lgUrl, so the two share a name but not a shape.
          14 -> staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> durationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id!! is the only assertion. A trail without id aborts the trails list and the park.
      return GetParkBySlugQuery.Trail(
        id = id!!,
        name = name,
        jumboImage = jumboImage,
        mobileStaticMapImage = mobileStaticMapImage,
        slug = slug,
        regionSlug = regionSlug,
        countrySlug = countrySlug,
        trailDistance = trailDistance,
        totalElevation = totalElevation,
        difficulty = difficulty,
        averageRating = averageRating,
        numberOfRatings = numberOfRatings,
        durationString = durationString,
        shortAddress = shortAddress,
        staticMapImage = staticMapImage,
        durationMinutes = durationMinutes
      )
    }

    /**
     * Writes the 16 fields in RESPONSE_NAMES order, with jumboImage written by its own adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("mobileStaticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileStaticMapImage)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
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
      writer.name("durationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
    }
  }

  /**
   * Requires id, while url and metadata are optional strings. Its shape matches Avatar, but it is
   * a separate model type, so neither adapter accepts the other's values.
   */
  object JumboImage: Adapter<GetParkBySlugQuery.JumboImage> {
    val RESPONSE_NAMES = listOf<String>("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.JumboImage {
      var id: String? = null
      var url: String? = null
      var metadata: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing id throws here and aborts the enclosing trail.
      return GetParkBySlugQuery.JumboImage(
        id = id!!,
        url = url,
        metadata = metadata
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.JumboImage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * Object form of the park's static map image, holding only lgUrl. An empty object gives
   * StaticMapImage(lgUrl = null).
   */
  object StaticMapImage: Adapter<GetParkBySlugQuery.StaticMapImage> {
    val RESPONSE_NAMES = listOf<String>("lgUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.StaticMapImage {
      var lgUrl: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.StaticMapImage(
        lgUrl = lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.StaticMapImage) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  /**
   * Review attached to the park. Unlike most adapters here, id is optional, while userId, trailId,
   * createdAt and updatedAt are required.
   */
  object TrailReview: Adapter<GetParkBySlugQuery.TrailReview> {
    /**
     * The list starts with "recording", so branch 0 is recording, not id. The locals below are
     * declared in a different order, which does not matter, since only branch indices and
     * constructor argument names tie values to fields.
     */
    val RESPONSE_NAMES = listOf<String>("recording", "id", "userId", "trailId", "body",
        "bodyLocale", "rating", "createdAt", "updatedAt", "ranking", "photos", "firebaseReviewId",
        "likes", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.TrailReview {
      var userId: Int? = null
      var recording: GetParkBySlugQuery.Recording? = null
      var id: String? = null
      var trailId: Int? = null
      var body: String? = null
      var bodyLocale: String? = null
      var rating: Int? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var ranking: Int? = null
      var photos: List<GetParkBySlugQuery.Photo2>? = null
      var firebaseReviewId: String? = null
      var likes: List<GetParkBySlugQuery.Like>? = null
      var user: GetParkBySlugQuery.User1? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> recording = Recording.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // userId and trailId use the non-null IntAdapter and are asserted with !! later. A
          // review missing either key makes the whole park parse throw.
          2 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> bodyLocale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt are required untyped values, read with AnyAdapter and asserted
          // in the constructor call.
          7 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> ranking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> photos = Photo2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each like carries an optional User, the one-field user type, not User1.
          12 -> likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // The review's author uses User1, which itself requires id and isPublic.
          13 -> user = User1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Four assertions here: userId, trailId, createdAt and updatedAt. id, rating and every
      // nested object may stay null.
      return GetParkBySlugQuery.TrailReview(
        recording = recording,
        id = id,
        userId = userId!!,
        trailId = trailId!!,
        body = body,
        bodyLocale = bodyLocale,
        rating = rating,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        ranking = ranking,
        photos = photos,
        firebaseReviewId = firebaseReviewId,
        likes = likes,
        user = user
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order, starting with recording. userId and trailId are
     * written with IntAdapter, because the model holds them as non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.TrailReview) {
      writer.name("recording")
      Recording.obj().nullable().toJson(writer, customScalarAdapters, value.recording)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("trailId")
      IntAdapter.toJson(writer, customScalarAdapters, value.trailId)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("bodyLocale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("ranking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ranking)
      writer.name("photos")
      Photo2.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)
      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)
      writer.name("user")
      User1.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Both fields are optional strings, so a recording object never causes a parse failure on its
   * own.
   */
  object Recording: Adapter<GetParkBySlugQuery.Recording> {
    val RESPONSE_NAMES = listOf<String>("id", "obfuscatedSlug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Recording {
      var id: String? = null
      var obfuscatedSlug: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> obfuscatedSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.Recording(
        id = id,
        obfuscatedSlug = obfuscatedSlug
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Recording) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }
  }

  /**
   * createdAt is optional here (NullableAnyAdapter), unlike the review's own createdAt, while id
   * is required and asserted below.
   */
  object Photo2: Adapter<GetParkBySlugQuery.Photo2> {
    val RESPONSE_NAMES = listOf<String>("createdAt", "id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Photo2 {
      var createdAt: Any? = null
      var id: String? = null
      var url: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing id throws and takes the enclosing review and park with it.
      return GetParkBySlugQuery.Photo2(
        createdAt = createdAt,
        id = id!!,
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Photo2) {
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Requires id. likeableType, likeableId and the nested user are optional, and the nested user
   * goes through User, not User1.
   */
  object Like: Adapter<GetParkBySlugQuery.Like> {
    val RESPONSE_NAMES = listOf<String>("id", "likeableType", "likeableId", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Like {
      var id: String? = null
      var likeableType: String? = null
      var likeableId: Int? = null
      var user: GetParkBySlugQuery.User? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> likeableType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> likeableId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id!! is the only assertion. Any other absent key stays null.
      return GetParkBySlugQuery.Like(
        id = id!!,
        likeableType = likeableType,
        likeableId = likeableId,
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Like) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("likeableType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.likeableType)
      writer.name("likeableId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeableId)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Holds one optional string, so an empty object yields a User whose only field is null.
   */
  object User: Adapter<GetParkBySlugQuery.User> {
    val RESPONSE_NAMES = listOf<String>("firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.User {
      var firebaseUserId: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetParkBySlugQuery.User(
        firebaseUserId = firebaseUserId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.User) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * Author of a review. id and isPublic are required, and isPublic uses the non-null
   * BooleanAdapter, so a user object without it fails the enclosing review's parse.
   */
  object User1: Adapter<GetParkBySlugQuery.User1> {
    val RESPONSE_NAMES = listOf<String>("firebaseUserId", "avatar", "displayName", "title",
        "id", "isPublic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.User1 {
      var firebaseUserId: String? = null
      var avatar: GetParkBySlugQuery.Avatar? = null
      var displayName: String? = null
      var title: String? = null
      var id: String? = null
      var isPublic: Boolean? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // isPublic is read as a non-null Boolean and asserted with !! in the constructor call.
          5 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Two assertions here: id and isPublic. avatar, displayName, title and the remaining string
      // may stay null.
      return GetParkBySlugQuery.User1(
        firebaseUserId = firebaseUserId,
        avatar = avatar,
        displayName = displayName,
        title = title,
        id = id!!,
        isPublic = isPublic!!
      )
    }

    /**
     * Writes the six fields in RESPONSE_NAMES order, with isPublic written through BooleanAdapter
     * and avatar through its own adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.User1) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    }
  }

  /**
   * Requires id, while url and metadata are optional strings. A missing avatar key is fine, but an
   * avatar object without id throws.
   */
  object Avatar: Adapter<GetParkBySlugQuery.Avatar> {
    val RESPONSE_NAMES = listOf<String>("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetParkBySlugQuery.Avatar {
      var id: String? = null
      var url: String? = null
      var metadata: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // id!! throws when the key was absent, which aborts the enclosing user, review and park.
      return GetParkBySlugQuery.Avatar(
        id = id!!,
        url = url,
        metadata = metadata
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetParkBySlugQuery.Avatar) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }
}
