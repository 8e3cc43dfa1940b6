/*
 * Describes a GraphQL query, in the form the Apollo Kotlin runtime uses, that asks for one user's
 * recording totals over a number of days. The runtime takes the id, text and name from the
 * companion constants, writes the variables through the variables adapter, and reads the reply
 * through the response adapter into Data and RecordingsStats.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetHomeRecordingStatsByDaysQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetHomeRecordingStatsByDaysQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetHomeRecordingStatsByDaysQuerySelections

data class GetHomeRecordingStatsByDaysQuery(
  val days: Int,
  val firebaseUserId: String
) : Query<GetHomeRecordingStatsByDaysQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The operation text declares both variables non-null, so days and firebaseUserId must both be
   * written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetHomeRecordingStatsByDaysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      GetHomeRecordingStatsByDaysQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.pelvotor.hiiker.type.Query.type).selections(GetHomeRecordingStatsByDaysQuerySelections.__root).build()

  data class Data(
    val recordingsStats: RecordingsStats
  ) : Query.Data

  /**
   * Each total is nullable, so a null in the reply stays null here rather than becoming zero.
   */
  data class RecordingsStats(
    val count: Int?,
    val timeTrackedSeconds: Int?,
    val totalDistanceTrackedMeters: Int?,
    val totalElevationGainMeters: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "8163e1920e6c1709cd04b03c9587997b697ac4bfeabd30a8f277aa6ab56c41a8"

    const val OPERATION_NAME: String = "GetHomeRecordingStatsByDays"

    /**
     * This getter has no backing field, so the string is rebuilt on each read. In a raw string
     * ${'$'} yields a literal dollar sign, where a bare $ would start a template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          """query GetHomeRecordingStatsByDays(${'$'}days: Int!, ${'$'}firebaseUserId: String!) { recordingsStats(days: ${'$'}days, firebaseUserId: ${'$'}firebaseUserId) { count timeTrackedSeconds totalDistanceTrackedMeters totalElevationGainMeters } }"""
    }
}
