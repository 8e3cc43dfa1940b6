/*
 * Defines a GraphQL mutation that sends one UpdateUserInput as $user and reads back the updated
 * user's id and acceptedAiWarningAt. The variables adapter writes the request variables, and the
 * response adapter parses the reply into Data and then UpdateUser.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateUserAiWarningMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateUserAiWarningMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateUserAiWarningMutationSelections
import com.pelvotor.hiiker.type.UpdateUserInput

data class UpdateUserAiWarningMutation(
  val user: UpdateUserInput,
) : Mutation<UpdateUserAiWarningMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's user field as the $user variable of the operation.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateUserAiWarningMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = UpdateUserAiWarningMutation_ResponseAdapter.Data.obj()

  /**
   * The root field "data" has the schema's Mutation type, and its selections list the fields the
   * reply is expected to contain.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(selections = UpdateUserAiWarningMutationSelections.__root).build()

  data class Data(
    val updateUser: UpdateUser,
  ) : Mutation.Data

  data class UpdateUser(
    val id: String,
    val acceptedAiWarningAt: Any?,
  )

  companion object {
    const val OPERATION_ID: String = "4e5d5005ab9fbb6befd7e6436123975538306f9f2eb33d41864f3f17d821f53a"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateUserAiWarning(\$user: UpdateUserInput!) { updateUser(input: \$user) { id acceptedAiWarningAt } }"

    const val OPERATION_NAME: String = "UpdateUserAiWarning"
  }
}
