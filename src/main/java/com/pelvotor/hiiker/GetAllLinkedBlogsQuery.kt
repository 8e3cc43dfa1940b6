/*
 * Requests one page of linked blogs and turns the returned array into a list of LinkedBlog. The
 * page number is the only variable and is written by serializeVariables. adapter() parses the data
 * object. rootField() and the companion constants give the client the selection set, the operation
 * text and its identifier. Fetching further pages means building a new instance with another page
 * value, since the class holds no cursor or state between calls.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetAllLinkedBlogsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetAllLinkedBlogsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetAllLinkedBlogsQuerySelections

/**
 * Fetches one page of linked blog articles.
 *
 * ```
 * query GetAllLinkedBlogs($page: Int!) {
 *   linkedBlogs(page: $page) {
 *     id
 *     title
 *     url
 *     imageUrl
 *     author
 *     createdAt
 *     updatedAt
 *   }
 * }
 * ```
 */
data class GetAllLinkedBlogsQuery(
  val page: Int
) : Query<GetAllLinkedBlogsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes page as the $page variable. The number is sent as given, with no check that it is
    // positive, so the result for page 0 or a negative page depends on the server.
    GetAllLinkedBlogsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetAllLinkedBlogsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetAllLinkedBlogsQuerySelections.__root
  )
  .build()

  data class Data(
    val linkedBlogs: List<LinkedBlog>
  ) : Query.Data

  /**
   * id, createdAt and updatedAt are non-null, while the text fields may be null, so a blog with no
   * image still parses. The two dates are typed Any and carry the raw JSON value, so callers must
   * convert them before sorting or comparing.
   */
  data class LinkedBlog(
    val id: String,
    val title: String?,
    val url: String?,
    val imageUrl: String?,
    val author: String?,
    val createdAt: Any,
    val updatedAt: Any
  )

  companion object {
    const val OPERATION_ID: String =
        "acf3a6dc140de5da512a3fba25d972bef56cee816b86dc91248c3ee53f5513ba"

    val OPERATION_DOCUMENT: String
      get() = "query GetAllLinkedBlogs(${'$'}page: Int!) { linkedBlogs(page: ${'$'}page) { id title url imageUrl author createdAt updatedAt } }"

    const val OPERATION_NAME: String = "GetAllLinkedBlogs"
  }
}
