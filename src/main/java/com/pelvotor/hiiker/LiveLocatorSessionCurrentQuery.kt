/*
 * Fetches the current live locator session with a GraphQL query that takes no variables. Apollo
 * sends OPERATION_DOCUMENT, writes nothing in serializeVariables, and parses the reply through
 * adapter() into Data. liveLocatorSessionCurrent is nullable, so a reply without a session yields
 * null rather than failing. The session fields match those returned by the create mutation.
 * Because the class has no state, equality and hashing depend only on the class, so any two
 * instances are interchangeable.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorSessionCurrentQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.LiveLocatorSessionCurrentQuerySelections

class LiveLocatorSessionCurrentQuery : Query<LiveLocatorSessionCurrentQuery.Data> {
  data class Data(
    val liveLocatorSessionCurrent: LiveLocatorSessionCurrent?
  ) : Query.Data

  data class LiveLocatorSessionCurrent(
    val id: String,
    val createdAt: Any,
    val durationMinutes: Int,
    val recordingClientId: String?,
    val obfuscatedId: String?,
    val colour: String,
    val endTime: Any?,
    val updatedAt: Any
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Without variables, all instances of this query are equal.
  override fun equals(other: Any?): Boolean = ( other != null) && (other::class == this::class)

  /**
   * Hashing the class keeps hashCode consistent with equals, so every instance gets the same hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * The body is empty because the query declares no variables, so no variable JSON is written.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = LiveLocatorSessionCurrentQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(LiveLocatorSessionCurrentQuerySelections.__root).build()

  companion object {
    /**
     * The minimal GraphQL document being sent to the server to fetch the required data.
     */
    val OPERATION_DOCUMENT: String =
      "query LiveLocatorSessionCurrent { liveLocatorSessionCurrent { id createdAt durationMinutes recordingClientId obfuscatedId colour endTime updatedAt } }"

    /**
     * The unique identifier for this operation.
     */
    const val OPERATION_ID: String =
      "e053c9820be5b08172104d5469a931fb44c515e0c262fd055c4f3c3aaa230a2f"

    /**
     * The human-readable name of this operation.
     */
    const val OPERATION_NAME: String = "LiveLocatorSessionCurrent"
  }
}
