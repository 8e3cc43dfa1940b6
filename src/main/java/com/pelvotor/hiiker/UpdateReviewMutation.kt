/*
 * Describes a GraphQL mutation that sends one UpdateReviewInput and reads back the updated review
 * with its photos, likes and author. The Apollo runtime calls serializeVariables to write the
 * review variable, sends the document text or its id, then decodes the reply into Data through
 * adapter(). The nested data classes mirror the selection set field for field.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateReviewMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateReviewMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateReviewMutationSelections
import com.pelvotor.hiiker.type.UpdateReviewInput

data class UpdateReviewMutation(
  val review: UpdateReviewInput,
) : Mutation<UpdateReviewMutation.Data> {
  /**
   * Returns a fixed identifier for the operation, which a client can send in place of the full
   * document text.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance's review under the key that OPERATION_DOCUMENT declares as $review.
    UpdateReviewMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateReviewMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  
  ).selections(UpdateReviewMutationSelections.__root).build()

  companion object {
    val OPERATION_DOCUMENT: String
        get() = "mutation updateReview(\$review: UpdateReviewInput!) { updateReview(input: \$review) { id userId trailId body rating createdAt updatedAt photos { id url } firebaseReviewId likes { id userId } user { firebaseUserId avatar { id url } title id } } }"

    const val OPERATION_ID: String = "0eef5f80e5783781e778d887fa002ca4ef67a744f57fb0394a59415d3f7f9a66"

    const val OPERATION_NAME: String = "updateReview"
  }

  /**
   * updateReview is nullable, so a null result from the server arrives here as null.
   */
  data class Data(
    val updateReview: UpdateReview?,
  ) : Mutation.Data

  /**
   * createdAt and updatedAt are held as Any, so callers must cast them before use.
   */
  data class UpdateReview(
    val id: String?,
    val userId: Int,
    val trailId: Int,
    val body: String?,
    val rating: Int?,
    val createdAt: Any,
    val updatedAt: Any,
    val photos: List<Photo>?,
    val firebaseReviewId: String?,
    val likes: List<Like>?,
    val user: User?,
  )

  data class Photo(
    val id: String,
    val url: String?,
  )

  data class Like(
    val id: String,
    val userId: Int,
  )

  data class User(
    val firebaseUserId: String?,
    val avatar: Avatar?,
    val title: String?,
    val id: String,
  )

  data class Avatar(
    val id: String,
    val url: String?,
  )
}
