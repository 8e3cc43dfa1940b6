/*
 * Describes a GraphQL query with no variables that fetches the live locator sessions currently
 * being viewed. Apollo sends the document or its id, then parses the JSON reply through the
 * response adapter into Data, whose nested data classes mirror the query's selection set field for
 * field.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorSessionsCurrentViewedQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.LiveLocatorSessionsCurrentViewedQuerySelections

class LiveLocatorSessionsCurrentViewedQuery : Query<LiveLocatorSessionsCurrentViewedQuery.Data> {
  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      LiveLocatorSessionsCurrentViewedQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The root field is named data and typed as the schema's Query type, and the generated
   * selections list which fields are read beneath it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.pelvotor.hiiker.type.Query.type
    ).selections(LiveLocatorSessionsCurrentViewedQuerySelections.__root).build()

  /**
   * Left empty because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
  }

  /**
   * With no variables, every instance equals every other and all share one hash code.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * createdAt and endTime are typed Any, so callers must cast them before use.
   */
  data class LiveLocatorSessionsCurrentViewed(
    val id: String,
    val durationMinutes: Int,
    val obfuscatedId: String?,
    val user: User,
    val createdAt: Any,
    val platform: String?,
    val elevationGainMeters: Int?,
    val distanceMeters: Int?,
    val colour: String,
    val endTime: Any?,
  )

  data class Avatar(
    val url: String?,
  )

  data class User(
    val displayName: String?,
    val isPublic: Boolean,
    val avatar: Avatar?,
    val firebaseUserId: String?,
  )

  /**
   * The list is null when the server returns null for it.
   */
  data class Data(
    val liveLocatorSessionsCurrentViewed: List<LiveLocatorSessionsCurrentViewed>?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "918696f9bea32d6fa303b1efcd9b306e6b0a54114fb15e842f91dc14d7ebbeda"

    const val OPERATION_NAME: String = "LiveLocatorSessionsCurrentViewed"

    /**
     * Must stay in step with the selections and data classes, since the reply is parsed into those
     * shapes.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query LiveLocatorSessionsCurrentViewed { liveLocatorSessionsCurrentViewed { id durationMinutes obfuscatedId user { displayName isPublic avatar { url } firebaseUserId } createdAt platform elevationGainMeters distanceMeters colour endTime } }"
  }
}
