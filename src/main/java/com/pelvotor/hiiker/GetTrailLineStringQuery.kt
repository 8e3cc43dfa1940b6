/*
 * Describes the GraphQL query that fetches one trail by its id, with the trail's name, slug and
 * line string geometry. The Apollo runtime sends the document or the operation id, writes the
 * variables through the variables adapter, and parses the reply into Data with the response
 * adapter. rootField gives the selection tree starting at the Query type. The companion object
 * holds the fixed texts that the three accessors return.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTrailLineStringQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTrailLineStringQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTrailLineStringQuerySelections

data class GetTrailLineStringQuery(
  val id: String,
) : Query<GetTrailLineStringQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter gets this whole query object, and id is its only property, matching
    // the $id variable that the document declares as ID!.
    GetTrailLineStringQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes the enclosing JSON object
   * braces.
   */
  override fun adapter(): Adapter<Data> = GetTrailLineStringQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  )
    .selections(selections = GetTrailLineStringQuerySelections.__root)
    .build()

  data class Data(
    val trail: Trail,
  ) : Query.Data

  /**
   * Ein Trail (Wanderweg).
   */
  data class Trail(
    val id: String,
    val name: String?,
    val slug: String?,
    val lineString: LineString?,
  )

  /**
   * Eine Linestring-Geometrie (z.B. für Trails).
   */
  data class LineString(
    val geoData: String?,
    val id: String,
    val lineStringableId: Int?,
    val lineStringableType: String?,
    val createdAt: Any,
    val updatedAt: Any,
  )

  companion object {
    const val OPERATION_ID: String =
        "6f3d81651911f240b757ead086d747f08054351422eb2054834c80979dffd6ad"

    /**
     * ${'$'} gives a literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetTrailLineString(${'$'}id: ID!) { trail(id: ${'$'}id) { id name slug lineString { geoData id lineStringableId lineStringableType createdAt updatedAt } } }"

    const val OPERATION_NAME: String = "GetTrailLineString"
  }
}
