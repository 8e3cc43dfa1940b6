/*
 * Declares a GraphQL query with no variables, for Apollo Kotlin, that fetches a user's trail lists
 * and each list's trails. The runtime reads the operation's id, text and name, writes no
 * variables, and decodes the JSON response into Data through the response adapter. The nested
 * Data, UserTrailList, Trail and JumboImage classes follow the shape of the query text's
 * selection.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetUserTrailListsQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.GetUserTrailListsQuerySelections

/**
 * Get all lists of a user
 */
class GetUserTrailListsQuery() : Query<GetUserTrailListsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the query declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The response adapter is wrapped by obj() so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = GetUserTrailListsQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selection tree at "data" of the Query type, using the same selections as
   * the query text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.pelvotor.hiiker.type.Query.type).selections(GetUserTrailListsQuerySelections.__root).build()

  /**
   * With no variables, every instance asks for the same thing, so any two instances of this class
   * are equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * The hash depends only on the class, matching equals.
   */
  override fun hashCode(): Int = this::class.hashCode()

  data class Data(
    val userTrailLists: List<UserTrailList>
  ) : Query.Data

  /**
   * Every field is nullable, so a list may arrive without an id, a name or trails.
   */
  data class UserTrailList(
    val id: String?,
    val name: String?,
    val createdAt: Any?,
    val trails: List<Trail>?
  )

  /**
   * id, countryId, createdAt and updatedAt are non-null here, unlike the other fields.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val staticMapImage: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val impressionsCount: Int?,
    val trailDistance: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val currentDescription: String?,
    val countryId: Int,
    val createdAt: Any,
    val updatedAt: Any,
    val slug: String?,
    val totalElevation: Double?,
    val totalElevationLoss: Double?,
    val elavationPerKm: Double?,
    val maxElevation: Double?,
    val lonlat: String?,
    val difficulty: String?,
    val keywords: String?,
    val numberOfDays: Int?,
    val jumboImage: JumboImage?,
    val durationMinutes: Int?
  )

  data class JumboImage(
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "0a0191067b5a7592670c29c7c05df5c834d2a2d03968701c4f7866f30a2a2dba"

    /**
     * The fields in this text must stay in step with Trail, UserTrailList and the selections.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetUserTrailLists { userTrailLists { id name createdAt trails { id name staticMapImage countrySlug regionSlug impressionsCount trailDistance durationString shortAddress averageRating numberOfRatings currentDescription countryId createdAt updatedAt slug totalElevation totalElevationLoss elavationPerKm maxElevation lonlat difficulty keywords numberOfDays jumboImage { url } durationMinutes } } }"

    const val OPERATION_NAME: String = "GetUserTrailLists"
  }
}
