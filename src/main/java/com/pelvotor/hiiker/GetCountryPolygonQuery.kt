/*
 * Describes one GraphQL query that fetches a country by ID with its name, bounding box and
 * polygon. Its ID, text and name come from companion constants. The id variable is written through
 * the variables adapter, and responses are decoded by the response adapter into the nested Data,
 * Country and Polygon classes.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetCountryPolygonQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetCountryPolygonQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetCountryPolygonQuerySelections

@Suppress("UNCHECKED_CAST")
data class GetCountryPolygonQuery(
  val id: String
) : Query<GetCountryPolygonQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The adapter receives this whole instance, so it reads the id property from it.
    GetCountryPolygonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetCountryPolygonQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.pelvotor.hiiker.type.Query.type).selections(GetCountryPolygonQuerySelections.__root).build()

  data class Data(
    val country: Country
  ) : Query.Data

  data class Country(
    val id: String,
    val name: String?,
    val boundingBox: List<Double>?,
    val polygon: Polygon?
  )

  data class Polygon(
    val id: String,
    val boundingPolygon: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "65953387cc68be51430c7dc7c2e6f508f82a649f51e84099c3705d98ee25981c"

    /**
     * The backslash escapes keep $id as literal GraphQL variable text instead of Kotlin string
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetCountryPolygon(\$id: ID!) { country(id: \$id) { id name boundingBox polygon { id boundingPolygon } } }"

    const val OPERATION_NAME: String = "GetCountryPolygon"
  }
}
