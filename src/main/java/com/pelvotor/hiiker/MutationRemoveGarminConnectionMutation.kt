/*
 * Describes one GraphQL mutation that sends a RemoveGarminConnectionInput and reads back the
 * affected record's id and nullable garminAccessToken. The Apollo runtime asks this object for its
 * id, query text and name. It writes the input through the variables adapter, then parses the
 * reply into Data with the response adapter, led by the selections in rootField.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.MutationRemoveGarminConnectionMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.MutationRemoveGarminConnectionMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.MutationRemoveGarminConnectionMutationSelections
import com.pelvotor.hiiker.type.RemoveGarminConnectionInput

data class MutationRemoveGarminConnectionMutation(
        val input: RemoveGarminConnectionInput,
) : Mutation<MutationRemoveGarminConnectionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter gets the whole instance and writes its input property as the $input
   * variable named in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MutationRemoveGarminConnectionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MutationRemoveGarminConnectionMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation type. Its selections list
   * the fields the response parser expects: id and garminAccessToken.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",com.pelvotor.hiiker.type.Mutation.type
  )
    .selections(MutationRemoveGarminConnectionMutationSelections.__root)
    .build()

  data class Data(
    val removeGarminConnection: RemoveGarminConnection,
  ) : Mutation.Data

  /**
   * The id is always present, but garminAccessToken is nullable, so callers must handle a null
   * token after removal.
   */
  data class RemoveGarminConnection(
    val id: String,
    val garminAccessToken: String?,
  )

  companion object {
    const val OPERATION_ID: String = "25706b18b54f1d7c6f2278877d4740ce445dc3428e41552864ad9b5b33e2f4cb"

    /**
     * ${'$'} emits a literal dollar sign, so the text holds $input rather than a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation MutationRemoveGarminConnection(${'$'}input: RemoveGarminConnectionInput!) { removeGarminConnection(input: ${'$'}input) { id garminAccessToken } }"

    const val OPERATION_NAME: String = "MutationRemoveGarminConnection"
  }
}
