/*
 * Converts the JSON response of a user query to and from GetUserQuery data classes, with one
 * stateless Adapter object per nested object type. Parsing enters at Data, which hands the user
 * object to User. User then calls the adapters for avatar, viewed trails, app settings, print
 * maps, the four recording summaries, country, completed trails, the trails GeoJSON holder and
 * tours. ViewedTrail reaches Trail and JumboImage, and Tour reaches JumboImage1. Every fromJson
 * collects keys into nullable locals and builds its result once the object ends, and every toJson
 * writes keys in the fixed RESPONSE_NAMES order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetUserQuery

/**
 * The suppressed warnings are patterns that recur throughout the nested adapters below, such as
 * unused variables, shadowed names and underscore-style property names, so the whole object is
 * exempted at once.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNUSED_VARIABLE")
object GetUserQuery_ResponseAdapter {
  /**
   * Reads the top-level object of the response. fromJson calls selectName at once without
   * beginObject, so the caller must already have stepped inside that object. toJson likewise
   * writes only the key and value and leaves the outer braces to whoever calls it.
   */
  object Data : Adapter<GetUserQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Data {
      var user: GetUserQuery.User? = null
      while (true) {
        // selectName reads the next key and returns its position in RESPONSE_NAMES. Keys not in
        // the list are skipped by the reader. Once the object has no keys left it returns -1,
        // which falls to else and ends the loop. The returned number is a position, not a name, so
        // branch numbers and list positions must stay aligned.
        when (reader.selectName(RESPONSE_NAMES)) {
          // _obj(User) opens the nested JSON object, lets User.fromJson read its keys, then closes
          // it, which is why User.fromJson never calls beginObject or endObject itself. Because no
          // _nullable wraps it, a JSON null for user is not accepted here.
          0 -> user = Adapters._obj(User).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object that ends without a user key leaves user null, so the !! throws
      // NullPointerException and no Data is built; no placeholder user is substituted.
      return GetUserQuery.Data(
        user = user!!
      )
    }

    /**
     * Receives a Data whose user is non-null by type, so no null check is needed. The output is
     * the key "user" followed by the full nested user object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.Data,
    ) {
      // The key is written before the nested value. Reversing these two calls, or dropping the
      // name, would leave the writer holding an object with no key in the enclosing object.
      writer.name("user")
      Adapters._obj(User).toJson(writer, customScalarAdapters, value.user)
    }

    /**
     * Holds one name, so 0 is the only index selectName can return as a match here. A new
     * top-level field needs its name appended and a when branch with the same position.
     */
    val RESPONSE_NAMES: List<String> = listOf("user")

  }

  /**
   * Maps the user object's 44 keys onto GetUserQuery.User. Eight are required and checked with !!
   * at construction: id, isPublic, plannedTrailsCount, recordingsCount, trailListsCount,
   * recordingsPublic, ptv2PlannedTrailsPublic and connectedGoogleFit. The other 36 may be absent
   * or null, and nested objects and lists are delegated to the sibling adapters below.
   */
  object User : Adapter<GetUserQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.User {
      // Every local begins as null, even those for required fields. After the loop, a null
      // therefore means either that the key never appeared or that a nullable field held JSON
      // null. The code does not tell those two cases apart.
      var id: String? = null
      var title: String? = null
      var fullName: String? = null
      var displayName: String? = null
      var firebaseUserId: String? = null
      var email: String? = null
      var locale: String? = null
      var avatar: GetUserQuery.Avatar? = null
      var userJwt: String? = null
      var attributionTag: String? = null
      var admin: Boolean? = null
      var likesDayTrails: Boolean? = null
      var likesMultidayTrails: Boolean? = null
      var likesOvernightTrails: Boolean? = null
      var isPublic: Boolean? = null
      var viewedTrails: List<GetUserQuery.ViewedTrail>? = null
      var measurementPreference: String? = null
      var mapOrientation: String? = null
      var overZoom: String? = null
      var unitPreference: String? = null
      var hikeTime: String? = null
      var gridReference: String? = null
      var emailNotification: Boolean? = null
      var pushNotification: Boolean? = null
      var appSettings: List<GetUserQuery.AppSetting>? = null
      // The count locals are Int? only so the loop can mark them as not yet seen; the !! in the
      // constructor call narrows each to Int.
      var plannedTrailsCount: Int? = null
      var recordingsCount: Int? = null
      var trailListsCount: Int? = null
      var printMaps: List<GetUserQuery.PrintMap>? = null
      var highestElevationRecording: GetUserQuery.HighestElevationRecording? = null
      var highestElevationGainMetersRecording: GetUserQuery.HighestElevationGainMetersRecording? = null
      var longestDistanceMetersRecording: GetUserQuery.LongestDistanceMetersRecording? = null
      var longestDurationSecondsRecording: GetUserQuery.LongestDurationSecondsRecording? = null
      var recordingsTotalDistanceMeters: Int? = null
      var recordingsTotalDurationSeconds: Int? = null
      var country: GetUserQuery.Country? = null
      var completedTrails: List<GetUserQuery.CompletedTrail>? = null
      var userTrailsGeojson: GetUserQuery.UserTrailsGeojson? = null
      var recordingsPublic: Boolean? = null
      var ptv2PlannedTrailsPublic: Boolean? = null
      var stravaAccessToken: String? = null
      var connectedGoogleFit: Boolean? = null
      var garminAccessToken: String? = null
      var tours: List<GetUserQuery.Tour>? = null
      // Each pass consumes one key and its value. A repeated key runs its branch again and the
      // later value wins: two email keys holding a and b leave email equal to b. Keys may arrive
      // in any order, because matching goes by name into a position, not by arrival order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-nullable StringAdapter, unlike the nullable strings title
          // through locale that follow. The case where the key is absent altogether is caught
          // later by id!! at construction.
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> fullName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> firebaseUserId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> email = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> locale = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // _nullable looks at the next token first and returns null for a JSON null without
          // calling the inner adapter. Any other value goes to _obj(Avatar), which reads it as a
          // nested object. This pairing appears for every optional nested object in this method.
          7 -> avatar = Adapters._nullable(Adapters._obj(Avatar)).fromJson(reader, customScalarAdapters)
          8 -> userJwt = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> attributionTag = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> admin = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> likesDayTrails = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> likesMultidayTrails = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> likesOvernightTrails = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // isPublic is the first of four booleans read with the non-nullable BooleanAdapter,
          // alongside recordingsPublic, ptv2PlannedTrailsPublic and connectedGoogleFit. The other
          // booleans, for example admin and the three likes flags, are nullable.
          14 -> isPublic = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The chain reads inside out: _nullable lets the whole list be null, _list_2 walks the
          // JSON array, and _obj(ViewedTrail) reads each element as an object. Only the outer list
          // is wrapped in _nullable, so each element has to be an object. An empty array gives an
          // empty list, not null.
          15 -> viewedTrails = Adapters._nullable(Adapters._list_2(Adapters._obj(ViewedTrail))).fromJson(reader, customScalarAdapters)
          16 -> measurementPreference = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> mapOrientation = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> overZoom = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> unitPreference = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> hikeTime = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> gridReference = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> emailNotification = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> pushNotification = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // appSettings uses the same list chain as viewedTrails. A missing key and a JSON null
          // both leave appSettings null, while [] gives an empty list, so only null marks that no
          // list was sent.
          24 -> appSettings = Adapters._nullable(Adapters._list_2(Adapters._obj(AppSetting))).fromJson(reader, customScalarAdapters)
          // The three counts at positions 25 to 27 use IntAdapter and are required at
          // construction. The totals at 33 and 34 use NullableIntAdapter. So recordingsCount is
          // always a number in a built User, while recordingsTotalDistanceMeters may be null.
          25 -> plannedTrailsCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          26 -> recordingsCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          27 -> trailListsCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          28 -> printMaps = Adapters._nullable(Adapters._list_2(Adapters._obj(PrintMap))).fromJson(reader, customScalarAdapters)
          // Each of the four recording summaries at positions 29 to 32 is optional and has its own
          // adapter even though the shapes match, because each builds a different result type.
          // Their key orders are not all the same, so each keeps its own RESPONSE_NAMES.
          29 -> highestElevationRecording = Adapters._nullable(Adapters._obj(HighestElevationRecording)).fromJson(reader, customScalarAdapters)
          30 -> highestElevationGainMetersRecording = Adapters._nullable(Adapters._obj(HighestElevationGainMetersRecording)).fromJson(reader, customScalarAdapters)
          31 -> longestDistanceMetersRecording = Adapters._nullable(Adapters._obj(LongestDistanceMetersRecording)).fromJson(reader, customScalarAdapters)
          32 -> longestDurationSecondsRecording = Adapters._nullable(Adapters._obj(LongestDurationSecondsRecording)).fromJson(reader, customScalarAdapters)
          33 -> recordingsTotalDistanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          34 -> recordingsTotalDurationSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // country is optional as a whole, but when present its own id is required. A country
          // object missing id therefore fails the entire user parse.
          35 -> country = Adapters._nullable(Adapters._obj(Country)).fromJson(reader, customScalarAdapters)
          // Elements pass through CompletedTrail, which keeps only each element's id.
          36 -> completedTrails = Adapters._nullable(Adapters._list_2(Adapters._obj(CompletedTrail))).fromJson(reader, customScalarAdapters)
          37 -> userTrailsGeojson = Adapters._nullable(Adapters._obj(UserTrailsGeojson)).fromJson(reader, customScalarAdapters)
          38 -> recordingsPublic = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          39 -> ptv2PlannedTrailsPublic = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          40 -> stravaAccessToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          41 -> connectedGoogleFit = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          42 -> garminAccessToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // tours sits at the last position, 43. Within these adapters it is the only key that
          // leads to Tour and, through it, to JumboImage1.
          43 -> tours = Adapters._nullable(Adapters._list_2(Adapters._obj(Tour))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked here, not during the loop. Every !! turns an absent key into a
      // NullPointerException, so a user object lacking plannedTrailsCount, for instance, fails the
      // whole parse instead of defaulting to 0. Arguments are named, so their order here need not
      // follow RESPONSE_NAMES.
      return GetUserQuery.User(
        id = id!!,
        title = title,
        fullName = fullName,
        displayName = displayName,
        firebaseUserId = firebaseUserId,
        email = email,
        locale = locale,
        avatar = avatar,
        userJwt = userJwt,
        attributionTag = attributionTag,
        admin = admin,
        likesDayTrails = likesDayTrails,
        likesMultidayTrails = likesMultidayTrails,
        likesOvernightTrails = likesOvernightTrails,
        isPublic = isPublic!!,
        viewedTrails = viewedTrails,
        measurementPreference = measurementPreference,
        mapOrientation = mapOrientation,
        overZoom = overZoom,
        unitPreference = unitPreference,
        hikeTime = hikeTime,
        gridReference = gridReference,
        emailNotification = emailNotification,
        pushNotification = pushNotification,
        appSettings = appSettings,
        plannedTrailsCount = plannedTrailsCount!!,
        recordingsCount = recordingsCount!!,
        trailListsCount = trailListsCount!!,
        printMaps = printMaps,
        highestElevationRecording = highestElevationRecording,
        highestElevationGainMetersRecording = highestElevationGainMetersRecording,
        longestDistanceMetersRecording = longestDistanceMetersRecording,
        longestDurationSecondsRecording = longestDurationSecondsRecording,
        recordingsTotalDistanceMeters = recordingsTotalDistanceMeters,
        recordingsTotalDurationSeconds = recordingsTotalDurationSeconds,
        country = country,
        completedTrails = completedTrails,
        userTrailsGeojson = userTrailsGeojson,
        recordingsPublic = recordingsPublic!!,
        ptv2PlannedTrailsPublic = ptv2PlannedTrailsPublic!!,
        stravaAccessToken = stravaAccessToken,
        connectedGoogleFit = connectedGoogleFit!!,
        garminAccessToken = garminAccessToken,
        tours = tours
      )
    }

    /**
     * Writes all 44 keys in RESPONSE_NAMES order and never omits one: null values go through the
     * nullable adapters, which write JSON null. The enclosing braces come from _obj(User) in
     * Data.toJson, so this method must not open or close an object itself.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.User,
    ) {
      // Every value write is preceded by its name call. The pairs are independent, so a new field
      // can be inserted anywhere as long as its name and value stay together.
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("fullName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("displayName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("firebaseUserId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("email")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("locale")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
      writer.name("avatar")
      // The same _nullable(_obj(...)) chain that read avatar writes it back. A null avatar becomes
      // JSON null, and a present one becomes a nested object with its own braces.
      Adapters._nullable(Adapters._obj(Avatar)).toJson(writer, customScalarAdapters, value.avatar)
      writer.name("userJwt")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.userJwt)
      writer.name("attributionTag")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.attributionTag)
      writer.name("admin")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.admin)
      writer.name("likesDayTrails")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.likesDayTrails)
      writer.name("likesMultidayTrails")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.likesMultidayTrails)
      writer.name("likesOvernightTrails")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.likesOvernightTrails)
      writer.name("isPublic")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("viewedTrails")
      // Lists are written with the chain that read them. A round trip through toJson and fromJson
      // therefore keeps element order, an empty list stays [] and a null list stays null.
      Adapters._nullable(Adapters._list_2(Adapters._obj(ViewedTrail))).toJson(writer, customScalarAdapters, value.viewedTrails)
      writer.name("measurementPreference")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.measurementPreference)
      writer.name("mapOrientation")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mapOrientation)
      writer.name("overZoom")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.overZoom)
      writer.name("unitPreference")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.unitPreference)
      writer.name("hikeTime")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.hikeTime)
      writer.name("gridReference")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.gridReference)
      writer.name("emailNotification")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailNotification)
      writer.name("pushNotification")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushNotification)
      writer.name("appSettings")
      Adapters._nullable(Adapters._list_2(Adapters._obj(AppSetting))).toJson(writer, customScalarAdapters, value.appSettings)
      writer.name("plannedTrailsCount")
      // The counts have no null branch because User holds them as non-null Int, which the required
      // check in fromJson guarantees.
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.plannedTrailsCount)
      writer.name("recordingsCount")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.recordingsCount)
      writer.name("trailListsCount")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.trailListsCount)
      writer.name("printMaps")
      Adapters._nullable(Adapters._list_2(Adapters._obj(PrintMap))).toJson(writer, customScalarAdapters, value.printMaps)
      writer.name("highestElevationRecording")
      Adapters._nullable(Adapters._obj(HighestElevationRecording)).toJson(writer, customScalarAdapters, value.highestElevationRecording)
      writer.name("highestElevationGainMetersRecording")
      Adapters._nullable(Adapters._obj(HighestElevationGainMetersRecording)).toJson(writer, customScalarAdapters, value.highestElevationGainMetersRecording)
      writer.name("longestDistanceMetersRecording")
      Adapters._nullable(Adapters._obj(LongestDistanceMetersRecording)).toJson(writer, customScalarAdapters, value.longestDistanceMetersRecording)
      writer.name("longestDurationSecondsRecording")
      Adapters._nullable(Adapters._obj(LongestDurationSecondsRecording)).toJson(writer, customScalarAdapters, value.longestDurationSecondsRecording)
      writer.name("recordingsTotalDistanceMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.recordingsTotalDistanceMeters)
      writer.name("recordingsTotalDurationSeconds")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.recordingsTotalDurationSeconds)
      writer.name("country")
      Adapters._nullable(Adapters._obj(Country)).toJson(writer, customScalarAdapters, value.country)
      writer.name("completedTrails")
      Adapters._nullable(Adapters._list_2(Adapters._obj(CompletedTrail))).toJson(writer, customScalarAdapters, value.completedTrails)
      writer.name("userTrailsGeojson")
      Adapters._nullable(Adapters._obj(UserTrailsGeojson)).toJson(writer, customScalarAdapters, value.userTrailsGeojson)
      writer.name("recordingsPublic")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.recordingsPublic)
      writer.name("ptv2PlannedTrailsPublic")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.ptv2PlannedTrailsPublic)
      writer.name("stravaAccessToken")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.stravaAccessToken)
      writer.name("connectedGoogleFit")
      // connectedGoogleFit is written with BooleanAdapter, matching its required read. Making the
      // field nullable would mean switching both this call and the read at position 41.
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.connectedGoogleFit)
      writer.name("garminAccessToken")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.garminAccessToken)
      writer.name("tours")
      Adapters._nullable(Adapters._list_2(Adapters._obj(Tour))).toJson(writer, customScalarAdapters, value.tours)
    }

    /**
     * Positions in this list are the contract with the when branches in fromJson: "title" is 1 and
     * "tours" is 43. Inserting a name mid-list shifts every later position, and selectName's
     * results would land in the wrong branches unless the branches were renumbered. Appending at
     * the end leaves existing branches valid.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "fullName", "displayName", "firebaseUserId", "email", "locale", "avatar", "userJwt", "attributionTag", "admin", "likesDayTrails", "likesMultidayTrails", "likesOvernightTrails", "isPublic", "viewedTrails", "measurementPreference", "mapOrientation", "overZoom", "unitPreference", "hikeTime", "gridReference", "emailNotification", "pushNotification", "appSettings", "plannedTrailsCount", "recordingsCount", "trailListsCount", "printMaps", "highestElevationRecording", "highestElevationGainMetersRecording", "longestDistanceMetersRecording", "longestDurationSecondsRecording", "recordingsTotalDistanceMeters", "recordingsTotalDurationSeconds", "country", "completedTrails", "userTrailsGeojson", "recordingsPublic", "ptv2PlannedTrailsPublic", "stravaAccessToken", "connectedGoogleFit", "garminAccessToken", "tours")

  }

  /**
   * Reads one viewed-trail entry whose own id is optional, unlike most ids here. An entry with no
   * keys ends the loop at once and yields ViewedTrail(id = null, trail = null).
   */
  object ViewedTrail : Adapter<GetUserQuery.ViewedTrail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.ViewedTrail {
      var id: String? = null
      var trail: GetUserQuery.Trail? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trail is optional; when present it goes through Trail, which in turn reaches
          // JumboImage for its image.
          1 -> trail = Adapters._nullable(Adapters._obj(Trail)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.ViewedTrail(
        id = id,
        trail = trail
      )
    }

    /**
     * Writes both keys even when null, so the output always has id and trail, whereas the input
     * may have omitted either.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.ViewedTrail,
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("trail")
      Adapters._nullable(Adapters._obj(Trail)).toJson(writer, customScalarAdapters, value.trail)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "trail")

  }

  /**
   * Reads a trail card with 13 keys, of which only id is required. Numeric fields are split by
   * type: trailDistance, numberOfRatings and durationMinutes are Int, while averageRating and
   * totalElevation are Double.
   */
  object Trail : Adapter<GetUserQuery.Trail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Trail {
      var id: String? = null
      var name: String? = null
      var staticMapImage: String? = null
      var trailDistance: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var slug: String? = null
      var totalElevation: Double? = null
      var difficulty: String? = null
      var jumboImage: GetUserQuery.JumboImage? = null
      var durationMinutes: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> staticMapImage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> trailDistance = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> durationString = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> shortAddress = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // averageRating is read with NullableDoubleAdapter, so a whole number such as 4 in the
          // JSON arrives as 4.0.
          6 -> averageRating = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> numberOfRatings = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> slug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> totalElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> difficulty = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // This uses JumboImage, not JumboImage1. The two adapters read the same key but build
          // different types and cannot stand in for each other.
          11 -> jumboImage = Adapters._nullable(Adapters._obj(JumboImage)).fromJson(reader, customScalarAdapters)
          12 -> durationMinutes = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id carries !!, so an empty trail object throws here, while any of the other twelve
      // keys may be missing.
      return GetUserQuery.Trail(
        id = id!!,
        name = name,
        staticMapImage = staticMapImage,
        trailDistance = trailDistance,
        durationString = durationString,
        shortAddress = shortAddress,
        averageRating = averageRating,
        numberOfRatings = numberOfRatings,
        slug = slug,
        totalElevation = totalElevation,
        difficulty = difficulty,
        jumboImage = jumboImage,
        durationMinutes = durationMinutes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.Trail,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, which keeps output predictable even
      // though the reader accepts keys in any order.
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("staticMapImage")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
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
      writer.name("slug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("totalElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("difficulty")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("jumboImage")
      Adapters._nullable(Adapters._obj(JumboImage)).toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("durationMinutes")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
    }

    /**
     * 13 names at positions 0 to 12. "jumboImage" at 11 and "durationMinutes" at 12 must match the
     * last two branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "staticMapImage", "trailDistance", "durationString", "shortAddress", "averageRating", "numberOfRatings", "slug", "totalElevation", "difficulty", "jumboImage", "durationMinutes")

  }

  /**
   * Reads a single optional url. Both an empty object and {"url": null} produce JumboImage(url =
   * null), so the result does not show which case occurred.
   */
  object JumboImage : Adapter<GetUserQuery.JumboImage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.JumboImage {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.JumboImage(
        url = url
      )
    }

    /**
     * Writes url even when null, so an input of {} comes back out with url set to JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.JumboImage,
    ) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")

  }

  /**
   * id is required and read with StringAdapter. name and code3l are optional strings taken as they
   * arrive, with no length or format check.
   */
  object Country : Adapter<GetUserQuery.Country> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Country {
      var id: String? = null
      var name: String? = null
      var code3l: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> code3l = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.Country(
        id = id!!,
        name = name,
        code3l = code3l
      )
    }

    /**
     * id goes through StringAdapter because Country holds it as non-null; the other two keys may
     * be written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.Country,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("code3l")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.code3l)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "code3l")

  }

  /**
   * Reads the same single url key as JumboImage but builds GetUserQuery.JumboImage1, the type Tour
   * expects.
   */
  object JumboImage1 : Adapter<GetUserQuery.JumboImage1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.JumboImage1 {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.JumboImage1(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.JumboImage1,
    ) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")

  }

  /**
   * Keeps only a required id per completed trail. One element without id throws
   * NullPointerException at construction. Nothing here catches it, so the enclosing list and the
   * whole user parse fail with it.
   */
  object CompletedTrail : Adapter<GetUserQuery.CompletedTrail> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.CompletedTrail {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.CompletedTrail(
        id = id!!
      )
    }

    /**
     * Writes one key per element; the array brackets around these objects come from _list_2 in
     * User.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.CompletedTrail,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val RESPONSE_NAMES: List<String> = listOf("id")

  }

  /**
   * Differs from the other three recording adapters in key order: title sits at 4 and maxElevation
   * at 5, the reverse of theirs. Copying branches between these adapters without checking would
   * swap those two fields, and title is a String while maxElevation is a Double.
   */
  object LongestDurationSecondsRecording : Adapter<GetUserQuery.LongestDurationSecondsRecording> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.LongestDurationSecondsRecording {
      var id: String? = null
      var elapsedSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var title: String? = null
      var maxElevation: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // All six fields are nullable, including id, so an empty object gives a record whose six
          // values are all null and nothing throws.
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> elapsedSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> distanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevationGainMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> maxElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.LongestDurationSecondsRecording(
        id = id,
        elapsedSeconds = elapsedSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        title = title,
        maxElevation = maxElevation
      )
    }

    /**
     * Writes title before maxElevation, following this adapter's own order rather than that of its
     * siblings.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.LongestDurationSecondsRecording,
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elapsedSeconds")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
      writer.name("distanceMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("maxElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "elapsedSeconds", "distanceMeters", "elevationGainMeters", "title", "maxElevation")

  }

  /**
   * Read for User position 31. Its six keys and types match HighestElevationGainMetersRecording
   * and HighestElevationRecording exactly. Only the constructed type differs, and that type
   * decides which User field receives it.
   */
  object LongestDistanceMetersRecording : Adapter<GetUserQuery.LongestDistanceMetersRecording> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.LongestDistanceMetersRecording {
      var id: String? = null
      var elapsedSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var maxElevation: Double? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> elapsedSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> distanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevationGainMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.LongestDistanceMetersRecording(
        id = id,
        elapsedSeconds = elapsedSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        maxElevation = maxElevation,
        title = title
      )
    }

    /**
     * Keeps maxElevation ahead of title, matching this adapter's RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.LongestDistanceMetersRecording,
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elapsedSeconds")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
      writer.name("distanceMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("maxElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "elapsedSeconds", "distanceMeters", "elevationGainMeters", "maxElevation", "title")

  }

  /**
   * Read for User position 30. distanceMeters and elevationGainMeters arrive through the Int
   * adapter while maxElevation is a Double, so elevation and gain are held with different numeric
   * types in the same record.
   */
  object HighestElevationGainMetersRecording : Adapter<GetUserQuery.HighestElevationGainMetersRecording> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.HighestElevationGainMetersRecording {
      var id: String? = null
      var elapsedSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var maxElevation: Double? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> elapsedSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> distanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevationGainMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.HighestElevationGainMetersRecording(
        id = id,
        elapsedSeconds = elapsedSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        maxElevation = maxElevation,
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.HighestElevationGainMetersRecording,
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elapsedSeconds")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
      writer.name("distanceMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("maxElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "elapsedSeconds", "distanceMeters", "elevationGainMeters", "maxElevation", "title")

  }

  /**
   * Read for User position 29. A null or absent id does not stop construction here, unlike the id
   * of Trail, Tour, Country or Avatar.
   */
  object HighestElevationRecording : Adapter<GetUserQuery.HighestElevationRecording> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.HighestElevationRecording {
      var id: String? = null
      var elapsedSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var maxElevation: Double? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> elapsedSeconds = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> distanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevationGainMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> maxElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds without any !!, so this constructor call cannot fail on missing keys.
      return GetUserQuery.HighestElevationRecording(
        id = id,
        elapsedSeconds = elapsedSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        maxElevation = maxElevation,
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.HighestElevationRecording,
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elapsedSeconds")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
      writer.name("distanceMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("maxElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxElevation)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "elapsedSeconds", "distanceMeters", "elevationGainMeters", "maxElevation", "title")

  }

  /**
   * Each print map needs id and createdAt. createdAt goes through AnyAdapter, which turns whatever
   * JSON value arrives into a plain Kotlin value, for example a Map for an object or a List for an
   * array. An absent createdAt throws at the !!.
   */
  object PrintMap : Adapter<GetUserQuery.PrintMap> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.PrintMap {
      var id: String? = null
      var pdfUrl: String? = null
      var title: String? = null
      // createdAt is typed Any? only so the loop can mark it as not yet seen. AnyAdapter, being an
      // Adapter of Any, returns a non-null value.
      var createdAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pdfUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.PrintMap(
        id = id!!,
        pdfUrl = pdfUrl,
        title = title,
        createdAt = createdAt!! as Any
      )
    }

    /**
     * Writes four keys; createdAt has no null branch because it is required.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.PrintMap,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pdfUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.pdfUrl)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("createdAt")
      // AnyAdapter writes the value according to its runtime kind, so a Map read from JSON goes
      // back out as a JSON object.
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "pdfUrl", "title", "createdAt")

  }

  /**
   * Key order puts active and name before id, so the required field sits at position 2 here, not 0
   * as in most adapters. finishesAt uses NullableAnyAdapter and, like createdAt in PrintMap, holds
   * an untyped value, but it may be null.
   */
  object AppSetting : Adapter<GetUserQuery.AppSetting> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.AppSetting {
      var active: Boolean? = null
      var name: String? = null
      var id: String? = null
      // finishesAt stays Any? after the loop because NullableAnyAdapter may return null.
      var finishesAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> active = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> finishesAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.AppSetting(
        active = active,
        name = name,
        id = id!!,
        finishesAt = finishesAt
      )
    }

    /**
     * Writes active first and id third, the same order this adapter reads in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.AppSetting,
    ) {
      writer.name("active")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("finishesAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.finishesAt)
    }

    val RESPONSE_NAMES: List<String> = listOf("active", "name", "id", "finishesAt")

  }

  /**
   * Reads a tour card of 15 keys, with only id required. Compared with Trail, it adds countrySlug
   * and regionSlug, puts difficulty before totalElevation and builds its image with JumboImage1.
   */
  object Tour : Adapter<GetUserQuery.Tour> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Tour {
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      var countrySlug: String? = null
      var regionSlug: String? = null
      var staticMapImage: String? = null
      var trailDistance: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var difficulty: String? = null
      var totalElevation: Double? = null
      var jumboImage: GetUserQuery.JumboImage1? = null
      var durationMinutes: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> countrySlug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> regionSlug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> staticMapImage = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> trailDistance = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> durationString = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> shortAddress = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> averageRating = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> numberOfRatings = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> difficulty = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> totalElevation = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> jumboImage = Adapters._nullable(Adapters._obj(JumboImage1)).fromJson(reader, customScalarAdapters)
          14 -> durationMinutes = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.Tour(
        id = id!!,
        name = name,
        slug = slug,
        countrySlug = countrySlug,
        regionSlug = regionSlug,
        staticMapImage = staticMapImage,
        trailDistance = trailDistance,
        durationString = durationString,
        shortAddress = shortAddress,
        averageRating = averageRating,
        numberOfRatings = numberOfRatings,
        difficulty = difficulty,
        totalElevation = totalElevation,
        jumboImage = jumboImage,
        durationMinutes = durationMinutes
      )
    }

    /**
     * Writes all 15 keys. jumboImage goes out through JumboImage1, matching the type of
     * value.jumboImage.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.Tour,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("countrySlug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("staticMapImage")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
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
      writer.name("difficulty")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("totalElevation")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("jumboImage")
      Adapters._nullable(Adapters._obj(JumboImage1)).toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("durationMinutes")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
    }

    /**
     * Positions run 0 to 14. slug sits at 2 here while Trail has slug at 8, so branch numbers
     * cannot be shared between the two adapters.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "slug", "countrySlug", "regionSlug", "staticMapImage", "trailDistance", "durationString", "shortAddress", "averageRating", "numberOfRatings", "difficulty", "totalElevation", "jumboImage", "durationMinutes")

  }

  /**
   * Requires id and allows a null url. A JSON null avatar never reaches this method, because
   * _nullable in User intercepts it first.
   */
  object Avatar : Adapter<GetUserQuery.Avatar> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Avatar {
      var id: String? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.Avatar(
        id = id!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.Avatar,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "url")

  }

  /**
   * Keeps only a nullable url string. Any other key under this object is skipped by selectName and
   * dropped, so toJson writes back just that one key.
   */
  object UserTrailsGeojson : Adapter<GetUserQuery.UserTrailsGeojson> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.UserTrailsGeojson {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetUserQuery.UserTrailsGeojson(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUserQuery.UserTrailsGeojson,
    ) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    val RESPONSE_NAMES: List<String> = listOf("url")

  }
}
