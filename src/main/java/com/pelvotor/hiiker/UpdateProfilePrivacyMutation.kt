/*
 * Describes a GraphQL mutation to the Apollo client that sends an UpdateUserInput and reads back
 * the user's id and isPublic flag. It follows the same call path: serializeVariables writes the
 * variables through the variables adapter, adapter() parses the reply into Data, and rootField
 * links the selections to the Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateProfilePrivacyMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateProfilePrivacyMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateProfilePrivacyMutationSelections
import com.pelvotor.hiiker.type.UpdateUserInput

data class UpdateProfilePrivacyMutation(
  val user: UpdateUserInput,
) : Mutation<UpdateProfilePrivacyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables object that the document refers to as $user.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateProfilePrivacyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateProfilePrivacyMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.pelvotor.hiiker.type.Mutation.type).selections(UpdateProfilePrivacyMutationSelections.__root).build()

  data class Data(
    val updateUser: UpdateUser,
  ) : Mutation.Data

  data class UpdateUser(
    val id: String,
    val isPublic: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "aa6931b95ed240bf34e6b169548c17c35d0fa9a30c51959fa3290275a639491f"

    /**
     * Differs from the class name because it must match the operation name declared in
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "UpdateProfilePrivacy"

    /**
     * The variable is named user but is passed to updateUser under the argument name input.
     */
    val OPERATION_DOCUMENT: String =
        "mutation UpdateProfilePrivacy(${'$'}user: UpdateUserInput!) {" +
        " updateUser(input: ${'$'}user) { id isPublic } }"
  }
}
