/*
 * Defines a variable-free GraphQL query whose recordingsDestroyAll field returns an id and a list
 * of per-field errors. The Apollo runtime identifies the operation through the id, document and
 * name members. Replies are parsed by the response adapter into Data, then RecordingsDestroyAll,
 * then Error. rootField gives the compiled selections under the Query type that line up with the
 * document string.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyAllRecordingsListQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.DestroyAllRecordingsListQuerySelections

class DestroyAllRecordingsListQuery() : Query<DestroyAllRecordingsListQuery.Data> {
  companion object {
    /**
     * Handed out by id(); Apollo may send this hash instead of the full document for persisted
     * queries.
     */
    const val OPERATION_ID: String =
        "35724a7396db786020deca10ca01d6d10ecb63af11c1e63fbd381a3a371fe113"
    const val OPERATION_NAME: String = "DestroyAllRecordingsList"
    val OPERATION_DOCUMENT: String
      get() =
          "query DestroyAllRecordingsList { recordingsDestroyAll { id errors { __typename fieldName errors } } }"
  }

  /**
   * The class has no state, so any two instances compare equal, and hashCode hashes only the class
   * to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = DestroyAllRecordingsListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
          .selections(DestroyAllRecordingsListQuerySelections.__root)
          .build()

  /**
   * No variables appear in the document, so the writer is left untouched.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = Unit

  data class Data(
    val recordingsDestroyAll: RecordingsDestroyAll
  ) : Query.Data

  /**
   * Result of destroying all the recordings.
   */
  data class RecordingsDestroyAll(
    val id: String?,
    /**
     * Types of errors during recording destroy process
     */
    val errors: List<Error>?
  )

  /**
   * Error details for the recording destroy operation.
   */
  data class Error(
    val __typename: String,
    /**
     * The scope of data with this failure
     */
    val fieldName: String,
    /**
     * The error messages faced during the operation
     */
    val errors: List<String>
  )
}
