/*
 * Sends the destroyImage GraphQL mutation for one DestroyImageInput and models its reply. The
 * Apollo runtime reads id, document and name to build the request, and writes the image variable
 * through serializeVariables. It then decodes the reply with adapter() into Data, where the result
 * has an id and an optional list of per-field errors. rootField pairs the schema Mutation root
 * with this operation's selection tree.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyImageMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyImageMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyImageMutationSelections
import com.pelvotor.hiiker.type.DestroyImageInput

data class DestroyImageMutation(
  val image: DestroyImageInput,
) : Mutation<DestroyImageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's image as the $image variable; the document declares it
   * DestroyImageInput!, so it is always sent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = DestroyImageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = DestroyImageMutation_ResponseAdapter.Data.obj()

  /**
   * The root "data" field uses DestroyImageMutationSelections.__root as its selection tree, so it
   * must match the fields named in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
    )
      .selections(DestroyImageMutationSelections.__root)
      .build()
  }

  data class Data(
    val destroyImage: DestroyImage,
  ) : Mutation.Data

  data class DestroyImage(
    val id: String,
    val errors: List<Error>?,
  )

  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  companion object {
    const val OPERATION_ID: String =
        "e5a854037a4f185b430290fd1c1c40d2593cb161a6dffa99c7b106543da67a6a"

    val OPERATION_DOCUMENT: String
      get() = "mutation DestroyImage(${'$'}image: DestroyImageInput!) { destroyImage(input: ${'$'}image) { id errors { fieldName errors } } }"

    const val OPERATION_NAME: String = "DestroyImage"
  }
}
