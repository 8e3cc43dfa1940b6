/*
 * Describes one GraphQL mutation for the Apollo Kotlin runtime: the constructor holds the input,
 * serializeVariables writes it as JSON, and the companion supplies the document, name and id. The
 * response is read through adapter() into Data, whose CreatePrintMap keeps only the selected id.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreatePrintMapMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreatePrintMapMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreatePrintMapMutationSelections
import com.pelvotor.hiiker.type.CreatePrintMapInput

public data class CreatePrintMapMutation(
  public val input: CreatePrintMapInput,
) : Mutation<CreatePrintMapMutation.Data> {
  public data class CreatePrintMap(
    public val id: String,
  )

  public data class Data(
    public val createPrintMap: CreatePrintMap,
  ) : Mutation.Data

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object, and its fields must
   * match the selection in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = CreatePrintMapMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(CreatePrintMapMutationSelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The generated variables adapter reads this instance, so the input property is written as the
   * $input variable that the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      CreatePrintMapMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  public companion object {
    public const val OPERATION_ID: String =
        "cad12539c3e2da88e215c38e18557951e375d0184d2f577a5fc0167d7f404fbd"

    // The $ is escaped so Kotlin keeps it literal, and $input is declared non-null, matching the
    // non-nullable input property.
    public val OPERATION_DOCUMENT: String =
        "mutation CreatePrintMap(\$input: CreatePrintMapInput!) { createPrintMap(input: \$input) { id } }"

    public const val OPERATION_NAME: String = "CreatePrintMap"
  }
}
