/*
 * Defines a GraphQL mutation for Apollo that records a completed trail from a
 * CreateCompletedTrailInput and gets back the created record's id. The runtime reads document, id
 * and name to send the operation. serializeVariables writes the input as the variables JSON.
 * adapter and rootField turn the response into Data holding CreateCompletedTrail.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.AddCompletedTrailMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.AddCompletedTrailMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.AddCompletedTrailMutationSelections
import com.pelvotor.hiiker.type.CreateCompletedTrailInput
import java.io.IOException

data class AddCompletedTrailMutation(
  val input: CreateCompletedTrailInput
) : Mutation<AddCompletedTrailMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter writes this instance's input field as the operation's
    // variables.
    AddCompletedTrailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so Data is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AddCompletedTrailMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Mutation type, and its selections
   * list the fields that are parsed into Data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
    .selections(AddCompletedTrailMutationSelections.__root)
    .build()

  data class Data(
    val createCompletedTrail: CreateCompletedTrail
  ) : Mutation.Data {
    override fun toString(): String = "Data(" +
      "createCompletedTrail=$createCompletedTrail)"
  }

  data class CreateCompletedTrail(
    val id: String
  ) {
    override fun toString(): String = "CreateCompletedTrail(" +
      "id=$id)"
  }

  companion object {
    /**
     * Returned by id(), so the operation can be named by this fixed value as well as by its text.
     */
    const val OPERATION_ID: String =
        "27851103972b5cc6f945ddc77324107c48ba058505d75aa2bd260db0ca222084"

    /**
     * ${'$'} puts a literal dollar sign in the text, so $input stays a GraphQL variable instead of
     * being taken as Kotlin string interpolation.
     */
    @Suppress("UNUSED_VARIABLE")
    val OPERATION_DOCUMENT: String
      get() =
        "mutation AddCompletedTrail(${'$'}input: CreateCompletedTrailInput!) { createCompletedTrail(input: ${'$'}input) { id } }"

    const val OPERATION_NAME: String = "AddCompletedTrail"
  }
}
