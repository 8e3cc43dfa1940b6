/*
 * Wraps a GraphQL query that takes an item id and a klass string and returns a single nullable
 * Boolean from sendToGarmin. The variables adapter writes both arguments, the response adapter
 * reads the Boolean into Data, and rootField describes the one-field selection for Apollo's cache.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.SendToGarminQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.SendToGarminQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.SendToGarminQuerySelections

/**
 * Sends a trail, plan or recording to the Garmin account linked to the user.
 *
 * ```
 * query SendToGarmin($id: ID!, $klass: String!) {
 *   sendToGarmin(id: $id, klass: $klass)
 * }
 * ```
 */
data class SendToGarminQuery(
  val id: String,
  val klass: String
) : Query<SendToGarminQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    SendToGarminQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SendToGarminQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = SendToGarminQuerySelections.__root
  )
  .build()

  /**
   * sendToGarmin has no sub-selection and is a nullable Boolean, so the reply carries true, false
   * or null and nothing more.
   */
  data class Data(
    val sendToGarmin: Boolean?
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "8f1b778e3a331454da8d2b8acad884e9b16713c47c0a8c5cfa763d96289b5560"

    /**
     * The two ${'$'} pairs yield literal $id and $klass. id is declared ID! and klass is declared
     * String!, although both are plain Kotlin Strings here.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SendToGarmin(${'$'}id: ID!, ${'$'}klass: String!) { sendToGarmin(id: ${'$'}id, klass: ${'$'}klass) }"

    const val OPERATION_NAME: String = "SendToGarmin"
  }
}
