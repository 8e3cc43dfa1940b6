/*
 * Describes a GraphQL mutation that removes a like identified by a DestroyLikeInput, in the form
 * the Apollo runtime executes. The client sends the name, the document or id, and the variables
 * written by serializeVariables. It then parses the response through adapter() into Data, whose
 * DestroyLike holds the userId and id the server returns. rootField describes the same selection
 * tree so the normalized cache can store the result under the Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UnLikeReviewMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UnLikeReviewMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UnLikeReviewMutationSelections
import com.pelvotor.hiiker.type.DestroyLikeInput

data class UnLikeReviewMutation(
  val like: DestroyLikeInput
) : Mutation<UnLikeReviewMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the like property out as the operation's variables object.
    UnLikeReviewMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnLikeReviewMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
      .selections(UnLikeReviewMutationSelections.__root)
      .build()

  data class Data(
    val destroyLike: DestroyLike
  ) : Mutation.Data

  data class DestroyLike(
    val userId: Int,
    val id: String
  )

  companion object {
    public const val OPERATION_ID: String =
        "7fbcf02319071297ed378ac042d817df20c8f733c36ea3f0df34b639fc38412f"

    public val OPERATION_DOCUMENT: String
      get() = "mutation unLikeReview(${'$'}like: DestroyLikeInput!) { destroyLike(input: ${'$'}like) { userId id } }"

    public const val OPERATION_NAME: String = "unLikeReview"
  }
}
