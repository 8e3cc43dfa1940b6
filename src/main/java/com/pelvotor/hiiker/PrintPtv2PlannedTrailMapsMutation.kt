/*
 * Describes one GraphQL mutation that asks the server to create a print map for a planned trail,
 * with the trail input as its only variable. To run it, the client takes document() or id() for
 * the request, calls serializeVariables to write plannedTrail, and calls adapter() to parse the
 * reply into Data.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.PrintPtv2PlannedTrailMapsMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.PrintPtv2PlannedTrailMapsMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.PrintPtv2PlannedTrailMapsMutationSelections
import com.pelvotor.hiiker.type.CreatePrintMapForPtv2PlannedTrailInput

data class PrintPtv2PlannedTrailMapsMutation(
  val plannedTrail: CreatePrintMapForPtv2PlannedTrailInput,
) : Mutation<PrintPtv2PlannedTrailMapsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the plannedTrail variable as JSON by passing this whole instance to the variables
   * adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PrintPtv2PlannedTrailMapsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      PrintPtv2PlannedTrailMapsMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Mutation type, so reading a
   * reply starts from the top-level data object.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(PrintPtv2PlannedTrailMapsMutationSelections.__root).build()

  data class Data(
    val createPrintMapForPtv2PlannedTrail: CreatePrintMapForPtv2PlannedTrail,
  ) : Mutation.Data

  /**
   * All three fields are nullable, so a caller must handle a missing map or missing errors.
   */
  data class CreatePrintMapForPtv2PlannedTrail(
    val id: String?,
    val defaultPrintMap: DefaultPrintMap?,
    val errors: List<Error>?,
  )

  data class DefaultPrintMap(
    val id: String?,
    val url: String?,
    val status: String?,
  )

  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  companion object {
    const val OPERATION_ID: String =
        "399445f822a6484acb882f97cf13fbd1d96ff8e0df4b95c732252e3bcecd7f13"

    /**
     * ${'$'} gives a literal dollar sign, so the sent text declares $plannedTrail and passes it as
     * input; its field layout must match the Data classes.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PrintPtv2PlannedTrailMaps(${'$'}plannedTrail: CreatePrintMapForPtv2PlannedTrailInput!) { createPrintMapForPtv2PlannedTrail(input: ${'$'}plannedTrail) { id defaultPrintMap { id url status } errors { fieldName errors } } }"

    const val OPERATION_NAME: String = "PrintPtv2PlannedTrailMaps"
  }
}
