/*
 * Defines the GraphQL query that fetches home-page trail data, optionally near a user position,
 * and the typed classes its reply is read into. Apollo writes userLat and userLon through
 * serializeVariables, sends the text from document() with the id from id(), and parses the JSON
 * reply through adapter() into Data. HomePageData holds viewed trails, nearby trails and trail
 * lists. The three trail and image class families share the same fields but stay separate types,
 * one for each place in the selection.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetHomePageDataQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetHomePageDataQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetHomePageDataQuerySelections

/**
 * In Apollo, an Absent variable is left out of the sent variables, while Present(null) sends an
 * explicit null, so the default asks for home data with no position.
 */
data class GetHomePageDataQuery(
  val userLat: Optional<Double?> = Optional.Absent,
  val userLon: Optional<Double?> = Optional.Absent,
) : Query<GetHomePageDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetHomePageDataQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter for the whole Data object, and parsing fails if homePageData
   * is missing, since that field is not nullable.
   */
  override fun adapter(): Adapter<Data> = GetHomePageDataQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the field tree of the root Query type from the shared selections, naming the root field
   * "data" to match the reply's top-level key.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type =
      com.pelvotor.hiiker.type.Query.Companion.type)
      .selections(GetHomePageDataQuerySelections.__root).build()

  data class Data(
    val homePageData: HomePageData,
  ) : Query.Data

  /**
   * Each list is nullable, so a null list and an empty list reach callers as different values.
   */
  data class HomePageData(
    val viewedTrails: List<ViewedTrail>?,
    val nearbyTrails: List<NearbyTrail>?,
    val trailLists: List<TrailList>?,
  )

  /**
   * The wrapped trail may be null, so code reading viewedTrails has to skip entries without a
   * trail.
   */
  data class ViewedTrail(
    val trail: Trail?,
  )

  data class Trail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
  )

  data class JumboImage(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  data class NearbyTrail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage1?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
  )

  data class JumboImage1(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  /**
   * Unlike the trails inside it, a list's own id may be null.
   */
  data class TrailList(
    val id: String?,
    val name: String?,
    val trails: List<Trail1>?,
  )

  data class Trail1(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage2?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
  )

  data class JumboImage2(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "ee9ed0994ebf803f6e99b73c4ee495b46ee7ff02fe782953c5b474c8d8cfdc21"

    const val OPERATION_NAME: String = "GetHomePageData"

    // ${'$'} puts a literal dollar sign into the text, so $userLat and $userLon stay GraphQL
    // variables instead of Kotlin templates, and userLon is sent as the lng argument.
    val OPERATION_DOCUMENT: String
      get() = "query GetHomePageData(${'$'}userLat: Float, ${'$'}userLon: Float) { homePageData(lat: ${'$'}userLat, lng: ${'$'}userLon) { viewedTrails { trail { id name jumboImage { id url metadata } trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } } nearbyTrails { id name jumboImage { id url metadata } trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } trailLists { id name trails { id name jumboImage { id url metadata } trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } } } }"
  }
}
