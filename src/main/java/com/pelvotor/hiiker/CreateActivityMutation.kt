/*
 * Wraps one createActivityItem call so the Apollo client can run it. The client writes the input
 * through serializeVariables, sends the document text or the operation ID, and parses the
 * response's data object into Data through adapter(). rootField() describes the same selection set
 * so the result can be stored in the normalized cache. The operation text, name and identifier all
 * come from the companion constants, so an instance carries only its input, and two instances with
 * equal input are equal.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreateActivityMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreateActivityMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreateActivityMutationSelections
import com.pelvotor.hiiker.type.CreateActivityItemInput

/**
 * Records one activity item (an action on a trackable) for the signed-in user.
 *
 * ```
 * mutation CreateActivity($input: CreateActivityItemInput!) {
 *   createActivityItem(input: $input) {
 *     id
 *     createdAt
 *   }
 * }
 * ```
 */
data class CreateActivityMutation(
  val input: CreateActivityItemInput
) : Mutation<CreateActivityMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which writes this instance's input under the name the
    // document declares as $input.
    CreateActivityMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateActivityMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(
      selections = CreateActivityMutationSelections.__root
  )
  .build()

  data class Data(
    val createActivityItem: CreateActivityItem
  ) : Mutation.Data

  /**
   * id may be null but createdAt may not. createdAt is typed Any because the scalar has no Kotlin
   * mapping here, so it holds whatever JSON value the server returned and callers must convert it
   * themselves.
   */
  data class CreateActivityItem(
    val id: String?,
    val createdAt: Any
  )

  companion object {
    const val OPERATION_ID: String =
        "ac6b0d29413c3c7c78dfe052f897307160a82fc85bbb08775467f37c20200933"

    val OPERATION_DOCUMENT: String
      get() = "mutation CreateActivity(${'$'}input: CreateActivityItemInput!) { createActivityItem(input: ${'$'}input) { id createdAt } }"

    const val OPERATION_NAME: String = "CreateActivity"
  }
}
