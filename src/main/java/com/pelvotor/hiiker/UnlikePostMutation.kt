/*
 * Describes the UnlikePost GraphQL mutation for the Apollo Kotlin runtime. An instance carries one
 * DestroyLikeInput, which serializeVariables writes as the $like variable through the variables
 * adapter. The reply is decoded by adapter() into Data, whose destroyLike returns the like id, an
 * optional user with an avatar, and optional field errors. rootField() gives the selection tree
 * rooted at the Mutation type, matching the shape of the document text.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UnlikePostMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UnlikePostMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UnlikePostMutationSelections
import com.pelvotor.hiiker.type.DestroyLikeInput

data class UnlikePostMutation(
  val like: DestroyLikeInput,
) : Mutation<UnlikePostMutation.Data> {
  companion object {
    const val OPERATION_ID: String = "a3d0224ce5fe4aadbc96ca06889ccb385252949d29d525446e50b59a453d606c"

    /**
     * Built on each read. ${'$'} yields a literal dollar sign, so the GraphQL variable appears as
     * $like instead of being treated as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UnlikePost(${'$'}like: DestroyLikeInput!) { destroyLike(input: ${'$'}like) { id user { firebaseUserId displayName avatar { url } } errors { fieldName errors } } }"

    const val OPERATION_NAME: String = "UnlikePost"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UnlikePostMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UnlikePostMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(UnlikePostMutationSelections.__root)
  .build()

  data class Data(
    val destroyLike: DestroyLike,
  ) : Mutation.Data

  /**
   * Each Error pairs a fieldName with its list of messages. The errors list itself is nullable, so
   * it needs a null check before it is iterated.
   */
  data class DestroyLike(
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
