package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPublicRecordedTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPublicRecordedTrailsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPublicRecordedTrailsQuerySelections

/**
 * Fetches one page of public recordings for the given user.
 */
data class GetPublicRecordedTrailsQuery(
  val page: Int,
  val firebaseUserId: String,
) : Query<GetPublicRecordedTrailsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes page and firebaseUserId as the variables for the $page and $firebaseUserId parameters,
   * both declared non-null in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    GetPublicRecordedTrailsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPublicRecordedTrailsQuery_ResponseAdapter.Data.obj() 

  /**
   * Root field named "data" of type Query, whose selections describe the fields requested by
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type,
    ).selections(GetPublicRecordedTrailsQuerySelections.__root)
      .build()

  /**
   * Returns an object corresponding to the GraphQL type `Query`.
   *
   * @param recordingsPublic List of recording objects
   */
  data class Data(
    val recordingsPublic: List<RecordingsPublic>,
  ) : Query.Data

  /**
   * A public recording as selected by this query.
   */
  data class RecordingsPublic(
    val id: String?,
    val updatedAt: Any?,
    val createdAt: Any?,
    val title: String?,
    val clientId: String?,
    val thumbnailUrl: String?,
    val deleted: Boolean,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val errors: List<Error>?,
    val obfuscatedSlug: String?,
  )

  /**
   * Error messages reported for a field of a recording.
   *
   * @param errors List of error messages
   * @param fieldName Name of the field with error
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String,
  )

  companion object {
    /**
     * Hash identifying this exact query text; changing OPERATION_DOCUMENT without updating it
     * makes the id refer to a different document.
     */
    const val OPERATION_ID: String =
        "7084d638cbc97c43e05c42079a1559756ebac92d650c1460217142914d408dc3"

    /**
     * A getter, so the text is built on each read rather than stored as a constant.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetPublicRecordedTrails(\$page: Int!, \$firebaseUserId: String!) { recordingsPublic(page: \$page, firebaseUserId: \$firebaseUserId) { id updatedAt createdAt title clientId thumbnailUrl deleted elapsedSeconds distanceMeters elevationGainMeters errors { errors fieldName } obfuscatedSlug } }"

    const val OPERATION_NAME: String = "GetPublicRecordedTrails"
  }
}
