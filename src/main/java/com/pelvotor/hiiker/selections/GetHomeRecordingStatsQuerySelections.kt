package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.RecordingsStats

// @generated
object GetHomeRecordingStatsQuerySelections {
  private val __recordingsStats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "count",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "timeTrackedSeconds",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "totalDistanceTrackedMeters",
          type = GraphQLInt.type
        ).build(),
    CompiledField.Builder(
          name = "totalElevationGainMeters",
          type = GraphQLInt.type
        ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "recordingsStats",
          type = RecordingsStats.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder(
            name = "firebaseUserId",
            value = CompiledVariable("firebaseUserId")
          ).build(),
          CompiledArgument.Builder(
            name = "sinceStartOf",
            value = CompiledVariable("sinceStartOf")
          ).build()
        )).selections(
          selections = __recordingsStats
        ).build()
  )
}
