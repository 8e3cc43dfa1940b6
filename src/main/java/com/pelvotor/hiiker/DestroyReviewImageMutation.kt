/*
 * Defines a GraphQL mutation that sends one DestroyAttachmentInput as the $image variable to
 * destroyAttachment and reads back only the id of the returned attachment. The Apollo runtime
 * takes the request text and name from the companion constants and writes the variable through
 * serializeVariables. It then parses the reply with adapter, following the selections passed to
 * rootField, into Data.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyReviewImageMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyReviewImageMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyReviewImageMutationSelections
import com.pelvotor.hiiker.type.DestroyAttachmentInput

data class DestroyReviewImageMutation(
  val image: DestroyAttachmentInput
) : Mutation<DestroyReviewImageMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    DestroyReviewImageMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object for the top-level data
   * field.
   */
  override fun adapter(): Adapter<Data> = DestroyReviewImageMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
    )
      .selections(DestroyReviewImageMutationSelections.__root)
      .build()

  /**
   * destroyAttachment is nullable, so a response can hold no attachment object and callers must
   * check it before reading id.
   */
  data class Data(
    val destroyAttachment: DestroyAttachment?
  ) : Mutation.Data

  /**
   * Only id is selected in the document, so it is the sole field available after parsing, and
   * unlike the recordings query it is non-null.
   */
  data class DestroyAttachment(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "54871890d2da920c39f627978343f5ececa03074ba66930fe13c6c8cc1583c5e"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation DestroyReviewImage($image: DestroyAttachmentInput!) {
     *   destroyAttachment(input: $image) {
     *     id
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation DestroyReviewImage(${'$'}image: DestroyAttachmentInput!) { destroyAttachment(input: ${'$'}image) { id } }"

    const val OPERATION_NAME: String = "DestroyReviewImage"
  }
}
