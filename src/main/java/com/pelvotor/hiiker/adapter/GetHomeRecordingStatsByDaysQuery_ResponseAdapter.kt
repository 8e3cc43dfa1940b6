/*
 * Converts the JSON response of GetHomeRecordingStatsByDaysQuery to and from its Kotlin data
 * classes. Data reads the single recordingsStats object and passes it through obj() to
 * RecordingsStats. RecordingsStats gathers four integer totals into local variables while
 * selectName matches its RESPONSE_NAMES, and builds the result when the loop ends. Both adapters
 * are stateless singletons, and toJson writes fields in the same order as the names list.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetHomeRecordingStatsByDaysQuery

public object GetHomeRecordingStatsByDaysQuery_ResponseAdapter {
  /**
   * @link [GetHomeRecordingStatsByDaysQuery.Data]
   */
  public object Data : Adapter<GetHomeRecordingStatsByDaysQuery.Data> {
    /**
     * recordingsStats is read with obj() and no nullable(), so the object is required. If the key
     * never appears, _recordingsStats stays null and the `!!` below throws NullPointerException.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeRecordingStatsByDaysQuery.Data {
      var _recordingsStats: GetHomeRecordingStatsByDaysQuery.RecordingsStats? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordingsStats = RecordingsStats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeRecordingStatsByDaysQuery.Data(
        recordingsStats = _recordingsStats!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomeRecordingStatsByDaysQuery.Data
    ) {
      writer.name("recordingsStats")
      RecordingsStats.obj().toJson(writer, customScalarAdapters, value.recordingsStats)
    }

    public val RESPONSE_NAMES: List<String> = listOf("recordingsStats")
  }

  /**
   * @link [GetHomeRecordingStatsByDaysQuery.RecordingsStats]
   */
  public object RecordingsStats : Adapter<GetHomeRecordingStatsByDaysQuery.RecordingsStats> {
    /**
     * Every total is optional and independent of the others. For
     * {"count":3,"timeTrackedSeconds":5400}, count is 3, timeTrackedSeconds is 5400, and both
     * distance and elevation are null. Each case number is the field's position in RESPONSE_NAMES.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomeRecordingStatsByDaysQuery.RecordingsStats {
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
      return GetHomeRecordingStatsByDaysQuery.RecordingsStats(
        count = _count,
        timeTrackedSeconds = _timeTrackedSeconds,
        totalDistanceTrackedMeters = _totalDistanceTrackedMeters,
        totalElevationGainMeters = _totalElevationGainMeters
      )
    }

    /**
     * Nulls are written explicitly under their names, so a count that was null on read comes back
     * out as a null count rather than a missing key.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomeRecordingStatsByDaysQuery.RecordingsStats
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("timeTrackedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.timeTrackedSeconds)
      writer.name("totalDistanceTrackedMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalDistanceTrackedMeters)
      writer.name("totalElevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalElevationGainMeters)
    }

    /**
     * The four names must stay in the order of cases 0 to 3 in fromJson, because the index decides
     * which variable receives the value.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("count", "timeTrackedSeconds", "totalDistanceTrackedMeters",
        "totalElevationGainMeters")
  }
}
