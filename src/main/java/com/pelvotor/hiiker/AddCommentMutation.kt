/*
 * Describes the AddComment GraphQL mutation for Apollo. The instance carries one
 * CreateCommentInput, and serializeVariables writes it as the $comment variable through the
 * variables adapter. adapter() reads the reply into Data, whose nested types follow the selection
 * set in OPERATION_DOCUMENT. The payload's id, user and errors are all nullable, so callers must
 * check which of them came back.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.AddCommentMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.AddCommentMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.AddCommentMutationSelections
import com.pelvotor.hiiker.type.CreateCommentInput

data class AddCommentMutation(
  val comment: CreateCommentInput
) : Mutation<AddCommentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = AddCommentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AddCommentMutation_ResponseAdapter.Data.obj()

  /**
   * The schema type uses its full package path because the imported simple name Mutation already
   * refers to the Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  )
          .selections(AddCommentMutationSelections.__root)
          .build()

  data class Data(
    val createComment: CreateComment
  ) : Mutation.Data

  data class CreateComment(
    val id: String?,
    val user: User?,
    val errors: List<Error>?
  )

  data class User(
    val firebaseUserId: String?,
    val displayName: String?,
    val avatar: Avatar?
  )

  data class Avatar(
    val url: String?
  )

  /**
   * Unlike the payload fields, fieldName and errors are non-null, so each entry pairs one input
   * field with its list of messages.
   */
  data class Error(
    val fieldName: String,
    val errors: List<String>
  )

  companion object {
    const val OPERATION_ID: String =
        "c3e555df35412df4b745f5006448f7fa19490c1823341985443f8b6d9fe82cea"

    /**
     * ${'$'} puts a literal dollar sign into the text, so $comment reaches the server instead of
     * being read as Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation AddComment(${'$'}comment: CreateCommentInput!) { createComment(input: ${'$'}comment) { id user { firebaseUserId displayName avatar { url } } errors { fieldName errors } } }"

    const val OPERATION_NAME: String = "AddComment"
  }
}
