/*
 * Describes a GraphQL mutation that deletes a print map so the Apollo runtime can send it and
 * decode the reply. The runtime takes the id, text and name from the companion constants. It
 * writes the single input variable through the variables adapter and parses the reply into Data,
 * which holds only the deleted map's id. rootField mirrors the same selection for the cache.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DeletePrintMapMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DeletePrintMapMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DeletePrintMapMutationSelections
import com.pelvotor.hiiker.type.DeletePrintMapInput

data class DeletePrintMapMutation(
  val input: DeletePrintMapInput,
) : Mutation<DeletePrintMapMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeletePrintMapMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeletePrintMapMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(DeletePrintMapMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "4caf74313bdeb664a1205fef707f92c6702b7c37d40fb97432b74415f1df78cf"

    // ${'$'} puts a literal dollar sign into the text, because a bare $input would be read as
    // Kotlin string interpolation.
    val OPERATION_DOCUMENT: String
      get() =
        "mutation DeletePrintMap(${'$'}input: DeletePrintMapInput!) { deletePrintMap(input: ${'$'}input) { id } }"

    const val OPERATION_NAME: String = "DeletePrintMap"
  }

  data class Data(
    val deletePrintMap: DeletePrintMap,
  ) : Mutation.Data

  /**
   * The id is non-null, so a successful reply always names the map that was removed.
   */
  data class DeletePrintMap(
    val id: String,
  )
}
