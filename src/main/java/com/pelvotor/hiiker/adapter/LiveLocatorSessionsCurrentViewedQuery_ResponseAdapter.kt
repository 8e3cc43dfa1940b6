/*
 * Converts the JSON response of the current-viewed live locator sessions query to and from Kotlin
 * objects through four nested adapters: Data holds an optional list of sessions, each session
 * holds a required user, and each user holds an optional avatar. Each fromJson reads the fields of
 * an object the caller has already opened, and each nested object passes through obj(), which
 * handles its braces. Absent nullable fields become null, while absent required ones make fromJson
 * throw.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "PLUGIN_WARNING", "UNUSED"
)
object LiveLocatorSessionsCurrentViewedQuery_ResponseAdapter {
  object Data: Adapter<LiveLocatorSessionsCurrentViewedQuery.Data> {
    /**
     * A single top-level key; its index 0 selects the session list branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("liveLocatorSessionsCurrentViewed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionsCurrentViewedQuery.Data {
      var _liveLocatorSessionsCurrentViewed:
          List<LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and the field may be null: nullable() maps a JSON null to null, and
          // otherwise list() reads the array, so an empty array gives an empty list and each
          // element is read as one session object.
          0 -> _liveLocatorSessionsCurrentViewed =
              LiveLocatorSessionsCurrentViewed.obj().list().nullable()
                  .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No assertion here, so a response without this field still builds Data with a null list.
      return LiveLocatorSessionsCurrentViewedQuery.Data(
        liveLocatorSessionsCurrentViewed = _liveLocatorSessionsCurrentViewed
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveLocatorSessionsCurrentViewedQuery.Data,
    ) {
      writer.name("liveLocatorSessionsCurrentViewed")
      // A null list is written as JSON null; otherwise each session is written as its own object
      // inside an array.
      LiveLocatorSessionsCurrentViewed.obj().list().nullable()
          .toJson(writer, customScalarAdapters, value.liveLocatorSessionsCurrentViewed)
    }
  }

  object LiveLocatorSessionsCurrentViewed : Adapter<LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed> {
    /**
     * Indexes follow this order: the key "user" yields 3, which reads a nested object, and
     * "colour" yields 8.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "durationMinutes", "obfuscatedId",
        "user", "createdAt", "platform", "elevationGainMeters", "distanceMeters", "colour", "endTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed {
      var _id: String? = null
      var _durationMinutes: Int? = null
      var _obfuscatedId: String? = null
      var _user: LiveLocatorSessionsCurrentViewedQuery.User? = null
      var _createdAt: Any? = null
      var _platform: String? = null
      var _elevationGainMeters: Int? = null
      var _distanceMeters: Int? = null
      var _colour: String? = null
      var _endTime: Any? = null
      // Fields can arrive in any order and a repeated key keeps its last value; the loop ends once
      // selectName returns an index outside the when branches.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _durationMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _obfuscatedId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike avatar, user has no nullable() wrapper and is asserted non-null below, so each
          // session must carry a user object.
          3 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          4 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _platform = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // elevationGainMeters and distanceMeters use the nullable Int adapter and may be null,
          // while durationMinutes must be a number.
          6 -> _elevationGainMeters = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> _distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _colour = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _endTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, durationMinutes, user, createdAt and colour are asserted non-null and throw if
      // missing; the other five fields may be null.
      return LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed(
        id = _id!!,
        durationMinutes = _durationMinutes!!,
        obfuscatedId = _obfuscatedId,
        user = _user!!,
        createdAt = _createdAt!!,
        platform = _platform,
        elevationGainMeters = _elevationGainMeters,
        distanceMeters = _distanceMeters,
        colour = _colour!!,
        endTime = _endTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("durationMinutes")
      IntAdapter.toJson(writer, customScalarAdapters, value.durationMinutes)
      writer.name("obfuscatedId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedId)
      writer.name("user")
      // The nested user is written through obj(), so it appears as an object within this session's
      // object.
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("platform")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.platform)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("colour")
      StringAdapter.toJson(writer, customScalarAdapters, value.colour)
      writer.name("endTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endTime)
    }
  }

  object User : Adapter<LiveLocatorSessionsCurrentViewedQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("displayName", "isPublic", "avatar",
        "firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionsCurrentViewedQuery.User {
      var _displayName: String? = null
      var _isPublic: Boolean? = null
      var _avatar: LiveLocatorSessionsCurrentViewedQuery.Avatar? = null
      var _firebaseUserId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // An avatar may be JSON null; nullable() returns null for it without calling Avatar.
          2 -> _avatar = Avatar.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _firebaseUserId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // isPublic is the only required field of a user; a user without it throws here, which also
      // fails the enclosing session and the whole list.
      return LiveLocatorSessionsCurrentViewedQuery.User(
        displayName = _displayName,
        isPublic = _isPublic!!,
        avatar = _avatar,
        firebaseUserId = _firebaseUserId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveLocatorSessionsCurrentViewedQuery.User,
    ) {
      // All four user fields are written in a fixed order regardless of the order they were read.
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("avatar")
      // A null avatar is written as JSON null rather than as an empty object.
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * Avatar holds just a nullable url, so an avatar object with no url key still parses, giving url
   * as null.
   */
  object Avatar : Adapter<LiveLocatorSessionsCurrentViewedQuery.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LiveLocatorSessionsCurrentViewedQuery.Avatar {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LiveLocatorSessionsCurrentViewedQuery.Avatar(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LiveLocatorSessionsCurrentViewedQuery.Avatar,
    ) {
      // The url name is written even when the value is null.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
