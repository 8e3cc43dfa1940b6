/*
 * Defines the ViewTrail GraphQL mutation for Apollo Kotlin, which sends a CreateViewedTrailInput
 * to createViewedTrail and reads back only the id of the created record. serializeVariables hands
 * this object to the variables adapter, adapter() turns the JSON reply into Data, and rootField
 * supplies the selections the normalized cache uses.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.ViewTrailMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.ViewTrailMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.ViewTrailMutationSelections
import com.pelvotor.hiiker.type.CreateViewedTrailInput

/**
 * trailId holds the whole input object rather than a bare id, and the document declares it as
 * non-null, so it is always sent.
 */
data class ViewTrailMutation(
  val trailId: CreateViewedTrailInput,
) : Mutation<ViewTrailMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    ViewTrailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ViewTrailMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type,
  )
      .selections(selections = ViewTrailMutationSelections.__root)
      .build()

  data class Data(
    val createViewedTrail: CreateViewedTrail,
  ) : Mutation.Data

  /**
   * The id is nullable, so even a response without errors may carry no id.
   */
  data class CreateViewedTrail(
    val id: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "f43ae65f720a9147541fd73e653b1f6f48e11827449ab3ea3faff89b060e6b35"

    const val OPERATION_NAME: String = "ViewTrail"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation ViewTrail(${'$'}trailId: CreateViewedTrailInput!) { createViewedTrail(input: ${'$'}trailId) { id } }"
  }
}
