/*
 * Sends a GraphQL mutation that creates a live locator session from a
 * LiveLocatorSessionCreateInput and reads back the created session. Apollo calls
 * serializeVariables to write the input as the $liveLocatorSession variable and sends it with
 * OPERATION_DOCUMENT. It then parses the reply through adapter() into Data, whose non-null
 * liveLocatorSessionCreate holds the new session's fields. rootField describes the same selection
 * set, rooted at the schema's Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorSessionCreateMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.LiveLocatorSessionCreateMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.LiveLocatorSessionCreateMutationSelections
import com.pelvotor.hiiker.type.LiveLocatorSessionCreateInput
import java.io.IOException

data class LiveLocatorSessionCreateMutation(
  val liveLocatorSession: LiveLocatorSessionCreateInput
) : Mutation<LiveLocatorSessionCreateMutation.Data> {
  data class Data(
    val liveLocatorSessionCreate: LiveLocatorSessionCreate
  ) : Mutation.Data

  data class LiveLocatorSessionCreate(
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

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter must write a key named liveLocatorSession so that it matches the
    // variable declared in OPERATION_DOCUMENT.
    LiveLocatorSessionCreateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = LiveLocatorSessionCreateMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Mutation.type
  ).selections(LiveLocatorSessionCreateMutationSelections.__root).build()

  companion object {
    /**
     * The minimal GraphQL document being sent to the server to fetch the required data.
     */
    val OPERATION_DOCUMENT: String =
      "mutation LiveLocatorSessionCreate(${'$'}liveLocatorSession: LiveLocatorSessionCreateInput!) { liveLocatorSessionCreate(input: ${'$'}liveLocatorSession) { id createdAt durationMinutes recordingClientId obfuscatedId colour endTime updatedAt } }"

    /**
     * The unique identifier for this operation.
     */
    const val OPERATION_ID: String =
      "6ddba3f2820e2d33dd7a1947ad8ce4d325f01d9653107e3eb5e57debc9804ca8"

    /**
     * The human-readable name of this operation.
     */
    const val OPERATION_NAME: String = "LiveLocatorSessionCreate"
  }
}
