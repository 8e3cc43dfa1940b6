/*
 * Defines a GraphQL mutation for the Apollo Kotlin client that sends one CopyWaypointInput and
 * gets back the copied waypoint, its photos and each photo's file url. The nesting of Data,
 * CopyWaypoint, WaypointPhoto and File follows the nested selection in OPERATION_DOCUMENT field
 * for field. Fields marked nullable in the selection are nullable properties here. A field added
 * to the document needs a matching property, a response-adapter entry and a selection entry, or
 * parsing and the compiled field will no longer agree.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.CopyWaypointMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CopyWaypointMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CopyWaypointMutationSelections
import com.pelvotor.hiiker.type.CopyWaypointInput

data class CopyWaypointMutation(
  val copyWaypoint: CopyWaypointInput
) : Mutation<CopyWaypointMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The single input object is written as the copyWaypoint variable, which the document then
    // passes on as the input argument.
    CopyWaypointMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(CopyWaypointMutation_ResponseAdapter.Data)

  /**
   * The compiled field is rooted at the schema's Mutation type rather than Query, which matches
   * the mutation keyword in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(CopyWaypointMutationSelections.__root)
  .build()

  data class Data(
    val copyWaypoint: CopyWaypoint
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * createdAt and updatedAt are typed Any on this class and on WaypointPhoto, so callers must cast
   * them before use; a null waypointPhotos means no list was returned, which is not the same as an
   * empty list.
   */
  data class CopyWaypoint(
    val id: String,
    val title: String?,
    val clientId: String,
    val lonlat: String,
    val public: Boolean?,
    val waypointPhotos: List<WaypointPhoto>?,
    val description: String?,
    val type: String,
    val createdAt: Any,
    val updatedAt: Any
  )

  data class WaypointPhoto(
    val id: String,
    val clientId: String?,
    val firebaseImageReference: String?,
    val createdAt: Any,
    val updatedAt: Any,
    val file: File?
  )

  /**
   * File holds only url, the one field the document selects under file.
   */
  data class File(
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "5c5114adcfddd253710a63f1afb22b0f7220c6d7fac0e6511dced5b4d82a1399"

    val OPERATION_DOCUMENT: String
      get() = "mutation CopyWaypoint(${'$'}copyWaypoint: CopyWaypointInput!) { copyWaypoint(input: ${'$'}copyWaypoint) { id title clientId lonlat public waypointPhotos { id clientId firebaseImageReference createdAt updatedAt file { url } } description type createdAt updatedAt } }"

    const val OPERATION_NAME: String = "CopyWaypoint"
  }
}
