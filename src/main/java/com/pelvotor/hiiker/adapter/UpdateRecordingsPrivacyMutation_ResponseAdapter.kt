/*
 * Converts the JSON result of UpdateRecordingsPrivacyMutation to and from its Kotlin model. Data
 * reads the top-level "recordingsPublic" object and passes it to RecordingsPublic through obj(),
 * which opens and closes that nested object around it. Keys are matched by index in each adapter's
 * RESPONSE_NAMES and written back in that order. Every field is required, so a key missing at
 * either level makes a !! throw.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.UpdateRecordingsPrivacyMutation

public object UpdateRecordingsPrivacyMutation_ResponseAdapter {
  public object Data : Adapter<UpdateRecordingsPrivacyMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("recordingsPublic")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRecordingsPrivacyMutation.Data {
      var _recordingsPublic: UpdateRecordingsPrivacyMutation.RecordingsPublic? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // At this level "recordingsPublic" holds an object, and it is read as RecordingsPublic,
          // not as a Boolean.
          0 -> _recordingsPublic = RecordingsPublic.obj().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }
      return UpdateRecordingsPrivacyMutation.Data(
        recordingsPublic = _recordingsPublic!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateRecordingsPrivacyMutation.Data,
    ) {
      writer.name("recordingsPublic")
      RecordingsPublic.obj().toJson(writer, customScalarAdapters, value.recordingsPublic)
    }
  }

  public object RecordingsPublic : Adapter<UpdateRecordingsPrivacyMutation.RecordingsPublic> {
    /**
     * The same name "recordingsPublic" appears again here, now for a Boolean. Each adapter looks
     * names up only in its own list, so the two never collide.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "recordingsPublic")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateRecordingsPrivacyMutation.RecordingsPublic {
      var _id: String? = null
      var _recordingsPublic: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _recordingsPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"id":"u1","recordingsPublic":false} the result is RecordingsPublic("u1", false). If
      // either key is missing, the !! here throws.
      return UpdateRecordingsPrivacyMutation.RecordingsPublic(
        id = _id!!,
        recordingsPublic = _recordingsPublic!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateRecordingsPrivacyMutation.RecordingsPublic,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("recordingsPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.recordingsPublic)
    }
  }
}
