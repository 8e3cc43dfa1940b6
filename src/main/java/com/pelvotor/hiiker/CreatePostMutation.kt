/*
 * Describes the CreatePost GraphQL mutation for Apollo. serializeVariables writes the instance's
 * CreatePostInput as the $post variable. adapter() reads the reply into Data, whose types mirror
 * the fields requested in OPERATION_DOCUMENT. id, title and errors are nullable, so callers check
 * which of them came back.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreatePostMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreatePostMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreatePostMutationSelections
import com.pelvotor.hiiker.type.CreatePostInput

data class CreatePostMutation(
  val post: CreatePostInput
) : Mutation<CreatePostMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreatePostMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = CreatePostMutation_ResponseAdapter.Data.obj()

  /**
   * As in AddCommentMutation, the full package path keeps the schema's Mutation type apart from
   * the imported Apollo Mutation interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  )
          .selections(CreatePostMutationSelections.__root)
          .build()

  data class Data(
    val createPost: CreatePost
  ) : Mutation.Data

  data class CreatePost(
    val id: String?,
    val title: String?,
    val errors: List<Error>?
  )

  /**
   * Each entry pairs one input field name with its non-null list of messages.
   */
  data class Error(
    val fieldName: String,
    val errors: List<String>
  )

  companion object {
    const val OPERATION_ID: String =
        "903fd66e9815cb898a6a673c859b63795f799e90a5fc8e2ab37beae2983878c6"

    /**
     * ${'$'} yields a literal dollar sign, so $post is sent as text rather than treated as a
     * Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CreatePost(${'$'}post: CreatePostInput!) { createPost(input: ${'$'}post) { id title errors { fieldName errors } } }"

    const val OPERATION_NAME: String = "CreatePost"
  }
}
