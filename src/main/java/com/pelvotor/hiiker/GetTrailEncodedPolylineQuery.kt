/*
 * Defines a GraphQL query that fetches one trail by id, with its summary fields, a jumbo image and
 * an encoded polyline. The query object holds the id variable, which the variables adapter writes
 * as JSON. The response adapter parses the reply into the nested Data, Trail, JumboImage and
 * LineString classes. rootField links that parsing to the generated selections on the root Query
 * type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTrailEncodedPolylineQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTrailEncodedPolylineQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTrailEncodedPolylineQuerySelections

data class GetTrailEncodedPolylineQuery(
  val id: String,
) : Query<GetTrailEncodedPolylineQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query object so the adapter can write its id as the $id variable declared
    // in the document.
    GetTrailEncodedPolylineQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTrailEncodedPolylineQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.pelvotor.hiiker.type.Query.type
  ).selections(selections = GetTrailEncodedPolylineQuerySelections.__root).build()

  data class Data(
    val trail: Trail,
  ) : Query.Data

  /**
   * Only id is non-null, so callers must handle every other field being absent.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val slug: String?,
    val lonlat: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val trailDistance: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val totalElevation: Double?,
    val maxElevation: Double?,
    val jumboImage: JumboImage?,
    val lineString: LineString?,
  )

  data class JumboImage(
    val id: String,
    val url: String?,
  )

  data class LineString(
    val encodedPolyline: String?,
    val id: String,
  )

  companion object {
    /**
     * Returned by id() and paired with OPERATION_DOCUMENT, so editing the document text without
     * changing this value would leave them out of step.
     */
    const val OPERATION_ID: String =
        "6e27063dfa175f70a4e4a94954ce2405de6541897ceb00d6ffe1e1fafa26b8c9"


    val OPERATION_DOCUMENT: String
      get() =
        "query GetTrailEncodedPolyline(${'$'}id: ID!) { trail(id: ${'$'}id) { id name slug lonlat countrySlug regionSlug trailDistance durationString shortAddress averageRating numberOfRatings totalElevation maxElevation jumboImage { id url } lineString { encodedPolyline id } } }"


    const val OPERATION_NAME: String = "GetTrailEncodedPolyline"
  }
}
