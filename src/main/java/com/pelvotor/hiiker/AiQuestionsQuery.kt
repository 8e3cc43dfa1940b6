/*
 * Defines a GraphQL query for the Apollo Kotlin client that asks the server for a list of question
 * strings for one id and trail type. Apollo writes the two constructor values as JSON variables
 * through serializeVariables, sends the operation text or its fixed id, and parses the reply
 * through adapter() into Data. rootField() gives the same selection set in compiled form, rooted
 * at the schema's Query type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.AiQuestionsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.AiQuestionsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.AiQuestionsQuerySelections

data class AiQuestionsQuery(
  val id: String,
  val trailType: String
) : Query<AiQuestionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The variables adapter writes id and trailType under the names declared in OPERATION_DOCUMENT,
   * so renaming either property means changing the document too.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AiQuestionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(AiQuestionsQuery_ResponseAdapter.Data)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(AiQuestionsQuerySelections.__root)
  .build()

  data class Data(
    val aiQuestions: List<String>
  ) : com.apollographql.apollo3.api.Query.Data

  companion object {
    const val OPERATION_ID: String =
        "6a7c9491ef45d4af3147320f1bff2f7f5a2a5414910c9a37e9d4f27df4def801"

    /**
     * The ${'$'} pieces put a literal dollar sign into the text; a bare $id would be read as a
     * Kotlin string template and filled with a value.
     */
    val OPERATION_DOCUMENT: String
      get() = "query AiQuestions(${'$'}id: ID!, ${'$'}trailType: String!) { aiQuestions(id: ${'$'}id, trailType: ${'$'}trailType) }"

    const val OPERATION_NAME: String = "AiQuestions"
  }
}
