/*
 * Converts the JSON response of GetCommunityHikesQuery into its Kotlin model and back. Data is the
 * entry point: it reads the nearbyShareablePublicResource array and hands each element to
 * NearbyShareablePublicResource, which hands its user object to User, which hands its avatar
 * object to Avatar. Each reader loops over field names and stores each value in a local chosen by
 * that name's index in RESPONSE_NAMES. It builds the model once the loop ends, and each writer
 * emits the fields in that list's fixed order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetCommunityHikesQuery

public object GetCommunityHikesQuery_ResponseAdapter {
  /**
   * The smallest nested adapter. An avatar object with no url key still reads as an Avatar whose
   * url is null.
   */
  public object Avatar : Adapter<GetCommunityHikesQuery.Avatar> {
    /**
     * A name's position in this list is the number matched in fromJson's when, so adding, removing
     * or reordering names means renumbering those branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommunityHikesQuery.Avatar {
      var url: String? = null
      // selectName yields the index of the next listed field, and any other result ends the loop.
      // Keys may therefore arrive in any order, and a field never seen keeps its null start value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCommunityHikesQuery.Avatar(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCommunityHikesQuery.Avatar) {
      // Only the name and value are written here. The obj() wrapper used by User opens and closes
      // the surrounding JSON object, so this must run inside an already open object.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object User : Adapter<GetCommunityHikesQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "displayName",
      "firebaseUserId",
      "isPublic",
      "avatar"
    )

    /**
     * Reads a user whose id and isPublic are required. Both start null and are forced with !! at
     * the end, so a response lacking either key throws instead of building a User. For example,
     * {"id":"u1","isPublic":false} yields id u1, isPublic false, and null for the other three
     * fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommunityHikesQuery.User {
      var id: String? = null
      var displayName: String? = null
      var firebaseUserId: String? = null
      var isPublic: Boolean? = null
      var avatar: GetCommunityHikesQuery.Avatar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used here rather than the nullable one because id must be a non-null
          // string, unlike displayName below.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() steps into the nested JSON object around Avatar's reader, and nullable() lets a
          // JSON null stand for no avatar.
          4 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCommunityHikesQuery.User(
        id = id!!,
        displayName = displayName,
        firebaseUserId = firebaseUserId,
        isPublic = isPublic!!,
        avatar = avatar
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCommunityHikesQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("avatar")
      // Uses the same wrapper chain as reading, so a null avatar keeps its key and is written as
      // JSON null.
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  public object NearbyShareablePublicResource : Adapter<GetCommunityHikesQuery.NearbyShareablePublicResource> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "thumbnailUrl",
      "elevationGainMeters",
      "distanceMeters",
      "durationSeconds",
      "type",
      "user",
      "createdAt",
      "obfuscatedSlug"
    )

    /**
     * Unlike in User, every field here is optional and id is read as nullable. An element with
     * none of the listed keys still yields an object with all ten fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommunityHikesQuery.NearbyShareablePublicResource {
      var id: String? = null
      var title: String? = null
      var thumbnailUrl: String? = null
      var elevationGainMeters: Int? = null
      var distanceMeters: Int? = null
      var durationSeconds: Int? = null
      var type: String? = null
      var user: GetCommunityHikesQuery.User? = null
      // createdAt has no fixed type: NullableAnyAdapter keeps whatever JSON value arrives, such as
      // a string, number, map or list, and toJson writes it back the same way.
      var createdAt: Any? = null
      var obfuscatedSlug: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> durationSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each user is parsed by the User adapter above. A user object present but lacking id or
          // isPublic therefore makes this element fail, and with it the whole list.
          7 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> obfuscatedSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCommunityHikesQuery.NearbyShareablePublicResource(
        id = id,
        title = title,
        thumbnailUrl = thumbnailUrl,
        elevationGainMeters = elevationGainMeters,
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        type = type,
        user = user,
        createdAt = createdAt,
        obfuscatedSlug = obfuscatedSlug
      )
    }

    /**
     * Fields are written in RESPONSE_NAMES order whatever order they were read in. Null fields are
     * written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCommunityHikesQuery.NearbyShareablePublicResource) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("durationSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("obfuscatedSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.obfuscatedSlug)
    }
  }

  public object Data : Adapter<GetCommunityHikesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "nearbyShareablePublicResource"
    )

    /**
     * The list and its elements are not nullable. A missing key fails at the !! below, and a JSON
     * null in place of the array or of any element is not accepted. An empty array [] yields an
     * empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCommunityHikesQuery.Data {
      var nearbyShareablePublicResource: List<GetCommunityHikesQuery.NearbyShareablePublicResource>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() walks the JSON array, and obj() opens each element as an object before passing
          // it to NearbyShareablePublicResource.fromJson.
          0 -> nearbyShareablePublicResource = NearbyShareablePublicResource.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetCommunityHikesQuery.Data(
        nearbyShareablePublicResource = nearbyShareablePublicResource!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetCommunityHikesQuery.Data) {
      writer.name("nearbyShareablePublicResource")
      NearbyShareablePublicResource.obj().list().toJson(writer, customScalarAdapters, value.nearbyShareablePublicResource)
    }
  }
}
