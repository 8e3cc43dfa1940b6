/*
 * Describes the destroyPtv2PlannedTrail GraphQL mutation for an Apollo Kotlin client. It holds the
 * plannedTrail input, supplies the operation text, name and id, and hands all JSON work to
 * separate adapters. serializeVariables writes the input out through the variables adapter.
 * adapter() reads the reply into Data, which nests a DestroyPtv2PlannedTrail result holding an
 * optional id and an optional list of field errors.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyPtv2PlannedTrailMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyPtv2PlannedTrailMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyPtv2PlannedTrailMutationSelections
import com.pelvotor.hiiker.type.DestroyPtv2PlannedTrailInput

data class DestroyPtv2PlannedTrailMutation(
  val plannedTrail: DestroyPtv2PlannedTrailInput
) : Mutation<DestroyPtv2PlannedTrailMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passing this lets the variables adapter read the plannedTrail property and write it as the
    // operation's variables.
    DestroyPtv2PlannedTrailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object rather than a bare value.
   */
  override fun adapter(): Adapter<Data> = DestroyPtv2PlannedTrailMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
      )
      .selections(DestroyPtv2PlannedTrailMutationSelections.__root)
      .build()

  data class Data(
    val destroyPtv2PlannedTrail: DestroyPtv2PlannedTrail
  ) : Mutation.Data

  data class DestroyPtv2PlannedTrail(
    val id: String?,
    val errors: List<Error>?
  )

  data class Error(
    val __typename: String,
    val fieldName: String,
    val errors: List<String>
  )

  companion object {
    const val OPERATION_ID: String =
        "6ea581afe0e0089862467615712846b59abedb29b8398bb09d4e2a5601cda3bc"

    /**
     * The selection set here (id, then errors with __typename, fieldName and errors) mirrors the
     * fields of DestroyPtv2PlannedTrail and Error.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation DestroyPtv2PlannedTrail(\$plannedTrail: DestroyPtv2PlannedTrailInput!) { destroyPtv2PlannedTrail(input: \$plannedTrail) { id errors { __typename fieldName errors } } }"

    const val OPERATION_NAME: String = "DestroyPtv2PlannedTrail"
  }
}
