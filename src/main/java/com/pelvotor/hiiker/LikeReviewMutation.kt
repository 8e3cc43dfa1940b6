/*
 * Defines a GraphQL mutation for the Apollo client that sends one CreateLikeInput as the $like
 * variable and reads back the new like's userId and id. Variables are written by
 * serializeVariables, the reply is parsed by adapter() into Data, and rootField describes the same
 * selections as a compiled tree.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LikeReviewMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.LikeReviewMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.LikeReviewMutationSelections
import com.pelvotor.hiiker.type.CreateLikeInput

data class LikeReviewMutation(
  val like: CreateLikeInput
) : Mutation<LikeReviewMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the like property, so its JSON key has to match $like in
    // OPERATION_DOCUMENT.
    LikeReviewMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the Data adapter read a JSON object; the fields it reads must match the createLike
   * selection.
   */
  override fun adapter(): Adapter<Data> = LikeReviewMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
        type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(LikeReviewMutationSelections.__root).build()

  data class Data(
    val createLike: CreateLike
  ) : Mutation.Data

  data class CreateLike(
    val userId: Int,
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "2c0c87c17c80d98a193695750cdd9b5a571cb57330a2508479eadad1a041a6ea"

    /**
     * The ${'$'} escape emits a literal dollar sign, so $like reaches the server instead of being
     * a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation likeReview(${'$'}like: CreateLikeInput!) { createLike(input: ${'$'}like) { userId id } }"

    const val OPERATION_NAME: String = "likeReview"
  }
}
