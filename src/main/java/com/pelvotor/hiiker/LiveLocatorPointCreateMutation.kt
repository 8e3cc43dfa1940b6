/*
 * Defines a GraphQL mutation for the Apollo client that sends a LiveLocatorPointCreateInput as
 * $input and reads back only the created point's id. The client gets the variables from
 * serializeVariables and the operation text from document(). It parses the reply through adapter()
 * into Data. rootField builds a field named "data" of the schema's Mutation type, with selections
 * that must stay in step with OPERATION_DOCUMENT.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorPointCreateMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.LiveLocatorPointCreateMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.LiveLocatorPointCreateMutationSelections
import com.pelvotor.hiiker.type.LiveLocatorPointCreateInput

data class LiveLocatorPointCreateMutation(
  val input: LiveLocatorPointCreateInput
) : Mutation<LiveLocatorPointCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the input property under the key the document declares as
    // $input.
    LiveLocatorPointCreateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LiveLocatorPointCreateMutation_ResponseAdapter.Data.obj()

  /**
   * Root field name "data" matches the top-level key of a GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(LiveLocatorPointCreateMutationSelections.__root).build()

  data class Data(
    val liveLocatorPointCreate: LiveLocatorPointCreate
  ) : Mutation.Data

  data class LiveLocatorPointCreate(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "d7311b21eb0ff622f2facc6dd1ec8f4befda4fdc67fedb56959b23dcff519666"

    val OPERATION_DOCUMENT: String
      get() = "mutation LiveLocatorPointCreate(${'$'}input: LiveLocatorPointCreateInput!) { liveLocatorPointCreate(input: ${'$'}input) { id } }"

    const val OPERATION_NAME: String = "LiveLocatorPointCreate"
  }
}
