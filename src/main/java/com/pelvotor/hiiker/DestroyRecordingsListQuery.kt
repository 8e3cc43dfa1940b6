/*
 * Defines a GraphQL query operation that sends a list of integer recording ids to the server's
 * recordingsDestroyByIds field and reads back an id plus a list of per-field errors. The Apollo
 * runtime takes the text and name from id, document and name to build the request. It calls
 * serializeVariables to write the recordings list as the $recordings variable, then uses adapter
 * and the selections in rootField to parse the reply into Data. The operation constants sit in the
 * companion object, shared by every instance.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyRecordingsListQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.DestroyRecordingsListQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.DestroyRecordingsListQuerySelections

/**
 * As a data class, two instances holding equal recordings lists in the same order compare equal
 * and hash alike.
 */
data class DestroyRecordingsListQuery(
  val recordings: List<Int>
) : Query<DestroyRecordingsListQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    DestroyRecordingsListQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DestroyRecordingsListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Query.type
    )
      .selections(DestroyRecordingsListQuerySelections.__root)
      .build()

  data class Data(
    val recordingsDestroyByIds: RecordingsDestroyByIds
  ) : Query.Data

  /**
   * Both fields are nullable, so callers must handle a missing id and tell a null errors list
   * apart from an empty one.
   */
  data class RecordingsDestroyByIds(
    val id: String?,
    val errors: List<Error>?
  )

  /**
   * Each entry names the field it refers to and carries its messages as a non-null list of
   * strings.
   */
  data class Error(
    val __typename: String,
    val fieldName: String,
    val errors: List<String>
  )

  companion object {
    const val OPERATION_ID: String =
        "e9a76b721c2cd12fc078d81ee08158acac6073abc9cafe91a00c4240d1ebb5e8"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query DestroyRecordingsList($recordings: [Int!]!) {
     *   recordingsDestroyByIds(ids: $recordings) {
     *     id
     *     errors {
     *       __typename
     *       fieldName
     *       errors
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query DestroyRecordingsList(${'$'}recordings: [Int!]!) { recordingsDestroyByIds(ids: ${'$'}recordings) { id errors { __typename fieldName errors } } }"

    const val OPERATION_NAME: String = "DestroyRecordingsList"
  }
}
