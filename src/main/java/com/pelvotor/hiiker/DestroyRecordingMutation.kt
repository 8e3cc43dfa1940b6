/*
 * Describes the destroyRecording GraphQL mutation for an Apollo Kotlin client. It carries the
 * recording input, supplies the operation text, name and id, and passes JSON work to dedicated
 * adapters. Variables go out through the variables adapter. The reply is read by the response
 * adapter into Data, which holds a DestroyRecording result with an optional id, an optional
 * destroyed flag and optional field errors.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyRecordingMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyRecordingMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyRecordingMutationSelections
import com.pelvotor.hiiker.type.DestroyRecordingInput

data class DestroyRecordingMutation(
  val recording: DestroyRecordingInput
) : Mutation<DestroyRecordingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DestroyRecordingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DestroyRecordingMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
      )
      .selections(DestroyRecordingMutationSelections.__root)
      .build()

  data class Data(
    val destroyRecording: DestroyRecording
  ) : Mutation.Data

  /**
   * All three fields are nullable, so a missing destroyed value is distinct from false.
   */
  data class DestroyRecording(
    val id: String?,
    val destroyed: Boolean?,
    val errors: List<Error>?
  )

  /**
   * Unlike the Error in DestroyPtv2PlannedTrailMutation, this one selects no __typename, only the
   * messages and the field name.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  companion object {
    const val OPERATION_ID: String =
        "5416aee2298c49f505e65346b2f1b1d501802d6e2d6b87861e14ee9f9f21eb30"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation destroyRecording(\$recording: DestroyRecordingInput!) { destroyRecording(input: \$recording) { id destroyed errors { errors fieldName } } }"

    /**
     * The name starts in lowercase and matches the operation name written in OPERATION_DOCUMENT.
     * name() returns it.
     */
    const val OPERATION_NAME: String = "destroyRecording"
  }
}
