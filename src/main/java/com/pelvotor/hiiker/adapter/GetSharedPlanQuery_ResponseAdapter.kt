/*
 * Converts the JSON response of the shared-plan query to and from GetSharedPlanQuery model
 * objects. Each nested object holds one Adapter, and the adapters call one another in a chain:
 * Data reads the trail object, and the trail object reads the user, the error list, the start
 * address and the images, with each image reading its file. Every fromJson loop reads the fields
 * by their position in RESPONSE_NAMES, so the fields may arrive in any order. Every toJson call
 * writes the fields in one fixed order. Missing non-null fields are caught by the !! checks at the
 * end of each fromJson.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.pelvotor.hiiker.GetSharedPlanQuery

/**
 * Each adapter here reads and writes only the fields inside its object. The nested ones are used
 * through Adapters.obj, which opens and closes the JSON object around that call.
 */
object GetSharedPlanQuery_ResponseAdapter {

  /**
   * Top-level adapter for the query result. It holds exactly one field, and that field is
   * required.
   */
  object Data : Adapter<GetSharedPlanQuery.Data> {
    /**
     * Each name's position in this list must match its branch number in fromJson. Here
     * "ptv2PlannedTrailBySlug" is at position 0, so it is read by branch 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ptv2PlannedTrailBySlug"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.Data {
      // Stays null if the key never appears, so the !! check in the return below can catch its
      // absence.
      var _ptv2PlannedTrailBySlug: GetSharedPlanQuery.Ptv2PlannedTrailBySlug? = null
  
      // selectName gives the index of the next listed name. Any result without a branch ends the
      // loop, so the object is finished once no listed name is left.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The trail object is read with the non-nullable obj adapter, so a JSON null here is not
          // taken as a trail.
          0 -> _ptv2PlannedTrailBySlug = Adapters.obj(Ptv2PlannedTrailBySlug).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // The !! throws a NullPointerException when the response has no "ptv2PlannedTrailBySlug"
      // key, so a Data object is never built without a trail.
      return GetSharedPlanQuery.Data(
        ptv2PlannedTrailBySlug = _ptv2PlannedTrailBySlug!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.Data,
    ) {
      // The name is written before the value, because the writer needs the key in place before the
      // nested object is written.
      writer.name("ptv2PlannedTrailBySlug")
      Adapters.obj(Ptv2PlannedTrailBySlug).toJson(writer, customScalarAdapters, value.ptv2PlannedTrailBySlug)
    }
  }

  /**
   * Adapter for the trail itself. Every one of its 18 fields is nullable, so an object missing any
   * of these keys still parses.
   */
  object Ptv2PlannedTrailBySlug : Adapter<GetSharedPlanQuery.Ptv2PlannedTrailBySlug> {
    /**
     * The 18 names here line up with branches 0 to 17 in fromJson. For example,
     * "elevationGainMeters" is at index 10, and branch 10 reads it into _elevationGainMeters. If a
     * name is inserted or moved in this list, the branch numbers must move with it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "clientId",
      "createdAt",
      "updatedAt",
      "thumbnailUrl",
      "distanceMeters",
      "bodyLocale",
      "description",
      "elevationDataMappedAt",
      "elevationGainMeters",
      "publicUser",
      "errors",
      "startAddress",
      "images",
      "geojsonFeatureCollection",
      "calculatedDurationMinutes",
      "shareableUrl"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.Ptv2PlannedTrailBySlug {
      var _id: String? = null
      var _title: String? = null
      var _clientId: String? = null
      // The date-like fields and geojsonFeatureCollection are typed Any. NullableAnyAdapter leaves
      // their JSON as plain Kotlin values and does no parsing.
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _thumbnailUrl: String? = null
      var _distanceMeters: Int? = null
      var _bodyLocale: String? = null
      var _description: String? = null
      var _elevationDataMappedAt: Any? = null
      var _elevationGainMeters: Int? = null
      var _publicUser: GetSharedPlanQuery.PublicUser? = null
      var _errors: List<GetSharedPlanQuery.Error>? = null
      var _startAddress: GetSharedPlanQuery.StartAddress? = null
      var _images: List<GetSharedPlanQuery.Image>? = null
      var _geojsonFeatureCollection: Any? = null
      var _calculatedDurationMinutes: Int? = null
      var _shareableUrl: String? = null
  
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // just assigns to its variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clientId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _thumbnailUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _distanceMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _bodyLocale = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _elevationDataMappedAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> _elevationGainMeters = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects are wrapped in nullable() on top of obj, so a JSON null here becomes a
          // null publicUser and does not fail.
          11 -> _publicUser = Adapters.obj(PublicUser).nullable().fromJson(reader, customScalarAdapters)
          // Only the list as a whole may be null. Each element goes through the non-nullable
          // obj(Error), so a null entry inside the list is not accepted.
          12 -> _errors = Adapters.list(Adapters.obj(Error)).nullable().fromJson(reader, customScalarAdapters)
          13 -> _startAddress = Adapters.obj(StartAddress).nullable().fromJson(reader, customScalarAdapters)
          14 -> _images = Adapters.list(Adapters.obj(Image)).nullable().fromJson(reader, customScalarAdapters)
          15 -> _geojsonFeatureCollection = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          16 -> _calculatedDurationMinutes = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _shareableUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // There is no !! here, so any missing key just leaves its field null in the result.
      return GetSharedPlanQuery.Ptv2PlannedTrailBySlug(
        id = _id,
        title = _title,
        clientId = _clientId,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        thumbnailUrl = _thumbnailUrl,
        distanceMeters = _distanceMeters,
        bodyLocale = _bodyLocale,
        description = _description,
        elevationDataMappedAt = _elevationDataMappedAt,
        elevationGainMeters = _elevationGainMeters,
        publicUser = _publicUser,
        errors = _errors,
        startAddress = _startAddress,
        images = _images,
        geojsonFeatureCollection = _geojsonFeatureCollection,
        calculatedDurationMinutes = _calculatedDurationMinutes,
        shareableUrl = _shareableUrl
      )
    }
  
    /**
     * Fields are written in the same order as RESPONSE_NAMES. Null values are written as JSON null
     * rather than left out, so all 18 keys always appear in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.Ptv2PlannedTrailBySlug,
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("clientId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("createdAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("thumbnailUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("distanceMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("bodyLocale")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)
      writer.name("description")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("elevationDataMappedAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.elevationDataMappedAt)
      writer.name("elevationGainMeters")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("publicUser")
      // The same nullable/list wrappers as in fromJson are used here, so writing and reading stay
      // symmetric for each field.
      Adapters.obj(PublicUser).nullable().toJson(writer, customScalarAdapters, value.publicUser)
      writer.name("errors")
      Adapters.list(Adapters.obj(Error)).nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("startAddress")
      Adapters.obj(StartAddress).nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("images")
      Adapters.list(Adapters.obj(Image)).nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("geojsonFeatureCollection")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.geojsonFeatureCollection)
      writer.name("calculatedDurationMinutes")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedDurationMinutes)
      writer.name("shareableUrl")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareableUrl)
    }
  }

  /**
   * Adapter for the trail's user. Two of its three fields are required.
   */
  object PublicUser : Adapter<GetSharedPlanQuery.PublicUser> {
    val RESPONSE_NAMES: List<String> = listOf(
      "firebaseUserId",
      "displayName",
      "isPublic"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.PublicUser {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      var _isPublic: Boolean? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // firebaseUserId and isPublic use the non-nullable String and Boolean adapters. Only
          // displayName accepts a JSON null.
          0 -> _firebaseUserId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPublic = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // This throws if firebaseUserId or isPublic never appeared in the object. A missing
      // displayName becomes null.
      return GetSharedPlanQuery.PublicUser(
        firebaseUserId = _firebaseUserId!!,
        displayName = _displayName,
        isPublic = _isPublic!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.PublicUser,
    ) {
      writer.name("firebaseUserId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("displayName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("isPublic")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    }
  }

  /**
   * Adapter for the trail's start address. All six fields are optional strings, so even an empty
   * object gives a StartAddress whose fields are all null.
   */
  object StartAddress : Adapter<GetSharedPlanQuery.StartAddress> {
    val RESPONSE_NAMES: List<String> = listOf(
      "region",
      "regionCountry",
      "city",
      "cityDistrict",
      "country",
      "name"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.StartAddress {
      var _region: String? = null
      var _regionCountry: String? = null
      var _city: String? = null
      var _cityDistrict: String? = null
      var _country: String? = null
      var _name: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _region = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _regionCountry = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _cityDistrict = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _country = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      return GetSharedPlanQuery.StartAddress(
        region = _region,
        regionCountry = _regionCountry,
        city = _city,
        cityDistrict = _cityDistrict,
        country = _country,
        name = _name
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.StartAddress,
    ) {
      writer.name("region")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
      writer.name("regionCountry")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
      writer.name("city")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("cityDistrict")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.cityDistrict)
      writer.name("country")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for one entry of the trail's image list. The id is required and the file is optional.
   */
  object Image : Adapter<GetSharedPlanQuery.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "file"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.Image {
      var _id: String? = null
      var _file: GetSharedPlanQuery.File? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // The file is read by the File adapter through obj, with nullable() allowing a JSON
          // null.
          1 -> _file = Adapters.obj(File).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // This throws if the image object has no "id" key.
      return GetSharedPlanQuery.Image(
        id = _id!!,
        file = _file
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.Image,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      Adapters.obj(File).nullable().toJson(writer, customScalarAdapters, value.file)
    }
  }

  /**
   * Adapter for an image's file, with a required id and an optional url.
   */
  object File : Adapter<GetSharedPlanQuery.File> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "url"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.File {
      var _id: String? = null
      var _url: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // This throws if the file object has no "id" key. The url is left null when absent.
      return GetSharedPlanQuery.File(
        id = _id!!,
        url = _url
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.File,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for one entry of the trail's errors list. Both of its fields are required.
   */
  object Error : Adapter<GetSharedPlanQuery.Error> {
    val RESPONSE_NAMES: List<String> = listOf(
      "errors",
      "fieldName"
    )
  
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetSharedPlanQuery.Error {
      var _errors: List<String>? = null
      var _fieldName: String? = null
  
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is a non-nullable list of non-nullable strings, so neither the list nor any
          // message in it may be null.
          0 -> _errors = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
          1 -> _fieldName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
  
      // This throws unless both "errors" and "fieldName" were present. An empty JSON array is
      // still accepted and becomes an empty list.
      return GetSharedPlanQuery.Error(
        errors = _errors!!,
        fieldName = _fieldName!!
      )
    }
  
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetSharedPlanQuery.Error,
    ) {
      // The message list is written before fieldName, matching the order in RESPONSE_NAMES.
      writer.name("errors")
      Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.errors)
      writer.name("fieldName")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
    }
  }
}
