/*
 * Describes the LikePost GraphQL mutation for the Apollo Kotlin runtime. An instance carries one
 * CreateLikeInput, which serializeVariables writes as the $like variable through the variables
 * adapter. That variable is sent alongside the text that document() returns. The reply is read by
 * adapter() into Data, whose createLike holds the like id, an optional user with an avatar, and
 * optional per-field errors. rootField() exposes the same selection tree as a compiled field
 * rooted at the Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LikePostMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.LikePostMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.LikePostMutationSelections
import com.pelvotor.hiiker.type.CreateLikeInput

data class LikePostMutation(
  val like: CreateLikeInput,
) : Mutation<LikePostMutation.Data> {
  companion object {
    const val OPERATION_ID: String = "00cb66d05947d358e96631c910f0ad99a315bdaf77b5daee3910d3377ef12163"

    /**
     * This is a getter, so the string is rebuilt on each read. ${'$'} emits a literal dollar sign,
     * so the text contains $like rather than a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LikePost(${'$'}like: CreateLikeInput!) { createLike(input: ${'$'}like) { id user { firebaseUserId displayName avatar { url } } errors { fieldName errors } } }"

    const val OPERATION_NAME: String = "LikePost"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LikePostMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LikePostMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(LikePostMutationSelections.__root)
  .build()

  data class Data(
    val createLike: CreateLike,
  ) : Mutation.Data

  /**
   * Only id is non-nullable here. The user, errors and every field of User may be null, so callers
   * must check them before use.
   */
  data class CreateLike(
    val id: String,
    val user: User?,
    val errors: List<Error>?,
  )

  data class User(
    val firebaseUserId: String?,
    val displayName: String?,
    val avatar: Avatar?,
  )

  data class Avatar(
    val url: String?,
  )

  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )
}
