/*
 * Converts the JSON response of the session-by-id query to and from Kotlin models, with one
 * adapter object per nested selection. Data holds an optional session, and the session holds a
 * required User plus optional start and end addresses. User in turn holds an optional Avatar. Each
 * fromJson keeps a nullable local per field, loops over selectName until no listed name is left,
 * and then builds the model, asserting with !! only the fields the model requires. Each toJson
 * writes its fields in list order and leaves opening and closing the JSON object to the obj()
 * wrapper its caller uses.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery

object LiveLocatorSessionByObfuscatedIdQuery_ResponseAdapter {
  object Data : Adapter<LiveLocatorSessionByObfuscatedIdQuery.Data> {
    val RESPONSE_NAMES = listOf("liveLocatorSessionByObfuscatedId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionByObfuscatedIdQuery.Data {
      var liveLocatorSessionByObfuscatedId: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for the session into a null field instead of an error.
          // Because there is no !! below, a response with the key absent also yields Data with a
          // null session.
          0 -> liveLocatorSessionByObfuscatedId = LiveLocatorSessionByObfuscatedId.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LiveLocatorSessionByObfuscatedIdQuery.Data(
        liveLocatorSessionByObfuscatedId = liveLocatorSessionByObfuscatedId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorSessionByObfuscatedIdQuery.Data) {
      writer.name("liveLocatorSessionByObfuscatedId")
      LiveLocatorSessionByObfuscatedId.obj().nullable().toJson(writer, customScalarAdapters, value.liveLocatorSessionByObfuscatedId)
    }
  }

  object LiveLocatorSessionByObfuscatedId : Adapter<LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId> {
    /**
     * The position of each name is the index selectName returns and the when branch below matches.
     * For example, durationMinutes at position 4 is read by branch 4 with IntAdapter. Reordering
     * or inserting names without renumbering the branches sends values into the wrong variables.
     */
    val RESPONSE_NAMES = listOf("id", "currentLonlat", "obfuscatedId", "colour", "durationMinutes", "hikeTimeSeconds", "distanceMeters", "elevationGainMeters", "title", "geojson", "user", "startAddress", "endAddress", "endTime", "createdAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId {
      // Every local starts as null, which doubles as "not seen yet". Fields that never appear in
      // the response keep that null.
      var id: String? = null
      var currentLonlat: String? = null
      var obfuscatedId: String? = null
      var colour: String? = null
      var durationMinutes: Int? = null
      var hikeTimeSeconds: Int? = null
      var distanceMeters: Int? = null
      var elevationGainMeters: Int? = null
      var title: String? = null
      var geojson: Any? = null
      var user: LiveLocatorSessionByObfuscatedIdQuery.User? = null
      var startAddress: LiveLocatorSessionByObfuscatedIdQuery.StartAddress? = null
      var endAddress: LiveLocatorSessionByObfuscatedIdQuery.EndAddress? = null
      var endTime: Any? = null
      var createdAt: Any? = null
      while (true) {
        // Nullable adapters mark fields that may be null in the model. Plain StringAdapter,
        // IntAdapter, BooleanAdapter and AnyAdapter are used for the required fields, which are
        // then checked with !! when the result is built.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentLonlat = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> colour = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> durationMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> hikeTimeSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // geojson, endTime and createdAt are read as untyped values through the Any adapters, so
          // any nested JSON arrives as the library's generic maps, lists and primitives.
          9 -> geojson = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> user = User.obj().fromJson(reader, customScalarAdapters)
          11 -> startAddress = StartAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          12 -> endAddress = EndAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          13 -> endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          14 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Five fields are required: id, colour, durationMinutes, user and createdAt. If, say, the
      // response omits user, its local stays null and user!! throws a NullPointerException. The
      // whole session parse then fails rather than returning a partial object.
      return LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId(
        id = id!!,
        currentLonlat = currentLonlat,
        obfuscatedId = obfuscatedId,
        colour = colour!!,
        durationMinutes = durationMinutes!!,
        hikeTimeSeconds = hikeTimeSeconds,
        distanceMeters = distanceMeters,
        elevationGainMeters = elevationGainMeters,
        title = title,
        geojson = geojson,
        user = user!!,
        startAddress = startAddress,
        endAddress = endAddress,
        endTime = endTime,
        createdAt = createdAt!!
      )
    }

    /**
     * Writes all fifteen names in RESPONSE_NAMES order, including null ones, which the nullable
     * adapters emit as JSON null. Reading this output back through fromJson therefore sets every
     * variable.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("currentLonlat")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentLonlat)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("colour")
      StringAdapter.toJson(writer, customScalarAdapters, value.colour)
      writer.name("durationMinutes")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("hikeTimeSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.hikeTimeSeconds)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("geojson")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.geojson)
      writer.name("user")
      // User is written without nullable() because the model field is required, matching user!! in
      // fromJson.
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("startAddress")
      StartAddress.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("endAddress")
      EndAddress.obj().nullable().toJson(writer, customScalarAdapters, value.endAddress)
      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

  object User : Adapter<LiveLocatorSessionByObfuscatedIdQuery.User> {
    val RESPONSE_NAMES = listOf("id", "displayName", "avatar", "isPublic", "firebaseUserId")

    /**
     * Only id and isPublic are required. displayName, avatar and firebaseUserId stay null when
     * absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionByObfuscatedIdQuery.User {
      var id: String? = null
      var displayName: String? = null
      var avatar: LiveLocatorSessionByObfuscatedIdQuery.Avatar? = null
      var isPublic: Boolean? = null
      var firebaseUserId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // avatar is an optional nested object: a JSON null gives a null Avatar, while an object
          // is parsed by the Avatar adapter below.
          2 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LiveLocatorSessionByObfuscatedIdQuery.User(
        id = id!!,
        displayName = displayName,
        avatar = avatar,
        isPublic = isPublic!!,
        firebaseUserId = firebaseUserId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorSessionByObfuscatedIdQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  object Avatar : Adapter<LiveLocatorSessionByObfuscatedIdQuery.Avatar> {
    val RESPONSE_NAMES = listOf("url")

    /**
     * url is nullable and has no !!, so an empty avatar object still parses, giving an Avatar
     * whose url is null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionByObfuscatedIdQuery.Avatar {
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LiveLocatorSessionByObfuscatedIdQuery.Avatar(
        url = url
      )
    }

    /**
     * url is written even when null, and it appears as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorSessionByObfuscatedIdQuery.Avatar) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * StartAddress and EndAddress have the same shape. In each, only id is selected and it is
   * required, so an address object without id throws at id!!.
   */
  object StartAddress : Adapter<LiveLocatorSessionByObfuscatedIdQuery.StartAddress> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionByObfuscatedIdQuery.StartAddress {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LiveLocatorSessionByObfuscatedIdQuery.StartAddress(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorSessionByObfuscatedIdQuery.StartAddress) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object EndAddress : Adapter<LiveLocatorSessionByObfuscatedIdQuery.EndAddress> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveLocatorSessionByObfuscatedIdQuery.EndAddress {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LiveLocatorSessionByObfuscatedIdQuery.EndAddress(
        id = id!!
      )
    }

    /**
     * Like the other toJson methods, this writes only the name and value. The enclosing braces
     * come from obj() in the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiveLocatorSessionByObfuscatedIdQuery.EndAddress) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
