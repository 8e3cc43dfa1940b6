/*
 * Describes the CreatePtv2PlannedTrail GraphQL mutation for the Apollo Kotlin runtime: the
 * plannedTrail property is the only variable, the companion holds the document, name and id, and
 * the response adapter fills Data. Unlike a result that has only an id, CreatePtv2PlannedTrail
 * carries a nullable id and a nullable list of Error entries.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreatePtv2PlannedTrailMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreatePtv2PlannedTrailMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreatePtv2PlannedTrailMutationSelections
import com.pelvotor.hiiker.type.CreatePtv2PlannedTrailInput

public data class CreatePtv2PlannedTrailMutation(
  public val plannedTrail: CreatePtv2PlannedTrailInput,
) : Mutation<CreatePtv2PlannedTrailMutation.Data> {
  /**
   * Both fields are nullable, so callers must handle a missing id or a missing errors list.
   */
  public data class CreatePtv2PlannedTrail(
    public val id: String?,
    public val errors: List<Error>?,
  )

  public data class Data(
    public val createPtv2PlannedTrail: CreatePtv2PlannedTrail,
  ) : Mutation.Data

  /**
   * Each entry pairs a field name with its messages, and __typename is filled because the document
   * selects it.
   */
  public data class Error(
    public val __typename: String,
    public val fieldName: String,
    public val errors: List<String>,
  )

  override fun adapter(): Adapter<Data> = CreatePtv2PlannedTrailMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(CreatePtv2PlannedTrailMutationSelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The property plannedTrail is written as $plannedTrail, which the document passes to the
   * argument named input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreatePtv2PlannedTrailMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public companion object {
    public const val OPERATION_ID: String =
        "29d9199a02c3b95f1a623ac9f8b5afdf3a4b6e9a4721aa8bb2800dd96cd271fe"

    public val OPERATION_DOCUMENT: String =
        "mutation CreatePtv2PlannedTrail(\$plannedTrail: CreatePtv2PlannedTrailInput!) { createPtv2PlannedTrail(input: \$plannedTrail) { id errors { __typename fieldName errors } } }"

    public const val OPERATION_NAME: String = "CreatePtv2PlannedTrail"
  }
}
