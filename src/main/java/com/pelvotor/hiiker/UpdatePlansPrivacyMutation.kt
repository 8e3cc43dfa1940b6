/*
 * Describes a GraphQL mutation to the Apollo client that sends one Ptv2PlannedTrailsPublicInput
 * and reads back a planned-trail object's id and ptv2PlannedTrailsPublic flag. The client calls
 * id, document and name to identify the operation. It then calls serializeVariables to write the
 * input through the variables adapter, and adapter() to parse the reply into Data. rootField ties
 * the generated selections to the schema's Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdatePlansPrivacyMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdatePlansPrivacyMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdatePlansPrivacyMutationSelections
import com.pelvotor.hiiker.type.Ptv2PlannedTrailsPublicInput

data class UpdatePlansPrivacyMutation(
  val input: Ptv2PlannedTrailsPublicInput,
) : Mutation<UpdatePlansPrivacyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables object whose single entry is the value the document refers to as $input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdatePlansPrivacyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdatePlansPrivacyMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.pelvotor.hiiker.type.Mutation.type).selections(UpdatePlansPrivacyMutationSelections.__root).build()

  /**
   * The one field mirrors the single root field selected in the document; it is non-null, so the
   * response adapter expects it present.
   */
  data class Data(
    val ptv2PlannedTrailsPublic: Ptv2PlannedTrailsPublic,
  ) : Mutation.Data

  data class Ptv2PlannedTrailsPublic(
    val id: String,
    val ptv2PlannedTrailsPublic: Boolean,
  )

  companion object {
    /**
     * Returned by id(); Apollo can send this value in place of the full document when persisted
     * queries are used.
     */
    const val OPERATION_ID: String = "703f177ff2e4dab02aaf35a11c7f220e8072ca6c68192d47a6f3215b70c7df33"

    const val OPERATION_NAME: String = "UpdatePlansPrivacyMutation"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not read $input as string interpolation.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdatePlansPrivacyMutation(${'$'}input: Ptv2PlannedTrailsPublicInput!)" +
        " { ptv2PlannedTrailsPublic(input: ${'$'}input) { id ptv2PlannedTrailsPublic } }"
  }
}
