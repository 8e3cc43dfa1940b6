/*
 * Defines one GraphQL mutation for Apollo Kotlin that creates a trail review from a
 * CreateReviewInput. The variables adapter writes that input as JSON, and the operation document
 * and name go with it. The response adapter reads the reply into Data, whose nested classes mirror
 * the selected fields. rootField links those same selections to the schema's Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.AddReviewMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.AddReviewMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.AddReviewMutationSelections
import com.pelvotor.hiiker.type.CreateReviewInput

data class AddReviewMutation(
  val review: CreateReviewInput,
) : Mutation<AddReviewMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the review field as the JSON variable that the document declares as $review.
    AddReviewMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = AddReviewMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(selections = AddReviewMutationSelections.__root)
  .build()

  data class Data(
    val createReview: CreateReview,
  ) : Mutation.Data

  /**
   * The nullability of each property follows the selection. createdAt and updatedAt are Any
   * because they are custom scalars with no Kotlin type mapped to them.
   */
  data class CreateReview(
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

  companion object {
    const val OPERATION_ID: String = "70b5c254040aab134e40068826fd79b30d2660ff4388de48562827a4167576ab"

    const val OPERATION_NAME: String = "addReviewMutation"

    /**
     * Declares $review as a non-null CreateReviewInput and selects each field that the nested data
     * classes hold.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation addReviewMutation(\$review: CreateReviewInput!) { createReview(input: \$review) { id userId trailId body rating createdAt updatedAt photos { id url } firebaseReviewId likes { id userId } user { firebaseUserId avatar { id url } title id } } }"
  }
}
