/*
 * Converts the JSON response of the trail query into the GetTrailQuery model objects and writes
 * those objects back out as JSON, with one adapter object per nested response type. Data reads the
 * single trailByUrl field and hands it to TrailByUrl, which delegates to the image, blog, photo,
 * review, nearby-trail and path adapters; Review reaches Photo1, Like, User2 and Recording, and
 * those reach User1 and Avatar1. Every fromJson runs the same loop: ask the reader which listed
 * name comes next, decode its value into a local with the matching adapter, stop once no listed
 * name remains, then build the model, forcing any required field with !!. Each toJson writes every
 * field in list order with the same adapters. None of the adapters keeps state between calls, and
 * none opens or closes its own JSON object: the obj() wrapper used by callers does that around
 * each call.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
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
import com.pelvotor.hiiker.GetTrailQuery

/**
 * Holds no fields or logic of its own; it only groups the nested adapters, which is why they can
 * name each other by short names such as TrailByUrl inside Data.
 */
object GetTrailQuery_ResponseAdapter {
  /**
   * Adapter for the root data object, whose only field is trailByUrl; a response with no trail
   * still decodes, to a Data whose trailByUrl is null.
   */
  object Data : Adapter<GetTrailQuery.Data> {
    /**
     * selectName returns the position of the matched name in this list, so position 0 here must
     * stay paired with the 0 branch in fromJson; the same pairing between list order and branch
     * numbers holds for every RESPONSE_NAMES list in this file.
     */
    val RESPONSE_NAMES: List<String> = listOf("trailByUrl")

    /**
     * Worked example: for {"trailByUrl": null} selectName returns 0, the nullable wrapper sees the
     * JSON null and yields null, the next selectName finds no more names and falls to else, and
     * the result is Data(null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Data {
      var trailByUrl: GetTrailQuery.TrailByUrl? = null
      // The loop leaves the reader at the end of the object, which the surrounding obj() wrapper
      // needs before it closes the object; names not in RESPONSE_NAMES are skipped by the reader
      // and never reach the when.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads right to left: nullable() returns null for a JSON null, otherwise
          // obj() opens the object, lets TrailByUrl.fromJson read its fields, and closes it again.
          0 -> trailByUrl = TrailByUrl.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! here, so a missing trailByUrl key and an explicit JSON null give the same result.
      return GetTrailQuery.Data(trailByUrl)
    }

    /**
     * The caller must already have opened the object; trailByUrl is always written, as JSON null
     * when the value is null, so the key is never left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Data) {
      writer.name("trailByUrl")
      TrailByUrl.obj().nullable().toJson(writer, customScalarAdapters, value.trailByUrl)
    }
  }

  /**
   * Adapter for the trail itself; it reads 72 fields and delegates every nested object or list to
   * the adapters further down in this file.
   */
  object TrailByUrl : Adapter<GetTrailQuery.TrailByUrl> {
    /**
     * Positions run from 0 to 71 and match the branches below one for one; adding a field takes
     * five edits in step: the name here, a local, a branch with the next number, a constructor
     * argument and a name plus value pair in toJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "trailDistance", "durationString", "shortAddress", "averageRating", "numberOfRatings", "currentDescription", "countryId", "createdAt", "updatedAt", "slug", "totalElevation", "lonlat", "difficulty", "completedByCurrentUser", "appZipFileCreatedAt", "numberOfDays", "richCardImage", "jumboImage", "stagesCount", "durationMinutes", "mobileStaticMapImage", "linkedBlogCount", "countrySlug", "regionSlug", "linkedBlogs", "photos", "reviews", "trailType", "busStopCount", "fastfoodCount", "healthcareCount", "campgroundCount", "historyCount", "peakCount", "pharmacyCount", "postOfficeCount", "pubCount", "restaurantCount", "shelterCount", "shopCount", "townCount", "transportStationCount", "viewpointCount", "waterCount", "warningCount", "waypointCount", "motelCount", "bnbCount", "hostelCount", "hotelCount", "osmcampsiteCount", "altsCount", "spursCount", "caveCount", "coffeeCount", "evChargingCount", "gateCount", "informationCount", "junctionCount", "parkingCount", "picnicCount", "playgroundCount", "restroomCount", "storageCount", "swimmingCount", "wifiCount", "wildlifeCount", "waterfallCount", "nearbyTrails", "paths")

    /**
     * Every local starts as null, so a field that never appears in the JSON stays null; nullable
     * fields pass straight to the model, while id, countryId, createdAt, updatedAt and
     * completedByCurrentUser are forced with !! when the model is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.TrailByUrl {
      var id: String? = null
      var name: String? = null
      var trailDistance: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var currentDescription: String? = null
      var countryId: Int? = null
      // Read through AnyAdapter, this holds whatever JSON value the server sent (string, number,
      // map or list), with no conversion to a date type; code using it must check or cast the
      // runtime type.
      var createdAt: kotlin.Any? = null
      var updatedAt: kotlin.Any? = null
      var slug: String? = null
      var totalElevation: Double? = null
      var lonlat: String? = null
      var difficulty: String? = null
      var completedByCurrentUser: Boolean? = null
      var appZipFileCreatedAt: kotlin.Any? = null
      var numberOfDays: Int? = null
      var richCardImage: GetTrailQuery.RichCardImage? = null
      var jumboImage: GetTrailQuery.JumboImage? = null
      var stagesCount: Int? = null
      var durationMinutes: Int? = null
      var mobileStaticMapImage: String? = null
      // Unlike the Int counters further down, this value is read with the string adapter, so it
      // arrives as text and must be parsed before any arithmetic.
      var linkedBlogCount: String? = null
      var countrySlug: String? = null
      var regionSlug: String? = null
      // The three lists below stay null when the key is absent or null and become an empty list
      // for [], so null and empty are distinct states for callers.
      var linkedBlogs: List<GetTrailQuery.LinkedBlog>? = null
      var photos: List<GetTrailQuery.Photo>? = null
      var reviews: List<GetTrailQuery.Review>? = null
      var trailType: String? = null
      var busStopCount: Int? = null
      var fastfoodCount: Int? = null
      var healthcareCount: Int? = null
      var campgroundCount: Int? = null
      var historyCount: Int? = null
      var peakCount: Int? = null
      var pharmacyCount: Int? = null
      var postOfficeCount: Int? = null
      var pubCount: Int? = null
      var restaurantCount: Int? = null
      var shelterCount: Int? = null
      var shopCount: Int? = null
      var townCount: Int? = null
      var transportStationCount: Int? = null
      var viewpointCount: Int? = null
      var waterCount: Int? = null
      var warningCount: Int? = null
      var waypointCount: Int? = null
      var motelCount: Int? = null
      var bnbCount: Int? = null
      var hostelCount: Int? = null
      var hotelCount: Int? = null
      var osmcampsiteCount: Int? = null
      var altsCount: Int? = null
      var spursCount: Int? = null
      var caveCount: Int? = null
      var coffeeCount: Int? = null
      var evChargingCount: Int? = null
      var gateCount: Int? = null
      var informationCount: Int? = null
      var junctionCount: Int? = null
      var parkingCount: Int? = null
      var picnicCount: Int? = null
      var playgroundCount: Int? = null
      var restroomCount: Int? = null
      var storageCount: Int? = null
      var swimmingCount: Int? = null
      var wifiCount: Int? = null
      var wildlifeCount: Int? = null
      var waterfallCount: Int? = null
      // Holds the list of nearby trails, each decoded by NearbyTrail, which keeps a smaller field
      // set than the full trail.
      var nearbyTrails: List<GetTrailQuery.NearbyTrail>? = null
      var paths: List<GetTrailQuery.Path>? = null
      // If a name appears twice in the object, the later value overwrites the earlier one, since
      // each branch simply reassigns its local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null variant: a JSON null under "id" makes the read fail
          // here, while a missing key leaves id null until the !! in the constructor call.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> currentDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // countryId is a required Int, read with the non-null IntAdapter, unlike the nullable
          // Int fields around it.
          8 -> countryId = IntAdapter.fromJson(reader, customScalarAdapters)
          // createdAt and updatedAt use the non-null AnyAdapter, while appZipFileCreatedAt below
          // uses the nullable one; only the latter may legally be JSON null.
          9 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> lonlat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // completedByCurrentUser is required; a JSON null or missing key fails rather than
          // defaulting to false.
          15 -> completedByCurrentUser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> appZipFileCreatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          17 -> numberOfDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The two image objects are optional: null stays null, otherwise RichCardImage or
          // JumboImage reads the body between the object braces that obj() consumes.
          18 -> richCardImage = RichCardImage.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          20 -> stagesCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> durationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          22 -> mobileStaticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> linkedBlogCount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          25 -> regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array element by element with the object adapter; the list may be
          // null but its elements may not, so a null element inside the array fails the read.
          26 -> linkedBlogs = LinkedBlog.obj().list().nullable().fromJson(reader, customScalarAdapters)
          27 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          28 -> reviews = Review.obj().list().nullable().fromJson(reader, customScalarAdapters)
          29 -> trailType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indices 30 through 69 are optional Int counters read the same way; a missing counter
          // is null, not zero, so callers decide how to show unknown counts.
          30 -> busStopCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          31 -> fastfoodCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          32 -> healthcareCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          33 -> campgroundCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          34 -> historyCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          35 -> peakCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          36 -> pharmacyCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          37 -> postOfficeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          38 -> pubCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          39 -> restaurantCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          40 -> shelterCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          41 -> shopCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          42 -> townCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          43 -> transportStationCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          44 -> viewpointCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          45 -> waterCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          46 -> warningCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          47 -> waypointCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          48 -> motelCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          49 -> bnbCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          50 -> hostelCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          51 -> hotelCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          52 -> osmcampsiteCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          53 -> altsCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          54 -> spursCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          55 -> caveCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          56 -> coffeeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          57 -> evChargingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          58 -> gateCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          59 -> informationCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          60 -> junctionCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          61 -> parkingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          62 -> picnicCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          63 -> playgroundCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          64 -> restroomCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          65 -> storageCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          66 -> swimmingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          67 -> wifiCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          68 -> wildlifeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          69 -> waterfallCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nearbyTrails and paths follow the same nullable list of objects pattern as
          // linkedBlogs, with NearbyTrail and Path reading each element.
          70 -> nearbyTrails = NearbyTrail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          71 -> paths = Path.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks run only after the whole object has been consumed, so a missing required
      // field such as countryId throws a NullPointerException with the reader already past this
      // trail object.
      return GetTrailQuery.TrailByUrl(
        id = id!!,
        name = name,
        trailDistance = trailDistance,
        durationString = durationString,
        shortAddress = shortAddress,
        averageRating = averageRating,
        numberOfRatings = numberOfRatings,
        currentDescription = currentDescription,
        countryId = countryId!!,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        slug = slug,
        totalElevation = totalElevation,
        lonlat = lonlat,
        difficulty = difficulty,
        completedByCurrentUser = completedByCurrentUser!!,
        appZipFileCreatedAt = appZipFileCreatedAt,
        numberOfDays = numberOfDays,
        richCardImage = richCardImage,
        jumboImage = jumboImage,
        stagesCount = stagesCount,
        durationMinutes = durationMinutes,
        mobileStaticMapImage = mobileStaticMapImage,
        linkedBlogCount = linkedBlogCount,
        countrySlug = countrySlug,
        regionSlug = regionSlug,
        linkedBlogs = linkedBlogs,
        photos = photos,
        reviews = reviews,
        trailType = trailType,
        busStopCount = busStopCount,
        fastfoodCount = fastfoodCount,
        healthcareCount = healthcareCount,
        campgroundCount = campgroundCount,
        historyCount = historyCount,
        peakCount = peakCount,
        pharmacyCount = pharmacyCount,
        postOfficeCount = postOfficeCount,
        pubCount = pubCount,
        restaurantCount = restaurantCount,
        shelterCount = shelterCount,
        shopCount = shopCount,
        townCount = townCount,
        transportStationCount = transportStationCount,
        viewpointCount = viewpointCount,
        waterCount = waterCount,
        warningCount = warningCount,
        waypointCount = waypointCount,
        motelCount = motelCount,
        bnbCount = bnbCount,
        hostelCount = hostelCount,
        hotelCount = hotelCount,
        osmcampsiteCount = osmcampsiteCount,
        altsCount = altsCount,
        spursCount = spursCount,
        caveCount = caveCount,
        coffeeCount = coffeeCount,
        evChargingCount = evChargingCount,
        gateCount = gateCount,
        informationCount = informationCount,
        junctionCount = junctionCount,
        parkingCount = parkingCount,
        picnicCount = picnicCount,
        playgroundCount = playgroundCount,
        restroomCount = restroomCount,
        storageCount = storageCount,
        swimmingCount = swimmingCount,
        wifiCount = wifiCount,
        wildlifeCount = wildlifeCount,
        waterfallCount = waterfallCount,
        nearbyTrails = nearbyTrails,
        paths = paths
      )
    }

    /**
     * Writes all 72 names in list order whatever order they were read in, and writes null fields
     * as JSON null rather than leaving them out; names that fromJson skipped were never stored, so
     * they do not reappear here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.TrailByUrl) {
      writer.name("id")
      // The required fields use the non-null adapters, matching the non-null model properties, so
      // no null check is needed on write.
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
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
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentDescription)
      writer.name("countryId")
      IntAdapter.toJson(writer, customScalarAdapters, value.countryId)
      writer.name("createdAt")
      // AnyAdapter writes back whatever runtime value createdAt holds, so a value read as a string
      // is written as a string and a map as an object.
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("lonlat")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("completedByCurrentUser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.completedByCurrentUser)
      writer.name("appZipFileCreatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.appZipFileCreatedAt)
      writer.name("numberOfDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfDays)
      writer.name("richCardImage")
      // For a non-null image, obj() opens an object, RichCardImage.toJson writes its url, and
      // obj() closes it; a null image is written as JSON null.
      RichCardImage.obj().nullable().toJson(writer, customScalarAdapters, value.richCardImage)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("stagesCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.stagesCount)
      writer.name("durationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("mobileStaticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileStaticMapImage)
      writer.name("linkedBlogCount")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkedBlogCount)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("linkedBlogs")
      // Each list is written as a JSON array with one object per element, or as JSON null when the
      // list itself is null.
      LinkedBlog.obj().list().nullable().toJson(writer, customScalarAdapters, value.linkedBlogs)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("reviews")
      Review.obj().list().nullable().toJson(writer, customScalarAdapters, value.reviews)
      writer.name("trailType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trailType)
      writer.name("busStopCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.busStopCount)
      writer.name("fastfoodCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.fastfoodCount)
      writer.name("healthcareCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.healthcareCount)
      writer.name("campgroundCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.campgroundCount)
      writer.name("historyCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.historyCount)
      writer.name("peakCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.peakCount)
      writer.name("pharmacyCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pharmacyCount)
      writer.name("postOfficeCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.postOfficeCount)
      writer.name("pubCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pubCount)
      writer.name("restaurantCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.restaurantCount)
      writer.name("shelterCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shelterCount)
      writer.name("shopCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shopCount)
      writer.name("townCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.townCount)
      writer.name("transportStationCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.transportStationCount)
      writer.name("viewpointCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewpointCount)
      writer.name("waterCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.waterCount)
      writer.name("warningCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.warningCount)
      writer.name("waypointCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.waypointCount)
      writer.name("motelCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.motelCount)
      writer.name("bnbCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bnbCount)
      writer.name("hostelCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.hostelCount)
      writer.name("hotelCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.hotelCount)
      writer.name("osmcampsiteCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.osmcampsiteCount)
      writer.name("altsCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.altsCount)
      writer.name("spursCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.spursCount)
      writer.name("caveCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.caveCount)
      writer.name("coffeeCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.coffeeCount)
      writer.name("evChargingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.evChargingCount)
      writer.name("gateCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.gateCount)
      writer.name("informationCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.informationCount)
      writer.name("junctionCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.junctionCount)
      writer.name("parkingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.parkingCount)
      writer.name("picnicCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.picnicCount)
      writer.name("playgroundCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playgroundCount)
      writer.name("restroomCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.restroomCount)
      writer.name("storageCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.storageCount)
      writer.name("swimmingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.swimmingCount)
      writer.name("wifiCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.wifiCount)
      writer.name("wildlifeCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.wildlifeCount)
      writer.name("waterfallCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.waterfallCount)
      writer.name("nearbyTrails")
      NearbyTrail.obj().list().nullable().toJson(writer, customScalarAdapters, value.nearbyTrails)
      writer.name("paths")
      Path.obj().list().nullable().toJson(writer, customScalarAdapters, value.paths)
    }
  }

  /**
   * Reads an object with a single optional url; a missing or null url still yields a
   * RichCardImage, so this adapter never throws on construction.
   */
  object RichCardImage : Adapter<GetTrailQuery.RichCardImage> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.RichCardImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 exists, so any other result of selectName ends the loop.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built even when the object was empty, giving RichCardImage(url = null).
      return GetTrailQuery.RichCardImage(
        url = url
      )
    }

    /**
     * Writes the url key even when it is null, so the output object always has exactly one key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.RichCardImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape as RichCardImage, but bound to its own model type, so a change to one image
   * selection does not affect the other.
   */
  object JumboImage : Adapter<GetTrailQuery.JumboImage> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.JumboImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailQuery.JumboImage(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.JumboImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for each element of the trail's linkedBlogs array; id, createdAt and updatedAt are
   * required and the text fields are optional.
   */
  object LinkedBlog : Adapter<GetTrailQuery.LinkedBlog> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "url", "imageUrl", "author", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.LinkedBlog {
      var id: String? = null
      var title: String? = null
      var url: String? = null
      var imageUrl: String? = null
      var author: String? = null
      var createdAt: kotlin.Any? = null
      var updatedAt: kotlin.Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null string adapter, so a JSON null here fails the read while title
          // and the other text fields accept null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A blog without createdAt or updatedAt throws here, and since this runs inside the list
      // adapter, one bad element fails the whole linkedBlogs list and with it the trail.
      return GetTrailQuery.LinkedBlog(
        id = id!!,
        title = title,
        url = url,
        imageUrl = imageUrl,
        author = author,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    /**
     * Field order follows RESPONSE_NAMES: id first and the two timestamps last.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.LinkedBlog) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * Adapter for photos attached directly to the trail; createdAt is nullable here, unlike on blogs
   * and reviews, and record is a required nested object.
   */
  object Photo : Adapter<GetTrailQuery.Photo> {
    val RESPONSE_NAMES: List<String> = listOf("lgUrl", "createdAt", "id", "record")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Photo {
      var lgUrl: String? = null
      var createdAt: kotlin.Any? = null
      var id: String? = null
      var record: GetTrailQuery.Record? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter lets createdAt be JSON null or absent without failing.
          1 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Record.obj() has no nullable() wrapper, so a JSON null record fails the read instead
          // of giving null.
          3 -> record = Record.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Worked example: {"id":"7","record":{"user":null}} yields Photo(lgUrl = null, createdAt =
      // null, id = "7", record = Record(user = null)); dropping the record key instead makes
      // record!! throw.
      return GetTrailQuery.Photo(
        lgUrl = lgUrl,
        createdAt = createdAt,
        id = id!!,
        record = record!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Photo) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("record")
      // record is always written as an object, because the model property is non-null.
      Record.obj().toJson(writer, customScalarAdapters, value.record)
    }
  }

  /**
   * Wraps an optional user; it exists only to carry the nested user object under a photo.
   */
  object Record : Adapter<GetTrailQuery.Record> {
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Record {
      var user: GetTrailQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null user is allowed, so a photo whose record has no user still decodes.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty record object gives Record(user = null).
      return GetTrailQuery.Record(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Record) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Every one of the four fields is optional, so this adapter never fails on missing keys, only on
   * values of the wrong JSON type.
   */
  object User : Adapter<GetTrailQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("title", "displayName", "firebaseUserId", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.User {
      var title: String? = null
      var displayName: String? = null
      var firebaseUserId: String? = null
      var avatar: GetTrailQuery.Avatar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Avatar here has only a url, unlike Avatar1 under review users, which also carries id
          // and metadata.
          3 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four values pass through unchanged, null or not.
      return GetTrailQuery.User(
        title = title,
        displayName = displayName,
        firebaseUserId = firebaseUserId,
        avatar = avatar
      )
    }

    /**
     * Written in list order: title, displayName, the user id string, then the nested avatar or
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.User) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  /**
   * Reads the photo user's avatar, holding a single optional url.
   */
  object Avatar : Adapter<GetTrailQuery.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Avatar {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any index other than 0 ends the loop, as in the other single-field adapters.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Never throws, since url is allowed to be null.
      return GetTrailQuery.Avatar(
        url = url
      )
    }

    /**
     * The url key is always written, with JSON null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Avatar) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for each review; it reads 14 fields, and unlike most other adapters here its id is
   * optional while userId and trailId are required integers.
   */
  object Review : Adapter<GetTrailQuery.Review> {
    val RESPONSE_NAMES: List<String> = listOf("id", "userId", "trailId", "body", "rating", "createdAt", "updatedAt", "ranking", "bodyLocale", "photos", "firebaseReviewId", "likes", "user", "recording")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Review {
      var id: String? = null
      var userId: Int? = null
      var trailId: Int? = null
      var body: String? = null
      var rating: Int? = null
      var createdAt: kotlin.Any? = null
      var updatedAt: kotlin.Any? = null
      var ranking: Int? = null
      var bodyLocale: String? = null
      var photos: List<GetTrailQuery.Photo1>? = null
      var firebaseReviewId: String? = null
      var likes: List<GetTrailQuery.Like>? = null
      var user: GetTrailQuery.User2? = null
      var recording: GetTrailQuery.Recording? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Review ids use the nullable string adapter, so a review with a null id still decodes.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // userId and trailId use the non-null IntAdapter; a JSON null in either fails the read.
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> ranking = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> bodyLocale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Review photos are Photo1 objects (id, lgUrl, metadata), a different type from the
          // trail's Photo, so the two lists cannot be mixed.
          9 -> photos = Photo1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // likes is a nullable list of Like objects, each carrying an id and an optional user.
          11 -> likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // The review author is User2, whose field set differs from the User under trail photos.
          12 -> user = User2.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> recording = Recording.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if userId, trailId, createdAt or updatedAt never appeared, failing the reviews list
      // and the whole trail with it.
      return GetTrailQuery.Review(
        id = id,
        userId = userId!!,
        trailId = trailId!!,
        body = body,
        rating = rating,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        ranking = ranking,
        bodyLocale = bodyLocale,
        photos = photos,
        firebaseReviewId = firebaseReviewId,
        likes = likes,
        user = user,
        recording = recording
      )
    }

    /**
     * Writes the 14 fields in list order, with null nested objects and lists written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Review) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("trailId")
      IntAdapter.toJson(writer, customScalarAdapters, value.trailId)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("ranking")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ranking)
      writer.name("bodyLocale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)
      writer.name("photos")
      // The photo list is written through Photo1, matching how it was read.
      Photo1.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)
      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)
      writer.name("user")
      User2.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("recording")
      Recording.obj().nullable().toJson(writer, customScalarAdapters, value.recording)
    }
  }

  /**
   * Adapter for one like on a review: a required id and an optional user.
   */
  object Like : Adapter<GetTrailQuery.Like> {
    val RESPONSE_NAMES: List<String> = listOf("id", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Like {
      var id: String? = null
      var user: GetTrailQuery.User1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // User1 holds only the user id string, so a like carries no display data for its user.
          1 -> user = User1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced; a like with a null user decodes.
      return GetTrailQuery.Like(
        id = id!!,
        user = user
      )
    }

    /**
     * Writes id then user, the user as JSON null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Like) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("user")
      User1.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Minimal user shape with one optional string field.
   */
  object User1 : Adapter<GetTrailQuery.User1> {
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.User1 {
      var firebaseUserId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Never throws on construction, since its only field may be null.
      return GetTrailQuery.User1(
        firebaseUserId = firebaseUserId
      )
    }

    /**
     * Always writes the single key, null or not.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.User1) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * Adapter for the recording linked to a review; both of its fields are nullable strings.
   */
  object Recording : Adapter<GetTrailQuery.Recording> {
    val RESPONSE_NAMES: List<String> = listOf("id", "obfuscatedSlug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Recording {
      var id: String? = null
      var obfuscatedSlug: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id here uses the nullable string adapter, so a recording without an id still decodes.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> obfuscatedSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty recording object yields a Recording with both fields null.
      return GetTrailQuery.Recording(
        id = id,
        obfuscatedSlug = obfuscatedSlug
      )
    }

    /**
     * Both keys are always written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Recording) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }
  }

  /**
   * Adapter for a review author; isPublic and id are required, the other four fields optional.
   */
  object User2 : Adapter<GetTrailQuery.User2> {
    val RESPONSE_NAMES: List<String> = listOf("displayName", "firebaseUserId", "isPublic", "avatar", "title", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.User2 {
      var displayName: String? = null
      var firebaseUserId: String? = null
      var isPublic: Boolean? = null
      var avatar: GetTrailQuery.Avatar1? = null
      var title: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter is non-null: JSON null for isPublic fails the read and a missing key
          // fails at isPublic!!.
          2 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Avatar1 reads id, url and metadata, a richer avatar than the single-url Avatar.
          3 -> avatar = Avatar1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id is the last name in this list, so it may be read after the other fields; order in
          // the JSON does not matter, only the index mapping does.
          5 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if isPublic or id is missing, which fails the enclosing review.
      return GetTrailQuery.User2(
        displayName = displayName,
        firebaseUserId = firebaseUserId,
        isPublic = isPublic!!,
        avatar = avatar,
        title = title,
        id = id!!
      )
    }

    /**
     * The output order starts with displayName and ends with id, following RESPONSE_NAMES rather
     * than model order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.User2) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("avatar")
      Avatar1.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Avatar with a required id and optional url and metadata, both read as plain strings.
   */
  object Avatar1 : Adapter<GetTrailQuery.Avatar1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Avatar1 {
      var id: String? = null
      var url: String? = null
      var metadata: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws here, which fails the user and therefore the review that holds it.
      return GetTrailQuery.Avatar1(
        id = id!!,
        url = url,
        metadata = metadata
      )
    }

    /**
     * Writes id, url and metadata in that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Avatar1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * Same field set as Avatar1 but its own model type; id is required.
   */
  object Photo1 : Adapter<GetTrailQuery.Photo1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "lgUrl", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Photo1 {
      var id: String? = null
      var lgUrl: String? = null
      var metadata: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null id fails here, a missing id fails at id!! below.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced; lgUrl and metadata may be null.
      return GetTrailQuery.Photo1(
        id = id!!,
        lgUrl = lgUrl,
        metadata = metadata
      )
    }

    /**
     * Writes the three keys in list order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Photo1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * Adapter for each nearby trail; it reads ten of the full trail's fields with the same value
   * types, such as Int trailDistance and Double averageRating, so they can be compared with the
   * main trail's values.
   */
  object NearbyTrail : Adapter<GetTrailQuery.NearbyTrail> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "trailDistance", "totalElevation", "difficulty", "averageRating", "numberOfRatings", "durationString", "shortAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.NearbyTrail {
      var id: String? = null
      var name: String? = null
      var jumboImage: GetTrailQuery.JumboImage1? = null
      var trailDistance: Int? = null
      var totalElevation: Double? = null
      var difficulty: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // JumboImage1 carries an id and url, unlike the main trail's JumboImage, which has only
          // a url.
          2 -> jumboImage = JumboImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is forced, so a nearby trail with nothing but an id decodes with every other field
      // null.
      return GetTrailQuery.NearbyTrail(
        id = id!!,
        name = name,
        jumboImage = jumboImage,
        trailDistance = trailDistance,
        totalElevation = totalElevation,
        difficulty = difficulty,
        averageRating = averageRating,
        numberOfRatings = numberOfRatings,
        durationString = durationString,
        shortAddress = shortAddress
      )
    }

    /**
     * Writes the ten fields in list order, the image as a nested object or JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.NearbyTrail) {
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
   * Image object under a nearby trail; its id is required and its url optional.
   */
  object JumboImage1 : Adapter<GetTrailQuery.JumboImage1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.JumboImage1 {
      var id: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws, failing the nearby trail and the nearbyTrails list around it.
      return GetTrailQuery.JumboImage1(
        id = id!!,
        url = url
      )
    }

    /**
     * Writes id then url.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.JumboImage1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for each path of the trail; its distance, elevation and durationMinutes are Doubles,
   * whereas the trail's durationMinutes is an Int, so the two durations are read by different
   * adapters.
   */
  object Path : Adapter<GetTrailQuery.Path> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "decorativeName", "trailId", "position", "trailDistanceMeters", "elevationGain", "durationMinutes", "staticMapImage", "startAddress", "endAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.Path {
      var id: String? = null
      var name: String? = null
      var decorativeName: String? = null
      var trailId: Int? = null
      var position: Int? = null
      var trailDistanceMeters: Double? = null
      var elevationGain: Double? = null
      var durationMinutes: Double? = null
      var staticMapImage: GetTrailQuery.StaticMapImage? = null
      var startAddress: GetTrailQuery.StartAddress? = null
      var endAddress: GetTrailQuery.EndAddress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is required here, and trailId, read at index 3, is a required Int.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> decorativeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> trailDistanceMeters = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // durationMinutes uses NullableDoubleAdapter, so a value such as 90.5 is kept with its
          // fraction.
          7 -> durationMinutes = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The three nested objects are each optional and read by their own adapters.
          8 -> staticMapImage = StaticMapImage.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> startAddress = StartAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> endAddress = EndAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if id or trailId never appeared; every other field may be null.
      return GetTrailQuery.Path(
        id = id!!,
        name = name,
        decorativeName = decorativeName,
        trailId = trailId!!,
        position = position,
        trailDistanceMeters = trailDistanceMeters,
        elevationGain = elevationGain,
        durationMinutes = durationMinutes,
        staticMapImage = staticMapImage,
        startAddress = startAddress,
        endAddress = endAddress
      )
    }

    /**
     * Writes the eleven fields in list order, nested objects as JSON objects or JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.Path) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("decorativeName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.decorativeName)
      writer.name("trailId")
      IntAdapter.toJson(writer, customScalarAdapters, value.trailId)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("trailDistanceMeters")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.trailDistanceMeters)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("durationMinutes")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("staticMapImage")
      StaticMapImage.obj().nullable().toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("startAddress")
      StartAddress.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("endAddress")
      EndAddress.obj().nullable().toJson(writer, customScalarAdapters, value.endAddress)
    }
  }

  /**
   * Static map image under a path, with a required id and an optional url.
   */
  object StaticMapImage : Adapter<GetTrailQuery.StaticMapImage> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.StaticMapImage {
      var id: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id throws here and fails the path that holds the image.
      return GetTrailQuery.StaticMapImage(
        id = id!!,
        url = url
      )
    }

    /**
     * Writes id then url.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.StaticMapImage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Start address of a path, holding one optional regionCountry string; same shape as EndAddress
   * but a separate model type.
   */
  object StartAddress : Adapter<GetTrailQuery.StartAddress> {
    val RESPONSE_NAMES: List<String> = listOf("regionCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.StartAddress {
      var regionCountry: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Never throws, since its only field may be null.
      return GetTrailQuery.StartAddress(
        regionCountry = regionCountry
      )
    }

    /**
     * Always writes regionCountry, null or not.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.StartAddress) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  /**
   * End address of a path, read and written exactly like StartAddress but into its own model type.
   */
  object EndAddress : Adapter<GetTrailQuery.EndAddress> {
    val RESPONSE_NAMES: List<String> = listOf("regionCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailQuery.EndAddress {
      var regionCountry: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty address object yields EndAddress(regionCountry = null).
      return GetTrailQuery.EndAddress(
        regionCountry = regionCountry
      )
    }

    /**
     * The single key is always written, so the output object is never empty.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailQuery.EndAddress) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }
}
