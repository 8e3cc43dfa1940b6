/*
 * Defines the GraphQL mutation that sends an UpdateRecordingInput as the required variable
 * recording and reads back the updated recording. A client takes the operation name and either the
 * document text or the fixed identifier, then calls serializeVariables to write the variables. The
 * response JSON is parsed into Data by the adapter that adapter() returns, and rootField()
 * describes the field tree under data.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateRecordingMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateRecordingMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateRecordingMutationSelections
import com.pelvotor.hiiker.type.UpdateRecordingInput

class UpdateRecordingMutation(
  val recording: UpdateRecordingInput,
) : Mutation<UpdateRecordingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this instance so the variables adapter can read recording and write it as the
    // operation's variables.
    UpdateRecordingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateRecordingMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type,
  ).selections(UpdateRecordingMutationSelections.__root).build()

  data class Data(
    val updateRecording: UpdateRecording,
  ) : Mutation.Data

  /**
   * Every field is nullable, so callers must handle each one being absent. createdAt, updatedAt
   * and the timeStamps entries are typed Any because no custom scalar type is given for them.
   */
  data class UpdateRecording(
    val id: String?,
    val title: String?,
    val errors: List<Error>?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val review: Review?,
    val lineString: String?,
    val timeStamps: List<Any>?,
  )

  /**
   * Unlike UpdateRecording, both fields are non-null: each entry pairs one field name with its
   * list of messages.
   */
  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  data class Review(
    val id: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "137f4fcd17e7535a689bd875e6c483cb5b1c6630214712a9ffdcaa22948c6183"

    const val OPERATION_NAME: String = "updateRecording"

    /**
     * ${'$'} emits a literal dollar sign, since a bare $ would start a Kotlin string template; the
     * getter returns the same text on every call.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateRecording(${'$'}recording: UpdateRecordingInput!) { updateRecording(input: ${'$'}recording) { id title errors { fieldName errors } createdAt updatedAt review { id } lineString timeStamps } }"
  }
}
