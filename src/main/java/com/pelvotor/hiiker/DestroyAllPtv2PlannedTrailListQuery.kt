/*
 * Defines a GraphQL query with no variables that calls the server's destroyAllPtv2PlannedTrails
 * field and reads back an id plus a list of per-field errors. The Apollo runtime sends the id,
 * document text and name, then uses the response adapter to parse the reply into Data. Data wraps
 * DestroyAllPtv2PlannedTrails, which holds the Error entries. rootField supplies the compiled
 * selection tree, rooted at the schema's Query type, that matches this document.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.DestroyAllPtv2PlannedTrailListQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.DestroyAllPtv2PlannedTrailListQuerySelections

class DestroyAllPtv2PlannedTrailListQuery() : Query<DestroyAllPtv2PlannedTrailListQuery.Data> {
  companion object {
    /**
     * Returned by id(); Apollo can send this hash in place of the document text for persisted
     * queries.
     */
    const val OPERATION_ID: String =
        "ab6254179bdf08536e02961e65ae120ca652649c46f2f4c95d801feac64789b6"
    const val OPERATION_NAME: String = "DestroyAllPtv2PlannedTrailList"
    val OPERATION_DOCUMENT: String
      get() =
          "query DestroyAllPtv2PlannedTrailList { destroyAllPtv2PlannedTrails { id errors { __typename fieldName errors } } }"
  }

  /**
   * With no properties, every instance equals every other instance of this class, and hashCode
   * agrees by hashing the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = DestroyAllPtv2PlannedTrailListQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
          .selections(DestroyAllPtv2PlannedTrailListQuerySelections.__root)
          .build()

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = Unit

  data class Data(
    val destroyAllPtv2PlannedTrails: DestroyAllPtv2PlannedTrails
  ) : Query.Data

  /**
   * Both fields are nullable, so a reply may carry an id, errors, both or neither.
   */
  data class DestroyAllPtv2PlannedTrails(
    val id: String?,
    /**
     * Types of errors during plannedtrail destroy process
     */
    val errors: List<Error>?
  )

  /**
   * Error details for the plannedtrail destroy operation.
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
