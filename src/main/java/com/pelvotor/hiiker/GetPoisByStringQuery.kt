/*
 * Builds a GraphQL query that searches the points of interest on one trail for a given string,
 * using Apollo Kotlin's Query contract. The client sends the string and trailId variables through
 * the variables adapter. It then turns the JSON reply into Data, a list of matches holding only
 * id, name and type, through the response adapter.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPoisByStringQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPoisByStringQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPoisByStringQuerySelections

data class GetPoisByStringQuery(
  val string: String,
  val trailId: Int
) : Query<GetPoisByStringQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes string and trailId as the $string and $trailId variables. Both are declared non-null in
   * the document, and the Kotlin types match that.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPoisByStringQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPoisByStringQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the selections to the schema's Query type under the root name "data".
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetPoisByStringQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "a60139ac69a589c7be985d49de0d02ff9e898bcb1ced13145459e3fae07041fe"

    // The selection asks only for id, name and type, so a fuller record needs a second query by
    // id.
    val OPERATION_DOCUMENT: String =
        "query GetPoisByString(\$string: String!, \$trailId: Int!) { poisByString(string: \$string, trailId: \$trailId) { id name type } }"

    const val OPERATION_NAME: String = "GetPoisByString"
  }

  /**
   * The list itself is non-null, so a search with no matches yields an empty list rather than
   * null.
   */
  data class Data(
    val poisByString: List<PoisByString>
  ) : Query.Data

  /**
   * id is always present, while name and type may be null for a match.
   */
  data class PoisByString(
    val id: String,
    val name: String?,
    val type: String?
  )
}
