/*
 * Describes a GraphQL query, for the Apollo runtime, that fetches one trail's id, slugs and app
 * zip timestamp by trail ID. The runtime takes the operation id, text and name from the companion
 * constants. It writes the single id variable through the variables adapter and parses the reply
 * through the response adapter into Data holding one Trail.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTrailIDQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTrailIDQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTrailIDQuerySelections

/**
 * The GetTrailID query, defined as:
 *
 * ```
 * query GetTrailID($id: ID!) {
 *     trail(id: $id) {
 *         id
 *         slug
 *         countrySlug
 *         regionSlug
 *         appZipFileCreatedAt
 *     }
 * }
 * ```
 */
data class GetTrailIDQuery(
  val id: String
) : Query<GetTrailIDQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's id as the query's $id variable through the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetTrailIDQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTrailIDQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is "data" of the schema Query type, and it carries the selections for the trail
   * field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetTrailIDQuerySelections.__root
  )
  .build()

  data class Data(
    val trail: Trail
  ) : Query.Data

  /**
   * Only id is non-null, and appZipFileCreatedAt is typed Any?, so callers must check its runtime
   * type before use.
   */
  data class Trail(
    val id: String,
    val slug: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val appZipFileCreatedAt: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "d5abd2ea3d3494d465560c14e0a26270cb19def2404dc226e19d6510118e5550"

    /**
     * ${'$'} puts a literal dollar sign into the text, so $id is not read as a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTrailID(${'$'}id: ID!) { trail(id: ${'$'}id) { id slug countrySlug regionSlug appZipFileCreatedAt } }"

    const val OPERATION_NAME: String = "GetTrailID"
  }
}
