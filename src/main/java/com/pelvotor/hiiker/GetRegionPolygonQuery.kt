/*
 * Loads one region by ID, including its nested polygon, and parses it into Data. The constructor's
 * id is written as $id by serializeVariables. adapter() reads the response, and rootField() gives
 * the cache its selection set. Data.region is non-null, while most of its fields may be null, so
 * callers check each part they draw or measure.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetRegionPolygonQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetRegionPolygonQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetRegionPolygonQuerySelections

/**
 * Fetches a region with its bounding box and polygon.
 *
 * ```
 * query GetRegionPolygon($id: ID!) {
 *   region(id: $id) {
 *     id
 *     name
 *     boundingBox
 *     polygon {
 *       id
 *       boundingPolygon
 *     }
 *     lonlat
 *     lonlatCoords
 *   }
 * }
 * ```
 */
data class GetRegionPolygonQuery(
  val id: String
) : Query<GetRegionPolygonQuery.Data> {
  /**
   * id() returns the operation identifier, which is separate from the id property holding the
   * region ID. query.id is the variable and query.id() is OPERATION_ID.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetRegionPolygonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetRegionPolygonQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetRegionPolygonQuerySelections.__root
  )
  .build()

  data class Data(
    val region: Region
  ) : Query.Data

  /**
   * boundingBox and lonlat are typed Any and hold raw JSON values, while lonlatCoords is parsed
   * into a list of Doubles. polygon may be null, and boundingPolygon inside it may also be null.
   */
  data class Region(
    val id: String,
    val name: String?,
    val boundingBox: Any?,
    val polygon: Polygon?,
    val lonlat: Any?,
    val lonlatCoords: List<Double>?
  )

  data class Polygon(
    val id: String,
    val boundingPolygon: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "245bcc1bf8fc48d87bcbbca1833e48403b79f3c1b3baa3f098d665bbf0f40d02"

    val OPERATION_DOCUMENT: String
      get() = "query GetRegionPolygon(${'$'}id: ID!) { region(id: ${'$'}id) { id name boundingBox polygon { id boundingPolygon } lonlat lonlatCoords } }"

    const val OPERATION_NAME: String = "GetRegionPolygon"
  }
}
