/*
 * Defines the GraphQL mutation that updates a live locator session, sent through the Apollo Kotlin
 * client. The client takes the document, name and id from the companion constants. It writes the
 * liveLocatorSession variable through the variables adapter and parses the reply with the response
 * adapter into Data. rootField hands over the selection tree rooted at the Mutation type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.LiveLocatorSessionUpdateMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.LiveLocatorSessionUpdateMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.LiveLocatorSessionUpdateMutationSelections
import com.pelvotor.hiiker.type.LiveLocatorSessionUpdateInput

/**
 * The property shares its name with the document's $liveLocatorSession variable, which the
 * document then passes as the field's input argument.
 */
data class LiveLocatorSessionUpdateMutation(
  val liveLocatorSession: LiveLocatorSessionUpdateInput,
) : Mutation<LiveLocatorSessionUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Renaming the property without also changing the variable in OPERATION_DOCUMENT would leave
    // the document and the written variables out of step.
    LiveLocatorSessionUpdateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LiveLocatorSessionUpdateMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = com.pelvotor.hiiker.type.Mutation.type).selections(LiveLocatorSessionUpdateMutationSelections.__root).build()
  }

  data class Data(
    val liveLocatorSessionUpdate: LiveLocatorSessionUpdateMutation.LiveLocatorSessionUpdate,
  ) : Mutation.Data

  /**
   * Holds the same fields as the end mutation's result plus a non-null updatedAt. createdAt and
   * updatedAt are typed Any, and only endTime and the two id strings may be null.
   */
  data class LiveLocatorSessionUpdate(
    val id: String,
    val createdAt: Any,
    val durationMinutes: Int,
    val recordingClientId: String?,
    val obfuscatedId: String?,
    val colour: String,
    val endTime: Any?,
    val updatedAt: Any,
  )

  companion object {
    const val OPERATION_ID: String = "b40b3957cd0b20ff7b44c21bfcb06fd0fcc30b7f3225a1747b2026db909d64e4"

    /**
     * The minimized GraphQL document sent to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LiveLocatorSessionUpdate(${'$'}liveLocatorSession: LiveLocatorSessionUpdateInput!) { liveLocatorSessionUpdate(input: ${'$'}liveLocatorSession) { id createdAt durationMinutes recordingClientId obfuscatedId colour endTime updatedAt } }"

    const val OPERATION_NAME: String = "LiveLocatorSessionUpdate"
  }
}
