/*
 * Describes the mutation that destroys a user account and returns that user's id. Apollo calls id,
 * document and name for the request. serializeVariables writes the input variable, and adapter
 * turns the response's data object into Data. rootField gives the cache the field tree the
 * document selects, rooted at the schema's Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DeleteUserMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DeleteUserMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DeleteUserMutationSelections
import com.pelvotor.hiiker.type.DestroyUserInput

data class DeleteUserMutation(
  val input: DestroyUserInput,
) : Mutation<DeleteUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteUserMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as Mutation, and its selections must match the document. If
   * they differed, cached fields would not line up with what the server returns.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(DeleteUserMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "4cafd962325bfe66ded36939b38f5e47bfe1b10fde232036e87f925a5b498378"

    val OPERATION_DOCUMENT: String
      get() =
        "mutation DeleteUser(${'$'}input: DestroyUserInput!) { destroyUser(input: ${'$'}input) { id } }"

    const val OPERATION_NAME: String = "DeleteUser"
  }

  data class Data(
    val destroyUser: DestroyUser,
  ) : Mutation.Data

  /**
   * The id is declared non-null, so a reply without one cannot be represented by this type.
   */
  data class DestroyUser(
    val id: String,
  )
}
