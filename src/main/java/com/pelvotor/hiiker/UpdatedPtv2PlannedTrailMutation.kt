/*
 * Defines one GraphQL mutation for Apollo Kotlin: the constructor holds the input object,
 * serializeVariables writes it out as the plannedTrail variable, and the response adapter parses
 * the server reply into Data. id, document and name describe the request, while rootField gives
 * the selection tree the normalized cache uses. The reply can carry the trail id, a list of
 * per-field errors, or both, all nullable.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdatedPtv2PlannedTrailMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdatedPtv2PlannedTrailMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdatedPtv2PlannedTrailMutationSelections
import com.pelvotor.hiiker.type.UpdatePtv2PlannedTrailInput

data class UpdatedPtv2PlannedTrailMutation(
  val plannedTrail: UpdatePtv2PlannedTrailInput,
) : Mutation<UpdatedPtv2PlannedTrailMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    UpdatedPtv2PlannedTrailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated field adapter so it also reads and writes the enclosing JSON object
   * braces.
   */
  override fun adapter(): Adapter<Data> = UpdatedPtv2PlannedTrailMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" with the schema's Mutation type, matching the top-level key of a
   * GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type,
  )
      .selections(selections = UpdatedPtv2PlannedTrailMutationSelections.__root)
      .build()

  data class Data(
    val updatePtv2PlannedTrail: UpdatePtv2PlannedTrail,
  ) : Mutation.Data

  /**
   * Both id and errors are nullable, so callers must handle replies that hold either, both or
   * neither.
   */
  data class UpdatePtv2PlannedTrail(
    val id: String?,
    val errors: List<Error>?,
  )

  data class Error(
    val __typename: String,
    val fieldName: String,
    val errors: List<String>,
  )

  companion object {
    const val OPERATION_ID: String =
        "031c2dd8198b2e791709463631cb61ea754ee4821503c44cde4b1600c95d7812"

    const val OPERATION_NAME: String = "UpdatedPtv2PlannedTrail"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdatedPtv2PlannedTrail(${'$'}plannedTrail: UpdatePtv2PlannedTrailInput!) { updatePtv2PlannedTrail(input: ${'$'}plannedTrail) { id errors { __typename fieldName errors } } }"
  }
}
