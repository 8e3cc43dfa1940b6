/*
 * Runs a variable-free query for nearby public resources and parses each one, with its author and
 * avatar, into nested types. The nesting runs from Data to NearbyShareablePublicResource to User
 * to Avatar. Every field below the list is nullable except User.id and User.isPublic. With no
 * constructor arguments, the class is a plain class rather than a data class, so it defines equals
 * and hashCode itself, and serializeVariables writes nothing.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetCommunityHikesQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.GetCommunityHikesQuerySelections

/**
 * Fetches the public hikes shared near the user.
 *
 * ```
 * query GetCommunityHikes {
 *   nearbyShareablePublicResource {
 *     id
 *     title
 *     thumbnailUrl
 *     elevationGainMeters
 *     distanceMeters
 *     durationSeconds
 *     type
 *     user {
 *       id
 *       displayName
 *       firebaseUserId
 *       isPublic
 *       avatar {
 *         url
 *       }
 *     }
 *     createdAt
 *     obfuscatedSlug
 *   }
 * }
 * ```
 */
class GetCommunityHikesQuery() : Query<GetCommunityHikesQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Any two instances are equal because they carry no state. This matches what a data class would
   * give and lets instances serve as interchangeable keys.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Hashes the class alone, so equal instances share a hash code and the equals and hashCode
   * contract holds.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  override fun adapter(): Adapter<Data> = GetCommunityHikesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetCommunityHikesQuerySelections.__root
  )
  .build()

  data class Data(
    val nearbyShareablePublicResource: List<NearbyShareablePublicResource>
  ) : Query.Data

  /**
   * Every field is nullable, so an entry that lacks any value still parses. Code reading user,
   * avatar or the numbers must handle null at each step.
   */
  data class NearbyShareablePublicResource(
    val id: String?,
    val title: String?,
    val thumbnailUrl: String?,
    val elevationGainMeters: Int?,
    val distanceMeters: Int?,
    val durationSeconds: Int?,
    val type: String?,
    val user: User?,
    val createdAt: Any?,
    val obfuscatedSlug: String?
  )

  data class User(
    val id: String,
    val displayName: String?,
    val firebaseUserId: String?,
    val isPublic: Boolean,
    val avatar: Avatar?
  )

  data class Avatar(
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "523895192980d7066c10453e576d9b50f2e8f8a571bbf1d635ba45d485de8ca1"

    val OPERATION_DOCUMENT: String
      get() = "query GetCommunityHikes { nearbyShareablePublicResource { id title thumbnailUrl elevationGainMeters distanceMeters durationSeconds type user { id displayName firebaseUserId isPublic avatar { url } } createdAt obfuscatedSlug } }"

    const val OPERATION_NAME: String = "GetCommunityHikes"
  }
}
