/*
 * Describes the mutation that destroys a review, in the same shape the Apollo runtime expects of
 * every operation. The review property is the only variable, and serializeVariables writes it out.
 * The reply is decoded into Data by the response adapter. Data wraps the destroyReview result,
 * which carries just an id.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DeleteReviewMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.DeleteReviewMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.DeleteReviewMutationSelections
import com.pelvotor.hiiker.type.DestroyReviewInput

data class DeleteReviewMutation(
  val review: DestroyReviewInput,
) : Mutation<DeleteReviewMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DeleteReviewMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DeleteReviewMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(DeleteReviewMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "a2cb1057da13898e7489a0d523381e5ba0dcc9f3fb6daf10fde7282439de4093"

    // The document declares $review and passes it to the server's input argument, so the variable
    // must be written under the name review, not input.
    val OPERATION_DOCUMENT: String
      get() =
        "mutation deleteReview(${'$'}review: DestroyReviewInput!) { destroyReview(input: ${'$'}review) { id } }"

    const val OPERATION_NAME: String = "deleteReview"
  }

  data class Data(
    val destroyReview: DestroyReview,
  ) : Mutation.Data

  /**
   * Unlike the other delete results, id is nullable here, so a reply can be successful yet carry
   * no id; callers must handle null.
   */
  data class DestroyReview(
    val id: String?,
  )
}
