/*
 * Converts the JSON response of GetHomeRecordingStatsQuery into its Kotlin data classes and back,
 * through Apollo's Adapter interface. Data reads the top-level "recordingsStats" field and hands
 * that nested object to RecordingsStats, wrapped by obj(), which opens and closes the JSON object
 * around the inner field loop. Each fromJson gathers fields into local variables by their index in
 * RESPONSE_NAMES and builds the result after the loop ends.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetHomeRecordingStatsQuery

public object GetHomeRecordingStatsQuery_ResponseAdapter {
  public object Data : Adapter<GetHomeRecordingStatsQuery.Data> {
    /**
     * Each name's position is the number the when branches below match on, so the list order and
     * the branch numbers must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("recordingsStats")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeRecordingStatsQuery.Data {
      // Stays null until the field is read; if "recordingsStats" never arrives, the `!!` below
      // throws NullPointerException, so this field is required.
      var _recordingsStats: GetHomeRecordingStatsQuery.RecordingsStats? = null

      // Reads field names until selectName returns a value no branch matches; a name seen twice
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordingsStats =
              RecordingsStats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetHomeRecordingStatsQuery.Data(
        recordingsStats = _recordingsStats!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomeRecordingStatsQuery.Data,
    ) {
      writer.name("recordingsStats")
      RecordingsStats.obj().toJson(writer, customScalarAdapters,
          value.recordingsStats)
    }
  }

  public object RecordingsStats : Adapter<GetHomeRecordingStatsQuery.RecordingsStats> {
    /**
     * Index 0 is "count", 1 "timeTrackedSeconds", 2 "totalDistanceTrackedMeters" and 3
     * "totalElevationGainMeters", matching the branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("count", "timeTrackedSeconds",
        "totalDistanceTrackedMeters", "totalElevationGainMeters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeRecordingStatsQuery.RecordingsStats {
      var _count: Int? = null
      var _timeTrackedSeconds: Int? = null
      var _totalDistanceTrackedMeters: Int? = null
      var _totalElevationGainMeters: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeTrackedSeconds =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totalDistanceTrackedMeters =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _totalElevationGainMeters =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four stats are nullable, so a missing field yields null here instead of an error,
      // unlike recordingsStats in Data.
      return GetHomeRecordingStatsQuery.RecordingsStats(
        count = _count,
        timeTrackedSeconds = _timeTrackedSeconds,
        totalDistanceTrackedMeters = _totalDistanceTrackedMeters,
        totalElevationGainMeters = _totalElevationGainMeters
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomeRecordingStatsQuery.RecordingsStats,
    ) {
      // Every field name is written even when its value is null; the nullable adapter then emits
      // the null.
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("timeTrackedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.timeTrackedSeconds)
      writer.name("totalDistanceTrackedMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalDistanceTrackedMeters)
      writer.name("totalElevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalElevationGainMeters)
    }
  }
}
