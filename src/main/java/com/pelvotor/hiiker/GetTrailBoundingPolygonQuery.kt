/*
 * Loads one trail by ID with its bounding polygon and parses it into Data. The constructor's id is
 * written as $id by serializeVariables, and adapter() reads the trail back. rootField() describes
 * the selection set for the normalized cache. Only Trail.id is guaranteed. The polygon, slug, name
 * and timestamp may all be missing.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTrailBoundingPolygonQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTrailBoundingPolygonQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTrailBoundingPolygonQuerySelections

/**
 * Fetches a trail's bounding polygon.
 *
 * ```
 * query GetTrailBoundingPolygon($id: ID!) {
 *   trail(id: $id) {
 *     id
 *     name
 *     slug
 *     boundingPolygon
 *     appZipFileCreatedAt
 *   }
 * }
 * ```
 */
data class GetTrailBoundingPolygonQuery(
  val id: String
) : Query<GetTrailBoundingPolygonQuery.Data> {
  /**
   * id() returns OPERATION_ID, not the trail ID. The constructor property id holds the trail ID,
   * so query.id and query.id() are different values.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetTrailBoundingPolygonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTrailBoundingPolygonQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetTrailBoundingPolygonQuerySelections.__root
  )
  .build()

  data class Data(
    val trail: Trail
  ) : Query.Data

  /**
   * boundingPolygon is kept as the server's String. appZipFileCreatedAt is typed Any? and keeps
   * its raw JSON value, so it must be converted before it is compared with a stored time.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val slug: String?,
    val boundingPolygon: String?,
    val appZipFileCreatedAt: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "ecf090cfcaf32b933f6471129678e2f4a281434d75615ae4b333c59bb51f5bb8"

    val OPERATION_DOCUMENT: String
      get() = "query GetTrailBoundingPolygon(${'$'}id: ID!) { trail(id: ${'$'}id) { id name slug boundingPolygon appZipFileCreatedAt } }"

    const val OPERATION_NAME: String = "GetTrailBoundingPolygon"
  }
}
