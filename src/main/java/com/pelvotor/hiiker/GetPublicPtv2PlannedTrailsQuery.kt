/*
 * Describes a GraphQL query for one page of a user's public planned trails, run through the Apollo
 * client. The page and firebaseUserId values are written out as JSON variables by
 * serializeVariables. The reply is read through adapter() into Data, which holds a list of trail
 * rows. Each row may carry its own list of per-field Error entries.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPublicPtv2PlannedTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPublicPtv2PlannedTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPublicPtv2PlannedTrailsQuerySelections

data class GetPublicPtv2PlannedTrailsQuery(
  val page: Int,
  val firebaseUserId: String,
) : Query<GetPublicPtv2PlannedTrailsQuery.Data> {
  /**
   * Always returns the same OPERATION_ID, whatever page and firebaseUserId hold.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPublicPtv2PlannedTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the Data adapter read the whole JSON object at the reply's root.
   */
  override fun adapter(): Adapter<Data> = GetPublicPtv2PlannedTrailsQuery_ResponseAdapter.Data.obj()

  /**
   * Root field "data" of the schema's Query type; its selections must match the fields in
   * OPERATION_DOCUMENT, so change both together.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type,
  )
    .selections(GetPublicPtv2PlannedTrailsQuerySelections.__root)
    .build()

  data class Data(
    val ptv2PlannedTrailsPublic: List<Ptv2PlannedTrailsPublic>,
  ) : Query.Data

  data class Error(
    val errors: List<String>,
    val fieldName: String,
  )

  /**
   * Every field is nullable; createdAt, updatedAt and plannedToHikeOn are typed Any?, so callers
   * must check their runtime type before use.
   */
  data class Ptv2PlannedTrailsPublic(
    val id: String?,
    val title: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val clientId: String?,
    val thumbnailUrl: String?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val plannedToHikeOn: Any?,
    val errors: List<Error>?,
    val calculatedDurationMinutes: Int?,
    val obfuscatedSlug: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f82095dda68327a2326043c55f6f2a3722db9937ac23653eecba8cf81e03bf31"

    /**
     * Each "$" is split from the variable name so Kotlin does not treat $page as a string
     * template; the joined text still reads $page: Int!.
     */
    val OPERATION_DOCUMENT: String
      get() = ("query GetPublicPtv2PlannedTrails($" +
        "page: Int!, $" +
        "firebaseUserId: String!) {" +
        " ptv2PlannedTrailsPublic(page: $" +
        "page" +
        ", firebaseUserId: $" +
        "firebaseUserId" +
        ") { id title createdAt updatedAt clientId thumbnailUrl distanceMeters elevationGainMeters plannedToHikeOn errors { errors fieldName } calculatedDurationMinutes obfuscatedSlug } }")

    const val OPERATION_NAME: String = "GetPublicPtv2PlannedTrails"
  }
}
