/*
 * Defines a GraphQL mutation that sends one CopyRecordingToPtv2PlannedTrailInput and reads back an
 * id, a creation time and a list of per-field errors. The Apollo runtime calls serializeVariables
 * to write the input, sends the document text or its id, then parses the reply with the Data
 * adapter, guided by the selections under rootField.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.SaveSharedRecordingMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.SaveSharedRecordingMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.SaveSharedRecordingMutationSelections
import com.pelvotor.hiiker.type.CopyRecordingToPtv2PlannedTrailInput

data class SaveSharedRecordingMutation(
  val input: CopyRecordingToPtv2PlannedTrailInput
) : Mutation<SaveSharedRecordingMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter, which writes the input as JSON, using customScalarAdapters
   * for any custom scalars.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SaveSharedRecordingMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Adapters.obj wraps the response adapter so Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(SaveSharedRecordingMutation_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(SaveSharedRecordingMutationSelections.__root)
  .build()

  data class Data(
    val copyRecordingToPtv2PlannedTrail: CopyRecordingToPtv2PlannedTrail
  ) : Mutation.Data

  /**
   * createdAt is typed Any?, so callers must cast it themselves.
   */
  data class CopyRecordingToPtv2PlannedTrail(
    val id: String?,
    val createdAt: Any?,
    val errors: List<Error>?
  )

  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  companion object {
    /**
     * Lets a server that accepts operation ids find this mutation without receiving its full text.
     */
    const val OPERATION_ID: String =
        "693a3d51a22dd4889fd39cf1421c28c619bf7724b18ffe57e8c70ebccdbe66e7"

    @Suppress("MaxLineLength")
    val OPERATION_DOCUMENT: String
      get() =
        ("mutation SaveSharedRecording(${'$'}input: CopyRecordingToPtv2PlannedTrailInput!) { copyRecordingToPtv2PlannedTrail(input: ${'$'}input) { id createdAt errors { errors fieldName } } }"
            )

    const val OPERATION_NAME: String = "SaveSharedRecording"
  }
}
