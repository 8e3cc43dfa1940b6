/*
 * Converts between the JSON response of SyncStateResolverMutation and its Kotlin result classes,
 * with one adapter object per selected type. Reading starts at Data, which reads
 * syncStateResolver; that passes each waypointGroup entry to WaypointGroup, whose waypoints go to
 * Waypoint, and each waypoint entry to Waypoint1, which uses WaypointPhoto, File and User. Every
 * fromJson collects fields into local nullable variables while selectName matches names in
 * RESPONSE_NAMES, then builds the result, and `!!` throws on a missing required field. Every
 * toJson writes all fields in RESPONSE_NAMES order, nulls included, and no adapter keeps mutable
 * state.
 */
@file:Suppress(
  "RedundantExplicitType",
  "RedundantVisibilityModifier",
  "RemoveEmptyClassBody",
  "RemoveExplicitTypeArguments",
  "UNCHECKED_CAST",
  "UnnecessaryOptInAnnotation",
  "unused",
)

package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.SyncStateResolverMutation

public object SyncStateResolverMutation_ResponseAdapter {
  public object Data : Adapter<SyncStateResolverMutation.Data> {
    /**
     * The position of a name in this list is the number selectName returns for it, so the order
     * must match the when branches in fromJson: here 0 means syncStateResolver.
     */
    public val RESPONSE_NAMES: List<String> = listOf("syncStateResolver")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.Data {
      // Stays null until the key is read; if the response lacks it, the `!!` below throws
      // NullPointerException.
      var _syncStateResolver: SyncStateResolverMutation.SyncStateResolver? = null
      // Runs once per key of the current object; any result of selectName without a matching
      // branch falls to else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so the nested JSON object is opened before
          // SyncStateResolver.fromJson runs and closed after it.
          0 -> _syncStateResolver = SyncStateResolver.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SyncStateResolverMutation.Data(
        syncStateResolver = _syncStateResolver!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.Data,
    ) {
      // Writes only a name and its value with no begin or end of object, so the caller must
      // already have opened the enclosing object.
      writer.name("syncStateResolver")
      SyncStateResolver.obj().toJson(writer, customScalarAdapters, value.syncStateResolver)
    }
  }

  public object SyncStateResolver : Adapter<SyncStateResolverMutation.SyncStateResolver> {
    /**
     * Index 0 is waypointGroup and 1 is waypoint, matching the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("waypointGroup", "waypoint")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.SyncStateResolver {
      // Both lists are optional: if a key is absent the variable stays null and the result is
      // still built without error.
      var _waypointGroup: List<SyncStateResolverMutation.WaypointGroup>? = null
      var _waypoint: List<SyncStateResolverMutation.Waypoint1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the whole list is wrapped in nullable(); each element goes through
          // WaypointGroup.obj(), so every entry of the array is read as an object.
          0 -> _waypointGroup =
              WaypointGroup.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _waypoint =
              Waypoint1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SyncStateResolverMutation.SyncStateResolver(
        waypointGroup = _waypointGroup,
        waypoint = _waypoint
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.SyncStateResolver,
    ) {
      // Both keys are always written, with a JSON null when a list is null, so the output has the
      // same keys whatever the values.
      writer.name("waypointGroup")
      WaypointGroup.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.waypointGroup)
      writer.name("waypoint")
      Waypoint1.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.waypoint)
    }
  }

  public object WaypointGroup : Adapter<SyncStateResolverMutation.WaypointGroup> {
    /**
     * Indices run 0 to 5 in this order, for example a key "createdAt" selects 3 and "waypoints"
     * selects 5.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "clientId", "createdAt",
        "updatedAt", "waypoints")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.WaypointGroup {
      var _id: String? = null
      var _title: String? = null
      var _clientId: String? = null
      // createdAt and updatedAt go through AnyAdapter, so they hold the untyped value the JSON
      // carried, such as a string or a number, and are not parsed into a date type.
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _waypoints: List<SyncStateResolverMutation.Waypoint>? = null
      // A key that appears twice is assigned twice, so the later value replaces the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Entries here are read with the Waypoint adapter, which selects only clientId, not the
          // full field set of Waypoint1.
          5 -> _waypoints =
              Waypoint.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, title, clientId, createdAt and updatedAt are required and a missing one makes its `!!`
      // throw; only waypoints may be null.
      return SyncStateResolverMutation.WaypointGroup(
        id = _id!!,
        title = _title!!,
        clientId = _clientId!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        waypoints = _waypoints
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.WaypointGroup,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("clientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("waypoints")
      // Fields are written in the same order as RESPONSE_NAMES, so reading this output back
      // matches each name to its branch.
      Waypoint.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.waypoints)
    }
  }

  public object Waypoint : Adapter<SyncStateResolverMutation.Waypoint> {
    /**
     * Holds a single name, so index 0 is the only branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("clientId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.Waypoint {
      var _clientId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A waypoint object without clientId makes this `!!` throw, which fails the whole
      // surrounding list.
      return SyncStateResolverMutation.Waypoint(
        clientId = _clientId!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.Waypoint,
    ) {
      writer.name("clientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
    }
  }

  public object Waypoint1 : Adapter<SyncStateResolverMutation.Waypoint1> {
    /**
     * Eleven names with indices 0 to 10; for example "type" selects 7 and "user" selects 10.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "clientId", "lonlat", "public",
        "waypointPhotos", "description", "type", "createdAt", "updatedAt", "user")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.Waypoint1 {
      var _id: String? = null
      var _title: String? = null
      var _clientId: String? = null
      var _lonlat: String? = null
      var _public: Boolean? = null
      var _waypointPhotos: List<SyncStateResolverMutation.WaypointPhoto>? = null
      var _description: String? = null
      var _type: String? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _user: SyncStateResolverMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // title is read with NullableStringAdapter and so may be JSON null, while id above uses
          // StringAdapter and must be a string.
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // lonlat is read as a single required string, not as separate numbers.
          3 -> _lonlat = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _public = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _waypointPhotos =
              WaypointPhoto.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // user is one nullable object rather than a list, so only obj().nullable() is applied.
          10 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, clientId, lonlat, type, createdAt and updatedAt are required here; title, public,
      // waypointPhotos, description and user may be null.
      return SyncStateResolverMutation.Waypoint1(
        id = _id!!,
        title = _title,
        clientId = _clientId!!,
        lonlat = _lonlat!!,
        public = _public,
        waypointPhotos = _waypointPhotos,
        description = _description,
        type = _type!!,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        user = _user
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.Waypoint1,
    ) {
      // Every field is written even when null, each through the same adapter fromJson used to read
      // it, so values keep their nullability both ways.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("clientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("lonlat")
      StringAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("public")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.public)
      writer.name("waypointPhotos")
      WaypointPhoto.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.waypointPhotos)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object WaypointPhoto : Adapter<SyncStateResolverMutation.WaypointPhoto> {
    /**
     * Indices 0 to 5 in this order; "file" selects 5.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "clientId", "firebaseImageReference",
        "createdAt", "updatedAt", "file")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.WaypointPhoto {
      var _id: String? = null
      var _clientId: String? = null
      var _firebaseImageReference: String? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _file: SyncStateResolverMutation.File? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // clientId is nullable for photos, unlike in Waypoint and Waypoint1 where it is
          // required.
          1 -> _clientId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firebaseImageReference =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // file is a single nullable nested object handled by the File adapter below.
          5 -> _file = File.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, createdAt and updatedAt are required for a photo; the other three fields may be
      // null.
      return SyncStateResolverMutation.WaypointPhoto(
        id = _id!!,
        clientId = _clientId,
        firebaseImageReference = _firebaseImageReference,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        file = _file
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.WaypointPhoto,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clientId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientId)
      writer.name("firebaseImageReference")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.firebaseImageReference)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("file")
      File.obj().nullable().toJson(writer, customScalarAdapters, value.file)
    }
  }

  public object File : Adapter<SyncStateResolverMutation.File> {
    /**
     * url is the only selected name, at index 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.File {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // url may be null, so an empty file object still yields a File whose url is null instead
          // of throwing.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SyncStateResolverMutation.File(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.File,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object User : Adapter<SyncStateResolverMutation.User> {
    /**
     * Index 0 is firebaseUserId and 1 is displayName.
     */
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "displayName")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncStateResolverMutation.User {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // firebaseUserId is required and displayName optional, so a user object without
      // firebaseUserId makes this `!!` throw.
      return SyncStateResolverMutation.User(
        firebaseUserId = _firebaseUserId!!,
        displayName = _displayName
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncStateResolverMutation.User,
    ) {
      // Both names are written, displayName as a JSON null when absent.
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}
