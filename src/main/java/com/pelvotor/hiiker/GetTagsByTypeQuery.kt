/*
 * Fetches the tags of one taggable type and parses them into a list of Tag. serializeVariables
 * writes the constructor value, adapter() reads the data object, and rootField() gives the
 * client's cache its selection set. Two queries for the same taggable string are equal data-class
 * values.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTagsByTypeQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTagsByTypeQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTagsByTypeQuerySelections

/**
 * Fetches the tags of one taggable type.
 *
 * ```
 * query GetTagsByType($taggable: String!) {
 *   tags(taggableType: $taggable) {
 *     id
 *     name
 *   }
 * }
 * ```
 */
data class GetTagsByTypeQuery(
  val taggable: String
) : Query<GetTagsByTypeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes taggable under the variable name $taggable, which the document passes as the
    // taggableType argument, so the Kotlin name and the server argument name differ.
    GetTagsByTypeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTagsByTypeQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetTagsByTypeQuerySelections.__root
  )
  .build()

  data class Data(
    val tags: List<Tag>
  ) : Query.Data

  /**
   * id is always present, but name may be null, so any list of tag names needs a fallback label.
   */
  data class Tag(
    val id: String,
    val name: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "d502241326adedd03a021060ec897f1dab1318cc78d204d7d6a97f0c2b3de232"

    val OPERATION_DOCUMENT: String
      get() = "query GetTagsByType(${'$'}taggable: String!) { tags(taggableType: ${'$'}taggable) { id name } }"

    const val OPERATION_NAME: String = "GetTagsByType"
  }
}
