/*
 * Defines the Strava counterpart of the removal mutation. It takes a RemoveStravaConnectionInput
 * and returns the record's id plus a nullable stravaAccessToken. Apollo reads id(), document() and
 * name() to identify the operation. It serializes variables before sending and decodes the reply
 * through the response adapter into Data, guided by rootField's selections.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.MutationRemoveStravaConnectionMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.MutationRemoveStravaConnectionMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.MutationRemoveStravaConnectionMutationSelections
import com.pelvotor.hiiker.type.RemoveStravaConnectionInput

data class MutationRemoveStravaConnectionMutation(
        val input: RemoveStravaConnectionInput,
) : Mutation<MutationRemoveStravaConnectionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The whole instance is passed on, and the adapter writes its input property under the $input
   * variable the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MutationRemoveStravaConnectionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MutationRemoveStravaConnectionMutation_ResponseAdapter.Data.obj()

  /**
   * The selections tree under this "data" root must match the fields requested in
   * OPERATION_DOCUMENT, which are id and stravaAccessToken.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",com.pelvotor.hiiker.type.Mutation.type
  )
    .selections(MutationRemoveStravaConnectionMutationSelections.__root)
    .build()

  data class Data(
    val removeStravaConnection: RemoveStravaConnection,
  ) : Mutation.Data

  /**
   * Only stravaAccessToken may be null, and id is required in every successful response.
   */
  data class RemoveStravaConnection(
    val id: String,
    val stravaAccessToken: String?,
  )

  companion object {
    const val OPERATION_ID: String = "d496d36cd5dbd9147fbb66316904f127a34ac48ac98cbec1876d18d11dbf674a"

    /**
     * This is a getter, not a const, so the document text is built on each access. ${'$'} keeps
     * $input literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation MutationRemoveStravaConnection(${'$'}input: RemoveStravaConnectionInput!) { removeStravaConnection(input: ${'$'}input) { id stravaAccessToken } }"

    const val OPERATION_NAME: String = "MutationRemoveStravaConnection"
  }
}
