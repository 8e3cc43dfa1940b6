/*
 * Defines the GraphQL mutation that ends a live locator session, for use with the Apollo Kotlin
 * client. The client takes the document, name and id from the companion constants. It writes the
 * variables through the variables adapter and parses the reply with the response adapter into
 * Data, which holds one LiveLocatorSessionEnd record. rootField describes the selection tree under
 * the Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorSessionEndMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.LiveLocatorSessionEndMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.LiveLocatorSessionEndMutationSelections
import com.pelvotor.hiiker.type.LiveLocatorSessionEndInput

data class LiveLocatorSessionEndMutation(
  val `input`: LiveLocatorSessionEndInput,
) : Mutation<LiveLocatorSessionEndMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes the whole instance, so the variables adapter can write input as the non-null $input
   * variable that the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LiveLocatorSessionEndMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the Data adapter read a JSON object; the reply must include liveLocatorSessionEnd,
   * because Data declares it as non-null.
   */
  override fun adapter(): Adapter<Data> = LiveLocatorSessionEndMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.pelvotor.hiiker.type.Mutation.type).selections(LiveLocatorSessionEndMutationSelections.__root).build()
  }

  data class Data(
    val liveLocatorSessionEnd: LiveLocatorSessionEndMutation.LiveLocatorSessionEnd,
  ) : Mutation.Data

  /**
   * The nullability of each property follows the field list in OPERATION_DOCUMENT. createdAt and
   * endTime are typed Any, so callers must cast them.
   */
  data class LiveLocatorSessionEnd(
    val id: String,
    val createdAt: Any,
    val durationMinutes: Int,
    val recordingClientId: String?,
    val obfuscatedId: String?,
    val colour: String,
    val endTime: Any?,
  )

  companion object {
    const val OPERATION_ID: String = "987b4a3a7af7a1b7a2fc3bee1561b8c12401a8539bc9013e41ec2cdf2437876d"

    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LiveLocatorSessionEnd(${'$'}input: LiveLocatorSessionEndInput!) { liveLocatorSessionEnd(input: ${'$'}input) { id createdAt durationMinutes recordingClientId obfuscatedId colour endTime } }"

    const val OPERATION_NAME: String = "LiveLocatorSessionEnd"
  }
}
