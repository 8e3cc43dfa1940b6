/*
 * Sends one locationImpressionCreate mutation and reads back the created record. The caller builds
 * the instance with its input. The Apollo client then calls serializeVariables to write that
 * input, adapter() to turn the response data into Data, and rootField() when it stores the result
 * in its normalized cache. The companion holds the only copy of the operation text, name and
 * identifier, and each of id(), document() and name() just returns one of them.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreateLocationImpressionMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreateLocationImpressionMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreateLocationImpressionMutationSelections
import com.pelvotor.hiiker.type.LocationImpressionCreateInput

/**
 * Stores one location impression (a point where the app was used).
 *
 * ```
 * mutation CreateLocationImpression($input: LocationImpressionCreateInput!) {
 *   locationImpressionCreate(input: $input) {
 *     id
 *     lonlat
 *   }
 * }
 * ```
 */
data class CreateLocationImpressionMutation(
  val input: LocationImpressionCreateInput
) : Mutation<CreateLocationImpressionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    CreateLocationImpressionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateLocationImpressionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(
      selections = CreateLocationImpressionMutationSelections.__root
  )
  .build()

  data class Data(
    val locationImpressionCreate: LocationImpressionCreate
  ) : Mutation.Data

  /**
   * Both fields are non-null, unlike CreateActivityItem.id in the activity mutation, so callers
   * can use id and lonlat without null checks. lonlat stays the raw String as received.
   */
  data class LocationImpressionCreate(
    val id: String,
    val lonlat: String
  )

  companion object {
    const val OPERATION_ID: String =
        "a0a49f4955e44b175fa53b9ba9fd7b99fd70493e93bc7fbac0786fe854d73071"

    val OPERATION_DOCUMENT: String
      get() = "mutation CreateLocationImpression(${'$'}input: LocationImpressionCreateInput!) { locationImpressionCreate(input: ${'$'}input) { id lonlat } }"

    const val OPERATION_NAME: String = "CreateLocationImpression"
  }
}
