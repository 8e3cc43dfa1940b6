/*
 * Fetches one page of podcasts by sending $page and parsing the returned array into Podcast
 * entries. serializeVariables writes the page, adapter() reads the data object into Data, and
 * rootField() gives the cache its selection set. The companion constants supply the operation
 * name, text and identifier that the client sends.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPodcastsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPodcastsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPodcastsQuerySelections

/**
 * Fetches one page of podcasts.
 *
 * ```
 * query GetPodcasts($page: Int!) {
 *   podcasts(page: $page) {
 *     id
 *     title
 *     durationSeconds
 *     link
 *     image
 *   }
 * }
 * ```
 */
data class GetPodcastsQuery(
  val page: Int
) : Query<GetPodcastsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Writes page unchanged. Out-of-range values are not caught here, and what the server returns
    // for them is its own rule.
    GetPodcastsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPodcastsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetPodcastsQuerySelections.__root
  )
  .build()

  data class Data(
    val podcasts: List<Podcast>
  ) : Query.Data

  /**
   * Only id is required. durationSeconds is an Int? and may be null, so callers must default it
   * before formatting a duration. link and image stay plain strings, with no URL parsing.
   */
  data class Podcast(
    val id: String,
    val title: String?,
    val durationSeconds: Int?,
    val link: String?,
    val image: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "53e88d6fe8df5fc24f8c18d98e949416fc17bac37d555da52bfd0057165a9683"

    val OPERATION_DOCUMENT: String
      get() = "query GetPodcasts(${'$'}page: Int!) { podcasts(page: ${'$'}page) { id title durationSeconds link image } }"

    const val OPERATION_NAME: String = "GetPodcasts"
  }
}
