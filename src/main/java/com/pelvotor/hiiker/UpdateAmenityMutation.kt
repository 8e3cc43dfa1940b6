/*
 * Describes a GraphQL mutation that updates an amenity from an UpdateAmenityInput and reads back
 * the amenity's id and placeId. The client sends name(), document() or id(), and the variables
 * written by serializeVariables. It then decodes the response through adapter() into Data.
 * rootField provides the matching selection tree, rooted at the Mutation type, for cache
 * normalization.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateAmenityMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateAmenityMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateAmenityMutationSelections
import com.pelvotor.hiiker.type.UpdateAmenityInput

data class UpdateAmenityMutation(
  val input: UpdateAmenityInput
) : Mutation<UpdateAmenityMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Emits input as the operation's variables object.
    UpdateAmenityMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so it reads the whole response object into Data.
   */
  override fun adapter(): Adapter<Data> = UpdateAmenityMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
      .selections(UpdateAmenityMutationSelections.__root)
      .build()

  data class Data(
    val updateAmenity: UpdateAmenity
  ) : Mutation.Data

  data class UpdateAmenity(
    val amenity: Amenity?
  )

  data class Amenity(
    val id: String,
    val placeId: String?
  )

  companion object {
    public const val OPERATION_ID: String =
        "5caacb6d44cd89aff1b2da2646094a16e9d9dc8e31f29cd65b412c75063942ab"

    public val OPERATION_DOCUMENT: String
      get() = "mutation UpdateAmenity(${'$'}input: UpdateAmenityInput!) { updateAmenity(input: ${'$'}input) { amenity { id placeId } } }"

    public const val OPERATION_NAME: String = "UpdateAmenity"
  }
}
