/*
 * Converts the JSON of a GetRecordedTrailsByIdQuery response to and from the nested model classes
 * of that query, with one adapter object per model type. Reading starts at Data, which hands the
 * "recording" object to Recording. Recording passes each nested object or list to the adapter with
 * the matching type name, down to leaves such as File, User and Avatar. Each fromJson gathers
 * fields into local nullable variables while selectName matches a name from that adapter's
 * RESPONSE_NAMES, then builds the model and throws when a required field is missing. Each toJson
 * writes every one of its fields in a fixed order, nulls included, and the adapters keep no
 * mutable state between calls.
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
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery

/**
 * Groups the adapters as nested objects so they can refer to each other by short name, as in
 * Recording.obj() or Image.obj().list(). Numbered names such as Recording1, StartAddress2 or
 * PublicUser1 are separate model types with separate adapters, even when their fields match an
 * unnumbered one.
 */
object GetRecordedTrailsByIdQuery_ResponseAdapter {

  // Root adapter for the query data
  object Data : Adapter<GetRecordedTrailsByIdQuery.Data> {
    /**
     * The single key read at the root; its position 0 in this list is the branch number that
     * fromJson matches on.
     */
    val RESPONSE_NAMES: List<String> = listOf("recording")

    /**
     * Reads the fields of the root object one at a time; obj() on the caller's side is expected to
     * have opened the object, so this method only sees field names and values.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Data {
      var _recording: GetRecordedTrailsByIdQuery.Recording? = null

      while (true) {
        // selectName gives the index of the next field name within RESPONSE_NAMES, and any other
        // result ends the loop. A repeated "recording" key is simply read again and overwrites the
        // earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, so the value must be a JSON object; obj() opens and
          // closes its braces around Recording.fromJson.
          0 -> _recording = Recording.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without a "recording" key leaves _recording null, and checkNotNull throws
      // IllegalStateException before Data is built. After the check, the smart cast lets
      // _recording pass as non-null to the constructor.
      checkNotNull(_recording)
      return GetRecordedTrailsByIdQuery.Data(recording = _recording)
    }

    /**
     * Writes the single root field; the surrounding braces of the Data object are not written
     * here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Data) {
      // The name has to be written before the value, because obj() on the next line then emits the
      // braces and the recording's fields.
      writer.name("recording")
      Recording.obj().toJson(writer, customScalarAdapters, value.recording)
    }
  }

  // Adapter for Recording with all fields
  object Recording : Adapter<GetRecordedTrailsByIdQuery.Recording> {
    /**
     * Each name's position is its contract with the when branches in fromJson: "id" is 0, "public"
     * is 8 and "gpsService" is 40. Inserting or removing a name shifts every later index, so every
     * branch number after it must shift with it, or values will land in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id", "clientId", "updatedAt", "createdAt", "lineString", "body", "title",
      "deleted", "public", "bodyLocale", "richCardCreatedAt", "richCardImage",
      "longestDistanceMetersRecording", "highestElevationGainMetersRecording",
      "longestDurationSecondsRecording", "highestElevationRecording", "startAddress",
      "images", "elapsedSeconds", "distanceMeters", "elevationGainMeters",
      "errors", "timeStamps", "verticalAccuracy", "horizontalAccuracy", "course",
      "courseAccuracy", "altitudes", "distances", "speed", "thumbnailUrl", "speedAccuracy",
      "shareableUrl", "recording", "plannedTrail", "review", "trail", "gpsIntervalSeconds",
      "gpsMinAccuracy", "gpsMinIntervalDouble", "gpsService"
    )

    /**
     * Fills 41 locals from a single recording object in whatever key order the JSON uses. Keys
     * that never appear keep their null start value; only deleted and public must be present for
     * the model to be built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Recording {
      // Every local starts at null. For an optional field, an absent key and an explicit JSON null
      // therefore give the same model value.
      var id: String? = null
      var clientId: String? = null
      var updatedAt: Any? = null
      var createdAt: Any? = null
      var lineString: String? = null
      var body: String? = null
      var title: String? = null
      // Declared nullable although the JSON value must be a boolean, so that a missing key can be
      // caught by the !! check when the model is built.
      var deleted: Boolean? = null
      // Filled by index 8, the JSON key "public", and passed to the backticked `public` property.
      var isPublic: Boolean? = null
      var bodyLocale: String? = null
      var richCardCreatedAt: Any? = null
      var richCardImage: GetRecordedTrailsByIdQuery.RichCardImage? = null
      var longestDistanceMetersRecording: Boolean? = null
      var highestElevationGainMetersRecording: Boolean? = null
      var longestDurationSecondsRecording: Boolean? = null
      var highestElevationRecording: Boolean? = null
      var startAddress: GetRecordedTrailsByIdQuery.StartAddress? = null
      var images: List<GetRecordedTrailsByIdQuery.Image>? = null
      var elapsedSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var errors: List<GetRecordedTrailsByIdQuery.Error>? = null
      // Each element is whatever value AnyAdapter produces for it; customScalarAdapters is not
      // used to convert it.
      var timeStamps: List<Any>? = null
      // These per-point series are each read on their own. Nothing here checks that they have the
      // same length as each other or as timeStamps.
      var verticalAccuracy: List<Double>? = null
      var horizontalAccuracy: List<Double>? = null
      var course: List<Double>? = null
      var courseAccuracy: List<Double>? = null
      var altitudes: List<Double>? = null
      var distances: List<Double>? = null
      var speed: List<Double>? = null
      var thumbnailUrl: String? = null
      var speedAccuracy: List<Double>? = null
      var shareableUrl: String? = null
      var recording: GetRecordedTrailsByIdQuery.Recording1? = null
      var plannedTrail: GetRecordedTrailsByIdQuery.PlannedTrail? = null
      var review: GetRecordedTrailsByIdQuery.Review? = null
      var trail: GetRecordedTrailsByIdQuery.Trail? = null
      var gpsIntervalSeconds: Int? = null
      var gpsMinAccuracy: Double? = null
      var gpsMinIntervalDouble: Double? = null
      var gpsService: String? = null

      // Worked example: for {"title":"Hike","deleted":false,"public":true}, selectName yields 6, 7
      // and 8, filling title, deleted and isPublic. The object then ends, the loop breaks, and
      // every other local stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // updatedAt, createdAt and richCardCreatedAt are read as untyped values through
          // NullableAnyAdapter rather than through a custom scalar adapter, so the value is kept
          // in whatever form the JSON holds.
          2 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> lineString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter, not NullableBooleanAdapter, is used for deleted and public, so a JSON
          // null here makes the read throw instead of storing null.
          7 -> deleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> bodyLocale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> richCardCreatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj().nullable() accepts either a JSON null, which gives null, or an object that
          // RichCardImage parses. Every optional nested object below is wrapped the same way.
          11 -> richCardImage = RichCardImage.obj().nullable().fromJson(reader, customScalarAdapters)
          12 -> longestDistanceMetersRecording = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> highestElevationGainMetersRecording = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> longestDurationSecondsRecording = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> highestElevationRecording = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> startAddress = StartAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          // list().nullable() lets the whole array be null, but each element must be a non-null
          // object parsed by Image, so an array such as [null] makes the read throw.
          17 -> images = Image.obj().list().nullable().fromJson(reader, customScalarAdapters)
          18 -> elapsedSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          19 -> distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          21 -> errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // AnyAdapter inside list() applies to each element, so timeStamps can hold values of
          // mixed kinds within one array.
          22 -> timeStamps = AnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // A null array gives null, and [3.5, 4.0] gives a two-element list. DoubleAdapter itself
          // is not nullable, so a null element inside the array makes the read throw.
          23 -> verticalAccuracy = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          24 -> horizontalAccuracy = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          25 -> course = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          26 -> courseAccuracy = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          27 -> altitudes = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          28 -> distances = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          29 -> speed = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          30 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          31 -> speedAccuracy = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          32 -> shareableUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nested "recording" key maps to the different type Recording1 and its own
          // five-field adapter, so this does not call the Recording adapter recursively.
          33 -> recording = Recording1.obj().nullable().fromJson(reader, customScalarAdapters)
          34 -> plannedTrail = PlannedTrail.obj().nullable().fromJson(reader, customScalarAdapters)
          35 -> review = Review.obj().nullable().fromJson(reader, customScalarAdapters)
          36 -> trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          37 -> gpsIntervalSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          38 -> gpsMinAccuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          39 -> gpsMinIntervalDouble = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          40 -> gpsService = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on deleted and isPublic throws NullPointerException when either key was absent, so
      // a recording object without both is rejected. All other fields pass through as read, null
      // included.
      return GetRecordedTrailsByIdQuery.Recording(
        id = id,
        clientId = clientId,
        updatedAt = updatedAt,
        createdAt = createdAt,
        lineString = lineString,
        body = body,
        title = title,
        deleted = deleted!!,
        `public` = isPublic!!,
        bodyLocale = bodyLocale,
        richCardCreatedAt = richCardCreatedAt,
        richCardImage = richCardImage,
        longestDistanceMetersRecording = longestDistanceMetersRecording,
        highestElevationGainMetersRecording = highestElevationGainMetersRecording,
        longestDurationSecondsRecording = longestDurationSecondsRecording,
        highestElevationRecording = highestElevationRecording,
        startAddress = startAddress,
        images = images,
        elapsedSeconds = elapsedSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        errors = errors,
        timeStamps = timeStamps,
        verticalAccuracy = verticalAccuracy,
        horizontalAccuracy = horizontalAccuracy,
        course = course,
        courseAccuracy = courseAccuracy,
        altitudes = altitudes,
        distances = distances,
        speed = speed,
        thumbnailUrl = thumbnailUrl,
        speedAccuracy = speedAccuracy,
        shareableUrl = shareableUrl,
        recording = recording,
        plannedTrail = plannedTrail,
        review = review,
        trail = trail,
        gpsIntervalSeconds = gpsIntervalSeconds,
        gpsMinAccuracy = gpsMinAccuracy,
        gpsMinIntervalDouble = gpsMinIntervalDouble,
        gpsService = gpsService
      )
    }

    /**
     * Writes all 41 keys in the same order as RESPONSE_NAMES, whether or not they were present
     * when the value was read. Null fields are written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Recording) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("lineString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineString)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("deleted")
      // value.deleted is a non-null property, so BooleanAdapter writes it directly with no null
      // case.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)
      // The JSON key is the bare word "public"; it must match the "public" entry in RESPONSE_NAMES
      // for the output to be read back into isPublic.
      writer.name("public")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.`public`)
      writer.name("bodyLocale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)
      writer.name("richCardCreatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.richCardCreatedAt)
      writer.name("richCardImage")
      // Nested writes mirror the reads: nullable() writes JSON null for a null object, and
      // otherwise obj() opens and closes the object around RichCardImage.toJson.
      RichCardImage.obj().nullable().toJson(writer, customScalarAdapters, value.richCardImage)
      writer.name("longestDistanceMetersRecording")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.longestDistanceMetersRecording)
      writer.name("highestElevationGainMetersRecording")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.highestElevationGainMetersRecording)
      writer.name("longestDurationSecondsRecording")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.longestDurationSecondsRecording)
      writer.name("highestElevationRecording")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.highestElevationRecording)
      writer.name("startAddress")
      StartAddress.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("images")
      // Writes either JSON null or an array with one object per image, each written by
      // Image.toJson.
      Image.obj().list().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("elapsedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("timeStamps")
      // Each timestamp element is written back through AnyAdapter in the form it was read.
      AnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.timeStamps)
      writer.name("verticalAccuracy")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.verticalAccuracy)
      writer.name("horizontalAccuracy")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.horizontalAccuracy)
      writer.name("course")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.course)
      writer.name("courseAccuracy")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.courseAccuracy)
      writer.name("altitudes")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.altitudes)
      writer.name("distances")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.distances)
      writer.name("speed")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.speed)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("speedAccuracy")
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.speedAccuracy)
      writer.name("shareableUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareableUrl)
      writer.name("recording")
      // Goes through the Recording1 adapter, matching the read at index 33.
      Recording1.obj().nullable().toJson(writer, customScalarAdapters, value.recording)
      writer.name("plannedTrail")
      PlannedTrail.obj().nullable().toJson(writer, customScalarAdapters, value.plannedTrail)
      writer.name("review")
      Review.obj().nullable().toJson(writer, customScalarAdapters, value.review)
      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)
      writer.name("gpsIntervalSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.gpsIntervalSeconds)
      writer.name("gpsMinAccuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.gpsMinAccuracy)
      writer.name("gpsMinIntervalDouble")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.gpsMinIntervalDouble)
      writer.name("gpsService")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gpsService)
    }
  }

  // Adapter for RichCardImage
  object RichCardImage : Adapter<GetRecordedTrailsByIdQuery.RichCardImage> {
    /**
     * Single optional field. An empty object {} and {"lgUrl": null} both give RichCardImage(lgUrl
     * = null).
     */
    val RESPONSE_NAMES: List<String> = listOf("lgUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.RichCardImage {
      var lgUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.RichCardImage(lgUrl = lgUrl)
    }

    /**
     * Always writes the lgUrl key, so an empty object that was read in comes back out as {"lgUrl":
     * null}.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.RichCardImage) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  // Adapter for StartAddress
  object StartAddress : Adapter<GetRecordedTrailsByIdQuery.StartAddress> {
    /**
     * Same single key as StartAddress1 and StartAddress2, but each targets a distinct model type,
     * so editing one of these adapters leaves the other two unchanged.
     */
    val RESPONSE_NAMES: List<String> = listOf("regionCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.StartAddress {
      var regionCountry: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.StartAddress(regionCountry = regionCountry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.StartAddress) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  // Adapter for Image
  object Image : Adapter<GetRecordedTrailsByIdQuery.Image> {
    /**
     * Unlike Recording's id, Image's id is required. StringAdapter throws on a JSON null, and a
     * missing key throws at id!! when the model is built.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "file", "firebaseImageReference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Image {
      var id: String? = null
      var file: GetRecordedTrailsByIdQuery.File? = null
      var firebaseImageReference: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // file is optional; when present it is an object whose only read field is "url".
          1 -> file = File.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> firebaseImageReference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is forced non-null; file and firebaseImageReference may stay null.
      return GetRecordedTrailsByIdQuery.Image(
        id = id!!,
        file = file,
        firebaseImageReference = firebaseImageReference
      )
    }

    /**
     * id goes through StringAdapter because the model property is non-null; the other two fields
     * may be written as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Image) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      File.obj().nullable().toJson(writer, customScalarAdapters, value.file)
      writer.name("firebaseImageReference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseImageReference)
    }
  }

  // Adapter for File
  object File : Adapter<GetRecordedTrailsByIdQuery.File> {
    /**
     * Single optional key "url"; a missing or null value both give File(url = null).
     */
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.File {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.File(url = url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.File) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  // Adapter for Error
  object Error : Adapter<GetRecordedTrailsByIdQuery.Error> {
    /**
     * Both fields are required at every level: fieldName must be a non-null string, and errors
     * must be a non-null array of non-null strings, since StringAdapter.list() has no nullable()
     * wrapper. Example: {"fieldName":"title","errors":["too long"]} gives Error(fieldName =
     * "title", errors = listOf("too long")).
     */
    val RESPONSE_NAMES: List<String> = listOf("fieldName", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Error {
      var fieldName: String? = null
      var errors: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // An empty array [] is accepted and gives an empty list; only null or a missing key
          // fails.
          1 -> errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Either !! throws NullPointerException when its key never appeared in the object.
      return GetRecordedTrailsByIdQuery.Error(
        fieldName = fieldName!!,
        errors = errors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Error) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  // Adapter for Recording1 (nested recording)
  object Recording1 : Adapter<GetRecordedTrailsByIdQuery.Recording1> {
    /**
     * All five fields are optional. startAddress and publicUser are read through StartAddress1 and
     * PublicUser, not through the unnumbered StartAddress.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "thumbnailUrl", "title", "startAddress", "publicUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Recording1 {
      var id: String? = null
      var thumbnailUrl: String? = null
      var title: String? = null
      var startAddress: GetRecordedTrailsByIdQuery.StartAddress1? = null
      var publicUser: GetRecordedTrailsByIdQuery.PublicUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here id is optional, unlike in Image, Trail or Like.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> startAddress = StartAddress1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> publicUser = PublicUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.Recording1(
        id = id,
        thumbnailUrl = thumbnailUrl,
        title = title,
        startAddress = startAddress,
        publicUser = publicUser
      )
    }

    /**
     * Writes the five keys in list order; nested objects are written as JSON null when they are
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Recording1) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("startAddress")
      StartAddress1.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("publicUser")
      PublicUser.obj().nullable().toJson(writer, customScalarAdapters, value.publicUser)
    }
  }

  // Adapter for StartAddress1
  object StartAddress1 : Adapter<GetRecordedTrailsByIdQuery.StartAddress1> {
    /**
     * Serves only Recording1's startAddress; reading and writing match StartAddress exactly.
     */
    val RESPONSE_NAMES: List<String> = listOf("regionCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.StartAddress1 {
      var regionCountry: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.StartAddress1(regionCountry = regionCountry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.StartAddress1) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  // Adapter for PublicUser
  object PublicUser : Adapter<GetRecordedTrailsByIdQuery.PublicUser> {
    /**
     * firebaseUserId is required here: StringAdapter throws on a JSON null, and a missing key
     * throws at the !! below. The User adapter further down accepts null for the same key.
     */
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.PublicUser {
      var firebaseUserId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"firebaseUserId":"abc"} gives PublicUser("abc"), while {} throws
      // NullPointerException.
      return GetRecordedTrailsByIdQuery.PublicUser(firebaseUserId = firebaseUserId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.PublicUser) {
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  // Adapter for PlannedTrail
  object PlannedTrail : Adapter<GetRecordedTrailsByIdQuery.PlannedTrail> {
    /**
     * Reads the same five keys as Recording1 into a different model type, with StartAddress2 and
     * PublicUser1 as its nested adapters. A change to one of the two adapters is not reflected in
     * the other.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "thumbnailUrl", "title", "startAddress", "publicUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.PlannedTrail {
      var id: String? = null
      var thumbnailUrl: String? = null
      var title: String? = null
      var startAddress: GetRecordedTrailsByIdQuery.StartAddress2? = null
      var publicUser: GetRecordedTrailsByIdQuery.PublicUser1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Goes through StartAddress2, so PlannedTrail never shares a model type with
          // Recording1's address.
          3 -> startAddress = StartAddress2.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> publicUser = PublicUser1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.PlannedTrail(
        id = id,
        thumbnailUrl = thumbnailUrl,
        title = title,
        startAddress = startAddress,
        publicUser = publicUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.PlannedTrail) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("startAddress")
      StartAddress2.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("publicUser")
      PublicUser1.obj().nullable().toJson(writer, customScalarAdapters, value.publicUser)
    }
  }

  // Adapter for StartAddress2
  object StartAddress2 : Adapter<GetRecordedTrailsByIdQuery.StartAddress2> {
    /**
     * Serves only PlannedTrail's startAddress; absent and null values both give regionCountry =
     * null.
     */
    val RESPONSE_NAMES: List<String> = listOf("regionCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.StartAddress2 {
      var regionCountry: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.StartAddress2(regionCountry = regionCountry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.StartAddress2) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  // Adapter for PublicUser1
  object PublicUser1 : Adapter<GetRecordedTrailsByIdQuery.PublicUser1> {
    /**
     * Same required-field rule as PublicUser: a missing or null firebaseUserId makes the read
     * throw.
     */
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.PublicUser1 {
      var firebaseUserId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.PublicUser1(firebaseUserId = firebaseUserId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.PublicUser1) {
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  // Adapter for Review
  object Review : Adapter<GetRecordedTrailsByIdQuery.Review> {
    /**
     * Four fields are required: userId, trailId, createdAt and updatedAt. The other seven may be
     * absent or null. Indexes run from "id" at 0 to "user" at 10.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "userId", "trailId", "body", "rating", "createdAt", "updatedAt", "photos", "firebaseReviewId", "likes", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Review {
      var id: String? = null
      var userId: Int? = null
      var trailId: Int? = null
      var body: String? = null
      var rating: Int? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var photos: List<GetRecordedTrailsByIdQuery.Photo>? = null
      var firebaseReviewId: String? = null
      var likes: List<GetRecordedTrailsByIdQuery.Like>? = null
      var user: GetRecordedTrailsByIdQuery.User1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter rejects a JSON null, and a missing key is caught by userId!! when the model
          // is built.
          1 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // These use AnyAdapter rather than NullableAnyAdapter, so a JSON null or a missing key
          // fails, either in the adapter or at the !! below. The value is otherwise kept in
          // whatever form the JSON holds.
          5 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Each photo must be a non-null object with a non-null id, while the photos array as a
          // whole may be null.
          7 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> user = User1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Four !! checks enforce the required fields; the first of them that finds a missing field
      // throws NullPointerException.
      return GetRecordedTrailsByIdQuery.Review(
        id = id,
        userId = userId!!,
        trailId = trailId!!,
        body = body,
        rating = rating,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!,
        photos = photos,
        firebaseReviewId = firebaseReviewId,
        likes = likes,
        user = user
      )
    }

    /**
     * Required fields go through non-nullable adapters and optional ones through nullable
     * adapters, matching the reads in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Review) {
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
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)
      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)
      writer.name("user")
      User1.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  // Adapter for User1
  object User1 : Adapter<GetRecordedTrailsByIdQuery.User1> {
    /**
     * Only id is required. It comes last in this list at index 3, and the branch numbers follow
     * that order rather than the constructor's.
     */
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "avatar", "title", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.User1 {
      var firebaseUserId: String? = null
      var avatar: GetRecordedTrailsByIdQuery.Avatar? = null
      var title: String? = null
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null here throws inside StringAdapter, and a missing key throws at id!!.
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.User1(
        firebaseUserId = firebaseUserId,
        avatar = avatar,
        title = title,
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.User1) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  // Adapter for Like
  object Like : Adapter<GetRecordedTrailsByIdQuery.Like> {
    /**
     * id is required. user goes through the User adapter, whose firebaseUserId is optional, unlike
     * the one in PublicUser.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "likeableType", "likeableId", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Like {
      var id: String? = null
      var likeableType: String? = null
      var likeableId: Int? = null
      var user: GetRecordedTrailsByIdQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Like's id is read with StringAdapter, so it must be a non-null string.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> likeableType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> likeableId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetRecordedTrailsByIdQuery.Like(
        id = id!!,
        likeableType = likeableType,
        likeableId = likeableId,
        user = user
      )
    }

    /**
     * Writes user as JSON null when absent, or as an object holding only firebaseUserId.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Like) {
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

  // Adapter for User
  object User : Adapter<GetRecordedTrailsByIdQuery.User> {
    /**
     * Unlike PublicUser and PublicUser1, this adapter accepts a missing or null firebaseUserId and
     * builds User(firebaseUserId = null).
     */
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.User {
      var firebaseUserId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No required fields, so an empty object {} still gives a valid User.
      return GetRecordedTrailsByIdQuery.User(firebaseUserId = firebaseUserId)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.User) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  // Adapter for Trail
  object Trail : Adapter<GetRecordedTrailsByIdQuery.Trail> {
    /**
     * id is required and the other six fields are optional; jumboImage is parsed by JumboImage
     * into an object holding only a url.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "trailDistance", "durationString", "shortAddress", "staticMapImage", "jumboImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Trail {
      var id: String? = null
      var name: String? = null
      var trailDistance: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      var staticMapImage: String? = null
      var jumboImage: GetRecordedTrailsByIdQuery.JumboImage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The only required Trail field; StringAdapter throws on null, and id!! below catches a
          // missing key.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A trail object without an "id" key throws NullPointerException here, even if all its other
      // fields were read.
      return GetRecordedTrailsByIdQuery.Trail(
        id = id!!,
        name = name,
        trailDistance = trailDistance,
        durationString = durationString,
        shortAddress = shortAddress,
        staticMapImage = staticMapImage,
        jumboImage = jumboImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
    }
  }

  // Adapter for JumboImage
  object JumboImage : Adapter<GetRecordedTrailsByIdQuery.JumboImage> {
    /**
     * Single optional "url" key, read the same way as File but into a separate model type.
     */
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.JumboImage {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Absent and null both give JumboImage(url = null).
      return GetRecordedTrailsByIdQuery.JumboImage(url = url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.JumboImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  // Adapter for Photo
  object Photo : Adapter<GetRecordedTrailsByIdQuery.Photo> {
    /**
     * Same keys and rules as Avatar: a required id, with url and metadata optional. metadata is
     * kept as a plain string and is not parsed further.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Photo {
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

      // id!! rejects a photo object with no "id" key.
      return GetRecordedTrailsByIdQuery.Photo(
        id = id!!,
        url = url,
        metadata = metadata
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Photo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  // Adapter for Avatar
  object Avatar : Adapter<GetRecordedTrailsByIdQuery.Avatar> {
    /**
     * Used only for User1.avatar; a missing or null id throws, the same way as in Photo.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRecordedTrailsByIdQuery.Avatar {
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

      // Only id is forced non-null; url and metadata pass through as read.
      return GetRecordedTrailsByIdQuery.Avatar(
        id = id!!,
        url = url,
        metadata = metadata
      )
    }

    /**
     * Writes the three keys in list order, with url and metadata written as JSON null when they
     * are absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetRecordedTrailsByIdQuery.Avatar) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }
}
