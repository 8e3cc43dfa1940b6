/*
 * Looks up one planned trail by its slug and parses a large response: the plan's figures, its
 * public owner, any validation errors, the start address and its images. serializeVariables writes
 * the slug as $slug. adapter() reads the response into Data, whose nested types follow the
 * document's selection sets one to one. Every field of the plan itself is nullable. Non-null
 * fields appear only inside nested objects, such as PublicUser.firebaseUserId, Error.fieldName and
 * Image.id.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetSharedPlanQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetSharedPlanQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetSharedPlanQuerySelections

/**
 * Fetches a shared plan by its slug.
 *
 * ```
 * query GetSharedPlan($slug: String!) {
 *   ptv2PlannedTrailBySlug(slug: $slug) {
 *     id
 *     title
 *     clientId
 *     createdAt
 *     updatedAt
 *     thumbnailUrl
 *     distanceMeters
 *     bodyLocale
 *     description
 *     elevationDataMappedAt
 *     elevationGainMeters
 *     publicUser {
 *       firebaseUserId
 *       displayName
 *       isPublic
 *     }
 *     errors {
 *       errors
 *       fieldName
 *     }
 *     startAddress {
 *       region
 *       regionCountry
 *       city
 *       cityDistrict
 *       country
 *       name
 *     }
 *     images {
 *       id
 *       file {
 *         id
 *         url
 *       }
 *     }
 *     geojsonFeatureCollection
 *     calculatedDurationMinutes
 *     shareableUrl
 *   }
 * }
 * ```
 */
data class GetSharedPlanQuery(
  val slug: String
) : Query<GetSharedPlanQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The slug is sent unchanged, so any trimming or encoding must happen before the query is
    // built.
    GetSharedPlanQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetSharedPlanQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetSharedPlanQuerySelections.__root
  )
  .build()

  data class Data(
    val ptv2PlannedTrailBySlug: Ptv2PlannedTrailBySlug
  ) : Query.Data

  /**
   * Every field is nullable, including id. createdAt, updatedAt, elevationDataMappedAt and
   * geojsonFeatureCollection are typed Any and keep whatever JSON value the server sent, so
   * callers must convert them themselves.
   */
  data class Ptv2PlannedTrailBySlug(
    val id: String?,
    val title: String?,
    val clientId: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val thumbnailUrl: String?,
    val distanceMeters: Int?,
    val bodyLocale: String?,
    val description: String?,
    val elevationDataMappedAt: Any?,
    val elevationGainMeters: Int?,
    val publicUser: PublicUser?,
    val errors: List<Error>?,
    val startAddress: StartAddress?,
    val images: List<Image>?,
    val geojsonFeatureCollection: Any?,
    val calculatedDurationMinutes: Int?,
    val shareableUrl: String?
  )

  data class PublicUser(
    val firebaseUserId: String,
    val displayName: String?,
    val isPublic: Boolean
  )

  /**
   * Inside this class, the name Error refers to this type, not kotlin.Error. Each entry pairs a
   * fieldName with a non-null list of strings, which may be empty.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  data class StartAddress(
    val region: String?,
    val regionCountry: String?,
    val city: String?,
    val cityDistrict: String?,
    val country: String?,
    val name: String?
  )

  data class Image(
    val id: String,
    val file: File?
  )

  /**
   * url may be null even though the file has an id, so an Image can exist without a loadable
   * picture.
   */
  data class File(
    val id: String,
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "cece6dc4b43636a2ad9e6ed52a90a7934d34c4ba6c267a6fbdf9a4842cd65f2d"

    val OPERATION_DOCUMENT: String
      get() = "query GetSharedPlan(${'$'}slug: String!) { ptv2PlannedTrailBySlug(slug: ${'$'}slug) { id title clientId createdAt updatedAt thumbnailUrl distanceMeters bodyLocale description elevationDataMappedAt elevationGainMeters publicUser { firebaseUserId displayName isPublic } errors { errors fieldName } startAddress { region regionCountry city cityDistrict country name } images { id file { id url } } geojsonFeatureCollection calculatedDurationMinutes shareableUrl } }"

    const val OPERATION_NAME: String = "GetSharedPlan"
  }
}
