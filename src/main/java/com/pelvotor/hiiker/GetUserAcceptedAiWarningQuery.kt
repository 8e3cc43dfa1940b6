/*
 * Packages a GraphQL query that looks up one user by a Firebase user id and reads back that user's
 * id and acceptedAiWarningAt. The Apollo client takes the operation text, name and id from the
 * companion constants. It writes userId through the variables adapter and parses the reply into
 * Data with the response adapter. rootField gives the cache the same selection tree.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetUserAcceptedAiWarningQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetUserAcceptedAiWarningQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetUserAcceptedAiWarningQuerySelections

/**
 * Fetches when the user accepted the AI warning, if ever.
 *
 * ```
 * query GetUserAcceptedAiWarning($userId: String!) {
 *   user(firebaseUserId: $userId) {
 *     id
 *     acceptedAiWarningAt
 *   }
 * }
 * ```
 */
data class GetUserAcceptedAiWarningQuery(
  val userId: String
) : Query<GetUserAcceptedAiWarningQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetUserAcceptedAiWarningQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetUserAcceptedAiWarningQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetUserAcceptedAiWarningQuerySelections.__root
  )
  .build()

  data class Data(
    val user: User
  ) : Query.Data

  /**
   * acceptedAiWarningAt is typed Any?, so its runtime value is whatever the custom scalar adapters
   * produce for it, and it may be null.
   */
  data class User(
    val id: String,
    val acceptedAiWarningAt: Any?
  )

  companion object {
    const val OPERATION_ID: String =
        "821cc14a2dcef077fdfeb2043fb76642cb8f3d2df9220abead31bbcf701c7058"

    /**
     * Each ${'$'} emits a literal dollar sign, so $userId reaches the server as a GraphQL variable
     * instead of being read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetUserAcceptedAiWarning(${'$'}userId: String!) { user(firebaseUserId: ${'$'}userId) { id acceptedAiWarningAt } }"

    const val OPERATION_NAME: String = "GetUserAcceptedAiWarning"
  }
}
