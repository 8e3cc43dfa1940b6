/*
 * Describes a GraphQL mutation that sends a CopyPlannedTrailToPtv2PlannedTrailInput and reads back
 * the new record's id and createdAt, plus per-field validation errors. The flow matches the other
 * mutation: variables are written by the variables adapter, and the response's data object is
 * parsed into Data through the response adapter. rootField links the Mutation root type to the
 * selections used during normalization.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.SaveSharedPlanMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.SaveSharedPlanMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.SaveSharedPlanMutationSelections
import com.pelvotor.hiiker.type.CopyPlannedTrailToPtv2PlannedTrailInput

data class SaveSharedPlanMutation(
  val input: CopyPlannedTrailToPtv2PlannedTrailInput,
) : Mutation<SaveSharedPlanMutation.Data> {
  data class Data(
    val copyPlannedTrailToPtv2PlannedTrail: CopyPlannedTrailToPtv2PlannedTrail,
  ) : Mutation.Data

  /**
   * Every field is nullable, so a response may return errors without an id. createdAt is typed
   * Any?, so no specific Kotlin type is imposed on it here.
   */
  data class CopyPlannedTrailToPtv2PlannedTrail(
    val id: String?,
    val createdAt: Any?,
    val errors: List<Error>?,
  )

  /**
   * Each entry pairs a fieldName with its non-null list of message strings.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SaveSharedPlanMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The parsed Data shape must match the fields selected in OPERATION_DOCUMENT, including the
   * nested errors { errors fieldName }.
   */
  override fun adapter(): Adapter<Data> = SaveSharedPlanMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(SaveSharedPlanMutationSelections.__root)
  .build()

  companion object {
    const val OPERATION_ID: String =
        "50223d9daff11f14b172e2cc8d68c249d29dcc8fed24b4a54836aab5ec7a630b"

    const val OPERATION_NAME: String = "SaveSharedPlan"

    // The escaped ${'$'} keeps $input literal in the query text rather than interpolating a Kotlin
    // variable.
    val OPERATION_DOCUMENT: String
      get() = "mutation SaveSharedPlan(${'$'}input: CopyPlannedTrailToPtv2PlannedTrailInput!) { copyPlannedTrailToPtv2PlannedTrail(input: ${'$'}input) { id createdAt errors { errors fieldName } } }"
  }
}
