/*
 * Defines the GraphQL mutation that sends a RecordingsPublicInput as the required variable input
 * to the recordingsPublic field and reads back an id and the resulting recordingsPublic flag. It
 * follows the same flow as the recording mutation: a generated adapter writes the variables, the
 * adapter from adapter() parses the response into Data, and rootField() describes the selections
 * under data.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateRecordingsPrivacyMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateRecordingsPrivacyMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateRecordingsPrivacyMutationSelections
import com.pelvotor.hiiker.type.RecordingsPublicInput

class UpdateRecordingsPrivacyMutation(
  val input: RecordingsPublicInput,
) : Mutation<UpdateRecordingsPrivacyMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this instance so the variables adapter can read input and write it as the operation's
    // variables.
    UpdateRecordingsPrivacyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateRecordingsPrivacyMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type,
  ).selections(UpdateRecordingsPrivacyMutationSelections.__root).build()

  data class Data(
    val recordingsPublic: RecordingsPublic,
  ) : Mutation.Data

  /**
   * Both fields are non-null here, so the response is expected to include them.
   */
  data class RecordingsPublic(
    val id: String,
    val recordingsPublic: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "f4b94c4c7c87439b20e07d210a7fc5ece2a9799c85709072cda2cf1400b89bf2"

    const val OPERATION_NAME: String = "UpdateRecordingsPrivacyMutation"

    /**
     * The recordingsPublic property inside RecordingsPublic matches the selection of the same name
     * nested under the recordingsPublic root field, and $input is passed to that field as its
     * input argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateRecordingsPrivacyMutation(${'$'}input: RecordingsPublicInput!) { recordingsPublic(input: ${'$'}input) { id recordingsPublic } }"
  }
}
