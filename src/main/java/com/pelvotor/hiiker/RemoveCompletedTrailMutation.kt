/*
 * Describes a GraphQL mutation that sends one DestroyCompletedTrailInput as the required $input
 * variable and reads back only the id of the removed completed trail. Apollo uses id, document and
 * name to identify the request, serializeVariables to write the variables JSON, and adapter to
 * parse the response's data object into Data. rootField ties the Mutation root type to the
 * selection set, which Apollo uses when normalizing the response.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.RemoveCompletedTrailMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.RemoveCompletedTrailMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.RemoveCompletedTrailMutationSelections
import com.pelvotor.hiiker.type.DestroyCompletedTrailInput

data class RemoveCompletedTrailMutation(
  val input: DestroyCompletedTrailInput,
) : Mutation<RemoveCompletedTrailMutation.Data> {
  data class Data(
    val destroyCompletedTrail: DestroyCompletedTrail,
  ) : Mutation.Data

  /**
   * The single id field mirrors the only field the document selects, and it is declared non-null.
   */
  data class DestroyCompletedTrail(
    val id: String,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole operation is passed so the adapter can read input, which must be present because
    // the document declares it non-null with "!".
    RemoveCompletedTrailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RemoveCompletedTrailMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(RemoveCompletedTrailMutationSelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String =
        "a500dd3782d2c32eabfc965e7dbbaf65d4070edf77726eee7a97bb4511a7adbb"

    const val OPERATION_NAME: String = "RemoveCompletedTrail"

    // In "${'$'}input", the ${'$'} yields a literal dollar sign; plain $input would be treated as
    // Kotlin string interpolation.
    val OPERATION_DOCUMENT: String
      get() = "mutation RemoveCompletedTrail(${'$'}input: DestroyCompletedTrailInput!) { destroyCompletedTrail(input: ${'$'}input) { id } }"
  }
}
