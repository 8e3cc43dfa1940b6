/*
 * Converts the JSON response of the planned-trail-by-id query to and from its typed model objects,
 * with one Adapter object for each nested object in the response. Data.fromJson reads the
 * top-level key and hands the nested object to Ptv2PlannedTrailById, which in turn delegates each
 * nested object or list to the smaller adapters below, so data moves down the tree on reading and
 * back up on writing. Each adapter's fromJson only reads keys, never opening or closing braces
 * itself; the obj() wrapper at each call site does that, so every nested adapter must be reached
 * through obj(). A field read with a non-null adapter is finished with !!, so a missing required
 * key fails the whole parse.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery

/**
 * Response [Adapter]s for [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery]
 */
object GetPtv2PlannedTrailByIdQuery_ResponseAdapter {

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Data] object.
   */
  object Data : Adapter<GetPtv2PlannedTrailByIdQuery.Data> {
    /**
     * The position of each name here is the number that selectName returns and that the when
     * branch in fromJson matches on, so index 0 is the only case handled.
     */
    val RESPONSE_NAMES = listOf(
      "ptv2PlannedTrailById"
    )

    /**
     * Builds Data from one already-opened JSON object: the loop collects the single known field,
     * then construction requires it. Given {"ptv2PlannedTrailById":{...}}, selectName returns 0
     * once, the nested object is read, and the next call ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.Data {
      var ptv2PlannedTrailById: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById? = null

      // Keys may arrive in any order; each pass asks selectName for the next known key, and any
      // result without a branch falls to else and stops reading this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without nullable() means a JSON null here is not accepted; the nested adapter
          // only ever sees a real object.
          0 -> ptv2PlannedTrailById = Ptv2PlannedTrailById.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! turns a response without the ptv2PlannedTrailById key into a NullPointerException
      // instead of a Data with a missing required value.
      return GetPtv2PlannedTrailByIdQuery.Data(
        ptv2PlannedTrailById = ptv2PlannedTrailById!!
      )
    }

    /**
     * Writes only the key and value; the surrounding braces come from whatever obj() wrapper calls
     * this adapter, mirroring fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.Data) {
      writer.name("ptv2PlannedTrailById")
      Ptv2PlannedTrailById.obj().toJson(writer, customScalarAdapters, value.ptv2PlannedTrailById)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById] object.
   */
  object Ptv2PlannedTrailById : Adapter<GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById> {
    /**
     * These 25 names are matched by position: "id" is 0 and "defaultPrintMap" is 24, exactly the
     * branch numbers in fromJson. Inserting or reordering a name means renumbering every later
     * branch, or values land in the wrong variables.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "title",
      "clientId",
      "public",
      "description",
      "createdAt",
      "updatedAt",
      "bodyLocale",
      "thumbnailUrl",
      "distanceMeters",
      "elevationDataMappedAt",
      "elevationGainMeters",
      "plannedToHikeOn",
      "richCardCreatedAt",
      "richCardImage",
      "images",
      "errors",
      "startAddress",
      "geojsonFeatureCollection",
      "calculatedDurationMinutes",
      "shareableUrl",
      "trail",
      "originalPlannedTrail",
      "recording",
      "defaultPrintMap"
    )

    /**
     * Every property of this object is optional, so each local starts as null and stays null when
     * its key is absent or its value is JSON null. The model cannot tell those two cases apart.
     * For {"title":"Loop","distanceMeters":12000}, selectName yields 1 and then 9, leaving id null
     * and distanceMeters 12000.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById {
      var id: String? = null
      var title: String? = null
      var clientId: String? = null
      var public: Boolean? = null
      var description: String? = null
      // Any? locals receive whatever NullableAnyAdapter builds from the raw JSON, such as a
      // string, number, map or list, with no typed conversion. Callers must inspect the runtime
      // type themselves.
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var bodyLocale: String? = null
      var thumbnailUrl: String? = null
      var distanceMeters: Int? = null
      var elevationDataMappedAt: Any? = null
      var elevationGainMeters: Int? = null
      var plannedToHikeOn: Any? = null
      var richCardCreatedAt: Any? = null
      var richCardImage: GetPtv2PlannedTrailByIdQuery.RichCardImage? = null
      var images: List<GetPtv2PlannedTrailByIdQuery.Image>? = null
      var errors: List<GetPtv2PlannedTrailByIdQuery.Error>? = null
      var startAddress: GetPtv2PlannedTrailByIdQuery.StartAddress? = null
      var geojsonFeatureCollection: Any? = null
      var calculatedDurationMinutes: Int? = null
      var shareableUrl: String? = null
      var trail: GetPtv2PlannedTrailByIdQuery.Trail? = null
      var originalPlannedTrail: GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail? = null
      var recording: GetPtv2PlannedTrailByIdQuery.Recording? = null
      var defaultPrintMap: GetPtv2PlannedTrailByIdQuery.DefaultPrintMap? = null

      while (true) {
        // If a key appears twice, the later value overwrites the earlier one, since each branch is
        // a plain assignment.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> public = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> bodyLocale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> elevationDataMappedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> plannedToHikeOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          13 -> richCardCreatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper returns null for a JSON null without calling the RichCardImage
          // adapter. Otherwise obj() opens the object and lets that adapter read its keys.
          14 -> richCardImage = RichCardImage.obj().nullable().fromJson(reader, customScalarAdapters)
          // The order list().nullable() allows the whole images value to be null, but not any
          // single entry. Each element must be a real object, because Image.obj() has no
          // nullable() of its own.
          15 -> images = Image.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // Errors follow the same shape: a nullable array of non-null objects, each read by the
          // Error adapter below.
          16 -> errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          17 -> startAddress = StartAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          // The GeoJSON collection is kept as the untyped tree NullableAnyAdapter produces, so
          // nothing here checks that it matches the GeoJSON structure.
          18 -> geojsonFeatureCollection = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          19 -> calculatedDurationMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> shareableUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          22 -> originalPlannedTrail = OriginalPlannedTrail.obj().nullable().fromJson(reader, customScalarAdapters)
          23 -> recording = Recording.obj().nullable().fromJson(reader, customScalarAdapters)
          24 -> defaultPrintMap = DefaultPrintMap.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Construction passes every local through unchanged; nothing is defaulted or checked,
      // because all 25 properties accept null.
      return GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById(
        id = id,
        title = title,
        clientId = clientId,
        public = public,
        description = description,
        createdAt = createdAt,
        updatedAt = updatedAt,
        bodyLocale = bodyLocale,
        thumbnailUrl = thumbnailUrl,
        distanceMeters = distanceMeters,
        elevationDataMappedAt = elevationDataMappedAt,
        elevationGainMeters = elevationGainMeters,
        plannedToHikeOn = plannedToHikeOn,
        richCardCreatedAt = richCardCreatedAt,
        richCardImage = richCardImage,
        images = images,
        errors = errors,
        startAddress = startAddress,
        geojsonFeatureCollection = geojsonFeatureCollection,
        calculatedDurationMinutes = calculatedDurationMinutes,
        shareableUrl = shareableUrl,
        trail = trail,
        originalPlannedTrail = originalPlannedTrail,
        recording = recording,
        defaultPrintMap = defaultPrintMap
      )
    }

    /**
     * Writes all 25 keys in the same order as RESPONSE_NAMES, including those whose value is null,
     * which the nullable adapters write as JSON null. A field that was missing on input therefore
     * comes back out as an explicit null key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("public")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.public)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("bodyLocale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationDataMappedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.elevationDataMappedAt)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("plannedToHikeOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.plannedToHikeOn)
      writer.name("richCardCreatedAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.richCardCreatedAt)
      writer.name("richCardImage")
      RichCardImage.obj().nullable().toJson(writer, customScalarAdapters, value.richCardImage)
      writer.name("images")
      // Writing mirrors reading: a null list becomes JSON null, and otherwise each element is
      // written as an object by the Image adapter inside an array.
      Image.obj().list().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("startAddress")
      StartAddress.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("geojsonFeatureCollection")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.geojsonFeatureCollection)
      writer.name("calculatedDurationMinutes")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedDurationMinutes)
      writer.name("shareableUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareableUrl)
      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)
      writer.name("originalPlannedTrail")
      OriginalPlannedTrail.obj().nullable().toJson(writer, customScalarAdapters, value.originalPlannedTrail)
      writer.name("recording")
      Recording.obj().nullable().toJson(writer, customScalarAdapters, value.recording)
      writer.name("defaultPrintMap")
      DefaultPrintMap.obj().nullable().toJson(writer, customScalarAdapters, value.defaultPrintMap)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.RichCardImage] object.
   */
  object RichCardImage : Adapter<GetPtv2PlannedTrailByIdQuery.RichCardImage> {
    /**
     * RichCardImage has a single known key, so selectName can only return index 0 as a real match.
     */
    val RESPONSE_NAMES = listOf(
      "lgUrl"
    )

    /**
     * Reads the lone optional URL; an empty object {} yields RichCardImage(lgUrl = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.RichCardImage {
      var lgUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.RichCardImage(
        lgUrl = lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.RichCardImage) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Image] object.
   */
  object Image : Adapter<GetPtv2PlannedTrailByIdQuery.Image> {
    /**
     * Index 0 ("id") is the only required key of an image. "file" and the third name may be absent
     * or null.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "file",
      "firebaseImageReference"
    )

    /**
     * Unlike the planned trail itself, an image needs its id: the key must be present with a
     * non-null string, or the parse fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.Image {
      var id: String? = null
      var file: GetPtv2PlannedTrailByIdQuery.File? = null
      var firebaseImageReference: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter, not the nullable one, is used, so a JSON null id fails inside the
          // adapter rather than reaching the !! check below.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> file = File.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> firebaseImageReference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! covers the other failure case, where the "id" key never appears. For example,
      // {"file":null} ends the loop with id still null and throws here.
      return GetPtv2PlannedTrailByIdQuery.Image(
        id = id!!,
        file = file,
        firebaseImageReference = firebaseImageReference
      )
    }

    /**
     * id is written with the non-null StringAdapter, matching how it was read, and the two
     * optional fields go through nullable adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.Image) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      // File is written as a nested object through obj(), or as JSON null when the image has no
      // file.
      File.obj().nullable().toJson(writer, customScalarAdapters, value.file)
      writer.name("firebaseImageReference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseImageReference)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.File] object.
   */
  object File : Adapter<GetPtv2PlannedTrailByIdQuery.File> {
    val RESPONSE_NAMES = listOf(
      "url"
    )

    /**
     * Reads one optional url into File; the object's braces and a possible JSON null were already
     * handled by the obj().nullable() wrapper in the Image adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.File {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.File(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.File) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Error] object.
   */
  object Error : Adapter<GetPtv2PlannedTrailByIdQuery.Error> {
    /**
     * Both keys of an error entry are required, and their list positions 0 and 1 are the branch
     * numbers below.
     */
    val RESPONSE_NAMES = listOf(
      "errors",
      "fieldName"
    )

    /**
     * An error entry pairs a field name with its messages. Given
     * {"fieldName":"title","errors":["too long"]}, selectName returns 1 and then 0, since key
     * order does not matter, and the result is Error(errors = ["too long"], fieldName = "title").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.Error {
      var errors: List<String>? = null
      var fieldName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter.list() with no nullable() means the array itself and each message string
          // must both be non-null; an empty array [] is accepted and gives an empty list.
          0 -> errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Either key missing from the JSON leaves its local null, and the matching !! throws a
      // NullPointerException.
      return GetPtv2PlannedTrailByIdQuery.Error(
        errors = errors!!,
        fieldName = fieldName!!
      )
    }

    /**
     * Written in list order with non-null adapters, so a round trip keeps both keys and every
     * message string.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.Error) {
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.StartAddress] object.
   */
  object StartAddress : Adapter<GetPtv2PlannedTrailByIdQuery.StartAddress> {
    /**
     * This single name must stay at index 0 to match the branch in fromJson.
     */
    val RESPONSE_NAMES = listOf(
      "regionCountry"
    )

    /**
     * Reads the optional region-country text for the trail's start address; {} or an explicit null
     * value both give regionCountry = null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.StartAddress {
      var regionCountry: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.StartAddress(
        regionCountry = regionCountry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.StartAddress) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Trail] object.
   */
  object Trail : Adapter<GetPtv2PlannedTrailByIdQuery.Trail> {
    /**
     * Only "id" (index 0) is required; name, shortAddress and jumboImage are optional.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "name",
      "shortAddress",
      "jumboImage"
    )

    /**
     * A linked trail must carry a non-null id, while its name, short address and image may be
     * missing. A missing id key throws at the !! below, and a JSON null id fails in StringAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.Trail {
      var id: String? = null
      var name: String? = null
      var shortAddress: String? = null
      var jumboImage: GetPtv2PlannedTrailByIdQuery.JumboImage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null jumboImage is returned without reading; otherwise obj() opens the nested object
          // for the JumboImage adapter.
          3 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.Trail(
        id = id!!,
        name = name,
        shortAddress = shortAddress,
        jumboImage = jumboImage
      )
    }

    /**
     * The four keys are written in the same order as RESPONSE_NAMES, with id through the non-null
     * adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.JumboImage] object.
   */
  object JumboImage : Adapter<GetPtv2PlannedTrailByIdQuery.JumboImage> {
    val RESPONSE_NAMES = listOf(
      "url"
    )

    /**
     * Reads the single optional url of the trail image; its shape is the same as File, but it is a
     * separate model type and adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.JumboImage {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.JumboImage(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.JumboImage) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail] object.
   */
  object OriginalPlannedTrail : Adapter<GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail> {
    /**
     * OriginalPlannedTrail and Recording share these five names in the same order, but each uses
     * its own nested adapters: StartAddress1 and PublicUser here, StartAddress2 and PublicUser1
     * there.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "thumbnailUrl",
      "title",
      "startAddress",
      "publicUser"
    )

    /**
     * All five properties are optional, so a missing key or JSON null leaves the property null.
     * Only PublicUser, reached through publicUser, adds a required value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail {
      var id: String? = null
      var thumbnailUrl: String? = null
      var title: String? = null
      var startAddress: GetPtv2PlannedTrailByIdQuery.StartAddress1? = null
      var publicUser: GetPtv2PlannedTrailByIdQuery.PublicUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // StartAddress1 reads the same key as StartAddress but builds a different model type, so
          // the two adapters cannot be swapped.
          3 -> startAddress = StartAddress1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> publicUser = PublicUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail(
        id = id,
        thumbnailUrl = thumbnailUrl,
        title = title,
        startAddress = startAddress,
        publicUser = publicUser
      )
    }

    /**
     * Writes every key, so an absent startAddress or publicUser is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.OriginalPlannedTrail) {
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

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.StartAddress1] object.
   */
  object StartAddress1 : Adapter<GetPtv2PlannedTrailByIdQuery.StartAddress1> {
    /**
     * The index of this single name must stay at 0 to match fromJson.
     */
    val RESPONSE_NAMES = listOf(
      "regionCountry"
    )

    /**
     * Same shape as the StartAddress adapter, but it returns the StartAddress1 type used inside
     * OriginalPlannedTrail.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.StartAddress1 {
      var regionCountry: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.StartAddress1(
        regionCountry = regionCountry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.StartAddress1) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.PublicUser] object.
   */
  object PublicUser : Adapter<GetPtv2PlannedTrailByIdQuery.PublicUser> {
    /**
     * The single user id key is required whenever a publicUser object is present at all.
     */
    val RESPONSE_NAMES = listOf(
      "firebaseUserId"
    )

    /**
     * The publicUser value may be null as a whole, but a present object must contain a non-null
     * user id. {} throws at the !! below, and a JSON null value fails inside StringAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.PublicUser {
      var firebaseUserId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.PublicUser(
        firebaseUserId = firebaseUserId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.PublicUser) {
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.Recording] object.
   */
  object Recording : Adapter<GetPtv2PlannedTrailByIdQuery.Recording> {
    /**
     * Same five names and order as OriginalPlannedTrail, with the same index-to-branch mapping in
     * fromJson.
     */
    val RESPONSE_NAMES = listOf(
      "id",
      "thumbnailUrl",
      "title",
      "startAddress",
      "publicUser"
    )

    /**
     * Mirrors OriginalPlannedTrail.fromJson field for field, but it builds Recording and delegates
     * to StartAddress2 and PublicUser1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.Recording {
      var id: String? = null
      var thumbnailUrl: String? = null
      var title: String? = null
      var startAddress: GetPtv2PlannedTrailByIdQuery.StartAddress2? = null
      var publicUser: GetPtv2PlannedTrailByIdQuery.PublicUser1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // StartAddress2 is the Recording-specific variant, read only through this nullable
          // object wrapper.
          3 -> startAddress = StartAddress2.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> publicUser = PublicUser1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.Recording(
        id = id,
        thumbnailUrl = thumbnailUrl,
        title = title,
        startAddress = startAddress,
        publicUser = publicUser
      )
    }

    /**
     * Writes all five keys, with nested objects or JSON null coming from the two wrapped adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.Recording) {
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

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.StartAddress2] object.
   */
  object StartAddress2 : Adapter<GetPtv2PlannedTrailByIdQuery.StartAddress2> {
    val RESPONSE_NAMES = listOf(
      "regionCountry"
    )

    /**
     * Reads the optional regionCountry into the StartAddress2 type used under Recording.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.StartAddress2 {
      var regionCountry: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.StartAddress2(
        regionCountry = regionCountry
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.StartAddress2) {
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.PublicUser1] object.
   */
  object PublicUser1 : Adapter<GetPtv2PlannedTrailByIdQuery.PublicUser1> {
    val RESPONSE_NAMES = listOf(
      "firebaseUserId"
    )

    /**
     * As in PublicUser, a present object must include a non-null user id or parsing throws; it
     * returns the PublicUser1 type used under Recording.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.PublicUser1 {
      var firebaseUserId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.PublicUser1(
        firebaseUserId = firebaseUserId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.PublicUser1) {
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * [Adapter] for the [com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery.DefaultPrintMap] object.
   */
  object DefaultPrintMap : Adapter<GetPtv2PlannedTrailByIdQuery.DefaultPrintMap> {
    /**
     * Both keys are optional; their positions 0 and 1 are the branch numbers in fromJson.
     */
    val RESPONSE_NAMES = listOf(
      "url",
      "status"
    )

    /**
     * Reads the print map's url and status as plain optional strings, so any status text is
     * accepted unchanged, with no mapping to fixed values.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPtv2PlannedTrailByIdQuery.DefaultPrintMap {
      var url: String? = null
      var status: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPtv2PlannedTrailByIdQuery.DefaultPrintMap(
        url = url,
        status = status
      )
    }

    /**
     * Writes both keys every time, using JSON null when url or status is missing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPtv2PlannedTrailByIdQuery.DefaultPrintMap) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
