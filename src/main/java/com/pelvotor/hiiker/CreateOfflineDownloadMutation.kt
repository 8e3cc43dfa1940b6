/*
 * Registers one offline download through a createOfflineDownload mutation and returns the stored
 * record. The input goes out through serializeVariables as $input. The response is read by
 * adapter() into Data, which holds a single CreateOfflineDownload. rootField() gives the client
 * the selection set it uses for cache normalization. The getters id(), document() and name()
 * expose the companion constants, so changing the selected fields means changing the document
 * string and the nested class together.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.CreateOfflineDownloadMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.CreateOfflineDownloadMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.CreateOfflineDownloadMutationSelections
import com.pelvotor.hiiker.type.CreateOfflineDownloadInput

/**
 * Registers an offline map download: the downloaded area and its map style.
 *
 * ```
 * mutation CreateOfflineDownload($input: CreateOfflineDownloadInput!) {
 *   createOfflineDownload(input: $input) {
 *     id
 *     downloadedArea
 *     mapboxStyleJsonSlug
 *   }
 * }
 * ```
 */
data class CreateOfflineDownloadMutation(
  val input: CreateOfflineDownloadInput
) : Mutation<CreateOfflineDownloadMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    CreateOfflineDownloadMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CreateOfflineDownloadMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Mutation.type
  )
  .selections(
      selections = CreateOfflineDownloadMutationSelections.__root
  )
  .build()

  data class Data(
    val createOfflineDownload: CreateOfflineDownload
  ) : Mutation.Data

  /**
   * mapboxStyleJsonSlug is the only nullable field, so a download recorded without a style still
   * parses. downloadedArea is kept in the server's string form and is not parsed here.
   */
  data class CreateOfflineDownload(
    val id: String,
    val downloadedArea: String,
    val mapboxStyleJsonSlug: String?
  )

  companion object {
    /**
     * id() returns this value, and the Apollo client can send it in place of the full document. It
     * therefore has to stay matched to OPERATION_DOCUMENT whenever either one changes.
     */
    const val OPERATION_ID: String =
        "bfdd24290a796790f825421a5fa07c57906dbf98c36393c4abfa8d6d9d31128d"

    val OPERATION_DOCUMENT: String
      get() = "mutation CreateOfflineDownload(${'$'}input: CreateOfflineDownloadInput!) { createOfflineDownload(input: ${'$'}input) { id downloadedArea mapboxStyleJsonSlug } }"

    const val OPERATION_NAME: String = "CreateOfflineDownload"
  }
}
