/*
 * Defines a GraphQL query that fetches one planned trail by its id, along with nested images,
 * validation errors, start address, linked trail, source planned trail, recording and print map.
 * The Apollo client uses id(), document() and name() to identify the operation. It calls
 * serializeVariables to write the single id variable and adapter() to parse the JSON response into
 * the nested data classes below. These classes mirror the selection set in OPERATION_DOCUMENT
 * field for field, so the document and the classes must change together.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPtv2PlannedTrailByIdQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPtv2PlannedTrailByIdQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPtv2PlannedTrailByIdQuerySelections

data class GetPtv2PlannedTrailByIdQuery(
  val id: String,
) : Query<GetPtv2PlannedTrailByIdQuery.Data> {
  /**
   * Returns a fixed hash that identifies the operation. It has to stay in step with
   * OPERATION_DOCUMENT, since a server that matches operations by id would otherwise resolve a
   * different query.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Delegates to the variables adapter, which writes this instance's id property as the query's
    // only variable.
    GetPtv2PlannedTrailByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetPtv2PlannedTrailByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at the schema's Query type under the name data, which Apollo's cache
   * code walks field by field.
   */
  override fun rootField(): CompiledField {
   return CompiledField.Builder(
    name = "data",
    type =   com.pelvotor.hiiker.type.Query.type
   )
    .selections(GetPtv2PlannedTrailByIdQuerySelections.__root)
    .build()
  }

  /**
   * The root field is non-null here, while almost every field inside it is nullable, so callers
   * must null-check each one.
   */
  data class Data(
    val ptv2PlannedTrailById: Ptv2PlannedTrailById,
  ) : Query.Data

  data class Ptv2PlannedTrailById(
    val id: String?,
    val title: String?,
    val clientId: String?,
    val `public`: Boolean?,
    val description: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val bodyLocale: String?,
    val thumbnailUrl: String?,
    val distanceMeters: Int?,
    val elevationDataMappedAt: Any?,
    val elevationGainMeters: Int?,
    val plannedToHikeOn: Any?,
    val richCardCreatedAt: Any?,
    val richCardImage: RichCardImage?,
    val images: List<Image>?,
    val errors: List<Error>?,
    val startAddress: StartAddress?,
    val geojsonFeatureCollection: Any?,
    val calculatedDurationMinutes: Int?,
    val shareableUrl: String?,
    val trail: Trail?,
    val originalPlannedTrail: OriginalPlannedTrail?,
    val recording: Recording?,
    val defaultPrintMap: DefaultPrintMap?,
  )

  data class RichCardImage(
    val lgUrl: String?,
  )

  data class Image(
    val id: String,
    val file: File?,
    val firebaseImageReference: String?,
  )

  data class File(
    val url: String?,
  )

  data class Error(
    val errors: List<String>,
    val fieldName: String,
  )

  data class StartAddress(
    val regionCountry: String?,
  )

  data class Trail(
    val id: String,
    val name: String?,
    val shortAddress: String?,
    val jumboImage: JumboImage?,
  )

  data class JumboImage(
    val url: String?,
  )

  data class OriginalPlannedTrail(
    val id: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val startAddress: StartAddress1?,
    val publicUser: PublicUser?,
  )

  /**
   * A separate class with the same shape as StartAddress, because each place a selection appears
   * gets its own type. PublicUser1 and StartAddress2 follow the same pattern.
   */
  data class StartAddress1(
    val regionCountry: String?,
  )

  data class PublicUser(
    val firebaseUserId: String,
  )

  data class Recording(
    val id: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val startAddress: StartAddress2?,
    val publicUser: PublicUser1?,
  )

  data class StartAddress2(
    val regionCountry: String?,
  )

  data class PublicUser1(
    val firebaseUserId: String,
  )

  data class DefaultPrintMap(
    val url: String?,
    val status: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "acbb5a90ba3f7b5ff02d649a3123c01f38e4e776609f81b1e690b2325e5c1ed8"

    // ${'$'} produces a literal dollar sign, so $id remains a GraphQL variable rather than a
    // Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() =
            "query GetPtv2PlannedTrailById(${'$'}id: ID!) { ptv2PlannedTrailById(id: ${'$'}id) { id title clientId public description createdAt updatedAt bodyLocale thumbnailUrl distanceMeters elevationDataMappedAt elevationGainMeters plannedToHikeOn richCardCreatedAt richCardImage { lgUrl } images { id file { url } firebaseImageReference } errors { errors fieldName } startAddress { regionCountry } geojsonFeatureCollection calculatedDurationMinutes shareableUrl trail { id name shortAddress jumboImage { url } } originalPlannedTrail { id thumbnailUrl title startAddress { regionCountry } publicUser { firebaseUserId } } recording { id thumbnailUrl title startAddress { regionCountry } publicUser { firebaseUserId } } defaultPrintMap { url status } } }"

    const val OPERATION_NAME: String = "GetPtv2PlannedTrailById"
  }
}
