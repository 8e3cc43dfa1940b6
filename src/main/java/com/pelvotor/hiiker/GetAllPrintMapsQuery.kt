/*
 * Fetches one page of print maps with a single $page variable and parses each entry into PrintMap.
 * serializeVariables writes the page, adapter() reads the data object, and rootField() describes
 * the selection set to the client's cache. Each instance is immutable and tied to one page, so
 * paging works by building a new query for each page number.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetAllPrintMapsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetAllPrintMapsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetAllPrintMapsQuerySelections

/**
 * Fetches one page of the user's print maps.
 *
 * ```
 * query GetAllPrintMaps($page: Int!) {
 *   printMaps(page: $page) {
 *     id
 *     title
 *     createdAt
 *     pdfUrl
 *     mapType
 *     status
 *   }
 * }
 * ```
 */
data class GetAllPrintMapsQuery(
  val page: Int
) : Query<GetAllPrintMapsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    GetAllPrintMapsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Data holds the page as a list. printMaps is declared non-null, so an empty page arrives as an
   * empty list rather than null.
   */
  override fun adapter(): Adapter<Data> = GetAllPrintMapsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetAllPrintMapsQuerySelections.__root
  )
  .build()

  data class Data(
    val printMaps: List<PrintMap>
  ) : Query.Data

  /**
   * mapType and status are plain Strings rather than enums, so a value the app does not recognise
   * still parses. pdfUrl and title may be null and need a fallback wherever they are shown.
   */
  data class PrintMap(
    val id: String,
    val title: String?,
    val createdAt: Any,
    val pdfUrl: String?,
    val mapType: String,
    val status: String
  )

  companion object {
    const val OPERATION_ID: String =
        "2c2cb7eb09788fe8bd74552272c181b80418328eaade9d87497ac8e0ed79bcc7"

    val OPERATION_DOCUMENT: String
      get() = "query GetAllPrintMaps(${'$'}page: Int!) { printMaps(page: ${'$'}page) { id title createdAt pdfUrl mapType status } }"

    const val OPERATION_NAME: String = "GetAllPrintMaps"
  }
}
