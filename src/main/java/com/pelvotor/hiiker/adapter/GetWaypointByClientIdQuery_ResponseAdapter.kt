/*
 * Converts the JSON result of the waypoint lookup query into GetWaypointByClientIdQuery model
 * objects and back. Each adapter's fromJson reads the fields of one JSON object into local
 * variables, then builds the model, asserting required fields with !!. Nested objects are handed
 * to sibling adapters: Data calls WaypointByIdOrClientIdPublic, which calls WaypointPhoto (which
 * calls File) and User. toJson walks the same tree, writing each field in RESPONSE_NAMES order.
 * The adapters are stateless objects, so one instance serves every call.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetWaypointByClientIdQuery

object GetWaypointByClientIdQuery_ResponseAdapter {
  object Data : Adapter<GetWaypointByClientIdQuery.Data> {
    /**
     * The position of each name in this list is the branch number in fromJson's when, so adding or
     * reordering names means changing those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("waypointByIdOrClientIdPublic")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaypointByClientIdQuery.Data {
      var _waypointByIdOrClientIdPublic:
          GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic? =
          null
      // The loop ends once selectName returns anything other than a listed index. If a name
      // appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The _nullable wrapper lets a JSON null here, such as when no waypoint matches, become
          // a null field instead of an error.
          0 -> _waypointByIdOrClientIdPublic = Adapters._nullable(Adapters._obj(WaypointByIdOrClientIdPublic)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, the field is still null at this point, so Data is built with a
      // null waypoint.
      return GetWaypointByClientIdQuery.Data(_waypointByIdOrClientIdPublic)
    }

    /**
     * This method does not open an object itself; it writes name/value pairs into an object the
     * caller has already begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaypointByClientIdQuery.Data) {
      writer.name("waypointByIdOrClientIdPublic")
      Adapters._nullable(Adapters._obj(WaypointByIdOrClientIdPublic)).toJson(writer, customScalarAdapters, value.waypointByIdOrClientIdPublic)
    }
  }

  object WaypointByIdOrClientIdPublic : Adapter<GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "clientId", "lonlat", "public",
        "waypointPhotos", "description", "type", "createdAt", "updatedAt", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic {
      var _id: String? = null
      var _title: String? = null
      var _clientId: String? = null
      var _lonlat: String? = null
      var _public: Boolean? = null
      var _waypointPhotos: List<GetWaypointByClientIdQuery.WaypointPhoto>? = null
      var _description: String? = null
      var _type: String? = null
      // createdAt and updatedAt are read with AnyAdapter, so they keep whatever value the JSON
      // carried rather than a parsed date type.
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _user: GetWaypointByClientIdQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clientId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lonlat = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _public = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // A null list gives null; otherwise each element is decoded by the WaypointPhoto adapter
          // below.
          5 -> _waypointPhotos = Adapters._nullable(Adapters._list_2(Adapters._obj(WaypointPhoto))).fromJson(reader, customScalarAdapters)
          6 -> _description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _updatedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          // The user object is optional, so a JSON null leaves _user null.
          10 -> _user = Adapters._nullable(Adapters._obj(User)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! fields are required. If id, clientId, lonlat, type, createdAt or updatedAt was
      // absent from the response, this throws NullPointerException. title, public, waypointPhotos,
      // description and user may remain null.
      return GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic(
        _id!!,
        _title,
        _clientId!!,
        _lonlat!!,
        _public,
        _waypointPhotos,
        _description,
        _type!!,
        _createdAt!!,
        _updatedAt!!,
        _user
      )
    }

    /**
     * Writes all eleven fields in RESPONSE_NAMES order. Null values go out through the nullable
     * adapters as explicit JSON nulls rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaypointByClientIdQuery.WaypointByIdOrClientIdPublic) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("clientId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("lonlat")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("public")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.public)
      writer.name("waypointPhotos")
      Adapters._nullable(Adapters._list_2(Adapters._obj(WaypointPhoto))).toJson(writer, customScalarAdapters, value.waypointPhotos)
      writer.name("description")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("type")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("user")
      Adapters._nullable(Adapters._obj(User)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object WaypointPhoto : Adapter<GetWaypointByClientIdQuery.WaypointPhoto> {
    val RESPONSE_NAMES: List<String> = listOf("id", "clientId", "firebaseImageReference",
        "createdAt", "updatedAt", "file")

    /**
     * This follows the same select-and-assign loop as the waypoint adapter, with a separate index
     * table defined just above.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaypointByClientIdQuery.WaypointPhoto {
      var _id: String? = null
      var _clientId: String? = null
      var _firebaseImageReference: String? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _file: GetWaypointByClientIdQuery.File? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _clientId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firebaseImageReference = Adapters.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          // The nested file object is passed to the File adapter, and a JSON null leaves _file
          // null.
          5 -> _file = Adapters._nullable(Adapters._obj(File)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, createdAt and updatedAt are required here. A photo with no clientId, image
      // reference or file still decodes.
      return GetWaypointByClientIdQuery.WaypointPhoto(
        _id!!,
        _clientId,
        _firebaseImageReference,
        _createdAt!!,
        _updatedAt!!,
        _file
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaypointByClientIdQuery.WaypointPhoto) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clientId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("firebaseImageReference")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.firebaseImageReference)
      writer.name("createdAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("file")
      Adapters._nullable(Adapters._obj(File)).toJson(writer, customScalarAdapters, value.file)
    }
  }

  /**
   * User holds only the two user fields this query selects.
   */
  object User : Adapter<GetWaypointByClientIdQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaypointByClientIdQuery.User {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firebaseUserId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // firebaseUserId must be present or this throws; displayName may be null.
      return GetWaypointByClientIdQuery.User(
        _firebaseUserId!!,
        _displayName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaypointByClientIdQuery.User) {
      writer.name("firebaseUserId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("displayName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * The list has a single name, so index 0 is the only branch that stores a value.
   */
  object File : Adapter<GetWaypointByClientIdQuery.File> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWaypointByClientIdQuery.File {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url is nullable, so an empty object such as {} still yields a File, with url set to null.
      return GetWaypointByClientIdQuery.File(
        _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWaypointByClientIdQuery.File) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
