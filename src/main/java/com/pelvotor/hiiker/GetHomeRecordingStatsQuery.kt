/*
 * Describes a GraphQL query that asks for one user's recording totals from a start point given as
 * a string, in the form the Apollo Kotlin runtime uses. The fields mirror the days-based query,
 * and only the filter variable differs. The runtime writes the variables through the variables
 * adapter and reads the reply through the response adapter into Data.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetHomeRecordingStatsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetHomeRecordingStatsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetHomeRecordingStatsQuerySelections

/**
 * sinceStartOf is passed on as text without any parsing or format check here.
 */
data class GetHomeRecordingStatsQuery(
  val sinceStartOf: String,
  val firebaseUserId: String
) : Query<GetHomeRecordingStatsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetHomeRecordingStatsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> =
      GetHomeRecordingStatsQuery_ResponseAdapter.Data.obj()

  /**
   * rootField gives the runtime the selection tree under a field named data of the schema's Query
   * type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.pelvotor.hiiker.type.Query.type).selections(GetHomeRecordingStatsQuerySelections.__root).build()

  data class Data(
    val recordingsStats: RecordingsStats
  ) : Query.Data

  data class RecordingsStats(
    val count: Int?,
    val timeTrackedSeconds: Int?,
    val totalDistanceTrackedMeters: Int?,
    val totalElevationGainMeters: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "4dcda7e307e7894a2b9d2a5ac189832432df7fadeff39ab66a385846526636eb"

    const val OPERATION_NAME: String = "GetHomeRecordingStats"

    /**
     * Here ${'$'} puts a literal dollar sign into the raw string, where a bare $ would begin a
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          """query GetHomeRecordingStats(${'$'}sinceStartOf: String!, ${'$'}firebaseUserId: String!) { recordingsStats(sinceStartOf: ${'$'}sinceStartOf, firebaseUserId: ${'$'}firebaseUserId) { count timeTrackedSeconds totalDistanceTrackedMeters totalElevationGainMeters } }"""
    }
}
