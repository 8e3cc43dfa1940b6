/*
 * Loads the user's upcoming planned trails with a query that takes no variables, so
 * serializeVariables writes nothing. adapter() parses the returned array into
 * Ptv2PlannedTrailsUpcoming entries. Each entry may carry its own list of validation errors.
 * Having no fields, the class is a plain class whose equals and hashCode make all instances equal,
 * so any instance stands for the same request.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetUpcomingHikesQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.GetUpcomingHikesQuerySelections

/**
 * Fetches the user's plans that are planned for an upcoming day.
 *
 * ```
 * query GetUpcomingHikes {
 *   ptv2PlannedTrailsUpcoming {
 *     id
 *     title
 *     createdAt
 *     updatedAt
 *     clientId
 *     thumbnailUrl
 *     distanceMeters
 *     elevationGainMeters
 *     errors {
 *       errors
 *       fieldName
 *     }
 *     calculatedDurationMinutes
 *     plannedToHikeOn
 *   }
 * }
 * ```
 */
class GetUpcomingHikesQuery() : Query<GetUpcomingHikesQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Two instances are equal whenever they have the same runtime class. This keeps the value-like
   * behaviour that a stateless query needs.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  override fun adapter(): Adapter<Data> = GetUpcomingHikesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetUpcomingHikesQuerySelections.__root
  )
  .build()

  data class Data(
    val ptv2PlannedTrailsUpcoming: List<Ptv2PlannedTrailsUpcoming>
  ) : Query.Data

  /**
   * plannedToHikeOn is typed Any? and holds the raw JSON value, so sorting entries by day requires
   * converting it first. The parsed list keeps the order the server sent.
   */
  data class Ptv2PlannedTrailsUpcoming(
    val id: String?,
    val title: String?,
    val createdAt: Any?,
    val updatedAt: Any?,
    val clientId: String?,
    val thumbnailUrl: String?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val errors: List<Error>?,
    val calculatedDurationMinutes: Int?,
    val plannedToHikeOn: Any?
  )

  /**
   * This has the same shape as the Error type in the shared-plan query, but it is a separate
   * class, so values of the two cannot be passed interchangeably. Inside this class, Error means
   * this type.
   */
  data class Error(
    val errors: List<String>,
    val fieldName: String
  )

  companion object {
    const val OPERATION_ID: String =
        "80e68dc355e67b0a4599634d137fac04c2c1fed9e3847a8fd9d7494ee547d57c"

    val OPERATION_DOCUMENT: String
      get() = "query GetUpcomingHikes { ptv2PlannedTrailsUpcoming { id title createdAt updatedAt clientId thumbnailUrl distanceMeters elevationGainMeters errors { errors fieldName } calculatedDurationMinutes plannedToHikeOn } }"

    const val OPERATION_NAME: String = "GetUpcomingHikes"
  }
}
