/*
 * Describes the GenerateDirectUpload GraphQL mutation for the Apollo Kotlin runtime, carrying a
 * single GenerateDirectUploadInput value. serializeVariables writes that value as the $input
 * variable through the generated variables adapter. adapter() reads the reply's "data" object into
 * Data, whose single GenerateDirectUpload holds uploadUrl, headers and signedId. rootField() ties
 * the root to the selection tree that mirrors OPERATION_DOCUMENT.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.GenerateDirectUploadMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.GenerateDirectUploadMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.GenerateDirectUploadMutationSelections
import com.pelvotor.hiiker.type.GenerateDirectUploadInput

data class GenerateDirectUploadMutation(
  val input: GenerateDirectUploadInput,
) : Mutation<GenerateDirectUploadMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GenerateDirectUploadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(GenerateDirectUploadMutation_ResponseAdapter.Data)

  /**
   * The root field is named "data" and typed as the schema's Mutation type, so the runtime matches
   * the selections to the top-level response object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
    )
        .selections(GenerateDirectUploadMutationSelections.__root)
        .build()

  data class Data(
    val generateDirectUpload: GenerateDirectUpload,
  ) : Mutation.Data

  /**
   * All three fields are non-null, so the response adapter expects each one in the reply.
   */
  data class GenerateDirectUpload(
    val uploadUrl: String,
    val headers: Any,
    val signedId: String,
  )

  companion object {
    const val OPERATION_ID: String = "807df19d95b718f9a0f83e33c3dd81400d32f9a3bb5232df0a0811ecc44bb4e5"

    const val OPERATION_NAME: String = "GenerateDirectUpload"

    /**
     * The selection set here must stay in step with the fields of GenerateDirectUpload above.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation GenerateDirectUpload(${'$'}input: GenerateDirectUploadInput!) { generateDirectUpload(input: ${'$'}input) { uploadUrl headers signedId } }"
  }
}
