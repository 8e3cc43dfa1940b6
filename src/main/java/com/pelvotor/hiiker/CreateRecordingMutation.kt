/*
 * Defines a GraphQL mutation that sends one CreateRecordingInput and reads the server's reply into
 * nested data classes. The Apollo client writes the input through serializeVariables, sends the
 * fixed document text with its name and id, and parses the JSON reply with the adapter from
 * adapter(). rootField ties the mutation root type to its selection set for reading the response.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.CreateRecordingMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreateRecordingMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreateRecordingMutationSelections
import com.pelvotor.hiiker.type.CreateRecordingInput

data class CreateRecordingMutation(
  val recording: CreateRecordingInput,
) : Mutation<CreateRecordingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole instance, so the variables adapter reads recording from it to fill the
    // $recording variable.
    CreateRecordingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(CreateRecordingMutation_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(CreateRecordingMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "5d5ef4cdebecc56ddfd5a8a1caa5215a74a42e4a87e07118cf721fe9e1aa6c3b"

    // Uses ${'$'} so the dollar signs reach the server as GraphQL variable markers rather than
    // Kotlin string templates.
    val OPERATION_DOCUMENT: String
      get() = "mutation createRecording(${'$'}recording: CreateRecordingInput!) { createRecording(input: ${'$'}recording) { id errors { fieldName errors } createdAt updatedAt review { id } distanceMeters elevationGainMeters elapsedSeconds } }"

    const val OPERATION_NAME: String = "createRecording"
  }

  /**
   * Every field is nullable, so a reply can leave any of them out; errors pairs each fieldName
   * with its list of messages.
   */
  data class CreateRecording(
    val id: String?,
    val errors: List<Error>?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val review: Review?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val elapsedSeconds: Int?,
  )

  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  data class Review(
    val id: String?,
  )

  data class Data(
    val createRecording: CreateRecording,
  ) : Mutation.Data
}
