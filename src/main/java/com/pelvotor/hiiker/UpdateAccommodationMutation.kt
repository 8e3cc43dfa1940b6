/*
 * Describes a GraphQL mutation that updates an accommodation from an UpdateAccommodationInput and
 * reads back the affected record's id and placeId. Apollo builds the request from name(),
 * document() or id(), and the variables that serializeVariables writes from input. It decodes the
 * response with adapter() into Data. rootField gives the normalized cache the same selection tree,
 * rooted at the Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateAccommodationMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateAccommodationMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateAccommodationMutationSelections
import com.pelvotor.hiiker.type.UpdateAccommodationInput

data class UpdateAccommodationMutation(
  val input: UpdateAccommodationInput
) : Mutation<UpdateAccommodationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Serializes input as the $input variable that OPERATION_DOCUMENT declares.
    UpdateAccommodationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateAccommodationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
      .selections(UpdateAccommodationMutationSelections.__root)
      .build()

  data class Data(
    val updateAccommodation: UpdateAccommodation
  ) : Mutation.Data

  data class UpdateAccommodation(
    val accommodation: Accommodation?
  )

  data class Accommodation(
    val id: String,
    val placeId: String?
  )

  companion object {
    public const val OPERATION_ID: String =
        "835717cd446bb8ec4bfaa2754e9fb13f04baacf405c822019a42a61729ec6c34"

    public val OPERATION_DOCUMENT: String
      get() = "mutation UpdateAccommodation(${'$'}input: UpdateAccommodationInput!) { updateAccommodation(input: ${'$'}input) { accommodation { id placeId } } }"

    public const val OPERATION_NAME: String = "UpdateAccommodation"
  }
}
