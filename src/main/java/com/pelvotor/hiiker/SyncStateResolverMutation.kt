/*
 * Defines a GraphQL mutation that sends one StateResolverInput and reads back the resulting
 * waypoint groups and waypoints. The client writes the variables through serializeVariables, sends
 * the document or its id, and parses the response through adapter() into the nested Data classes.
 * rootField describes the same selection set for response normalization.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.SyncStateResolverMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.SyncStateResolverMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.SyncStateResolverMutationSelections
import com.pelvotor.hiiker.type.StateResolverInput

data class SyncStateResolverMutation(
  val syncStateResolver: StateResolverInput
) : Mutation<SyncStateResolverMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables through the generated variables adapter; the document declares one
   * non-null variable of type StateResolverInput.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SyncStateResolverMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the generated Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = SyncStateResolverMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data", is typed by the schema's Mutation type, and carries the
   * generated selections that mirror the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
    .selections(SyncStateResolverMutationSelections.__root)
    .build()

  data class Data(
    val syncStateResolver: SyncStateResolver
  ) : Mutation.Data

  /**
   * Both lists are nullable, so a response may lack groups, waypoints or both.
   */
  data class SyncStateResolver(
    val waypointGroup: List<WaypointGroup>?,
    val waypoint: List<Waypoint1>?
  )

  data class WaypointGroup(
    val id: String,
    val title: String,
    val clientId: String,
    val createdAt: Any,
    val updatedAt: Any,
    val waypoints: List<Waypoint>?
  )

  data class Waypoint1(
    val id: String,
    val title: String?,
    val clientId: String,
    val lonlat: String,
    val public: Boolean?,
    val waypointPhotos: List<WaypointPhoto>?,
    val description: String?,
    val type: String,
    val createdAt: Any,
    val updatedAt: Any,
    val user: User?
  )

  /**
   * Holds only clientId because the document selects only that field for a group's waypoints;
   * Waypoint1 carries the full waypoint selection.
   */
  data class Waypoint(
    val clientId: String
  )

  data class WaypointPhoto(
    val id: String,
    val clientId: String?,
    val firebaseImageReference: String?,
    val createdAt: Any,
    val updatedAt: Any,
    val file: File?
  )

  data class User(
    val firebaseUserId: String,
    val displayName: String?
  )

  data class File(
    val url: String?
  )

  companion object {
    const val OPERATION_ID: String = "5f823065aabeb3db84b42ede2041c92b31058df7daf9b0ffd76b364aabad79a9"

    val OPERATION_DOCUMENT: String
      get() = "mutation syncStateResolver(${'$'}syncStateResolver: StateResolverInput!) { syncStateResolver(input: ${'$'}syncStateResolver) { waypointGroup { id title clientId createdAt updatedAt waypoints { clientId } } waypoint { id title clientId lonlat public waypointPhotos { id clientId firebaseImageReference createdAt updatedAt file { url } } description type createdAt updatedAt user { firebaseUserId displayName } } } }"

    const val OPERATION_NAME: String = "syncStateResolver"
  }
}
