/*
 * Loads the current user's activity items with a query that takes no variables, so
 * serializeVariables writes nothing. Each returned item is parsed by adapter() into ActivityItem
 * inside Data. Because the class has no fields, it is a plain class whose equals and hashCode
 * treat every instance as the same query, which lets repeated fetches be compared or cached under
 * one key.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetRecentActivityQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.GetRecentActivityQuerySelections

/**
 * Fetches the user's recent activity items.
 *
 * ```
 * query GetRecentActivity {
 *   activityItems {
 *     id
 *     action
 *     thumbnailUrl
 *     title
 *     trackableType
 *     trackableId
 *     createdAt
 *     belongsToCurrentUser
 *     obfuscatedSlug
 *   }
 * }
 * ```
 */
class GetRecentActivityQuery() : Query<GetRecentActivityQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Equality depends only on the runtime class, so two separately built instances are equal, and
   * hashCode below agrees with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  override fun adapter(): Adapter<Data> = GetRecentActivityQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(
      selections = GetRecentActivityQuerySelections.__root
  )
  .build()

  data class Data(
    val activityItems: List<ActivityItem>
  ) : Query.Data

  /**
   * Every field except createdAt is nullable. trackableId is an Int while id is a String, so the
   * two cannot be compared directly. action and trackableType are free strings, not enums.
   */
  data class ActivityItem(
    val id: String?,
    val action: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val trackableType: String?,
    val trackableId: Int?,
    val createdAt: Any,
    val belongsToCurrentUser: Boolean?,
    val obfuscatedSlug: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "4069a756cd15c0b276a69ef995a80a485726f4067f39af22724d354678d738f0"

    val OPERATION_DOCUMENT: String
      get() = "query GetRecentActivity { activityItems { id action thumbnailUrl title trackableType trackableId createdAt belongsToCurrentUser obfuscatedSlug } }"

    const val OPERATION_NAME: String = "GetRecentActivity"
  }
}
