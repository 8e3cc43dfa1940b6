/*
 * Reads the JSON reply of the podcasts query into GetPodcastsQuery.Data and writes it back in the
 * same shape. Data handles the top-level podcasts list and hands each element to Podcast through
 * obj().list(), so these wrappers handle the array brackets and element braces, not the adapters
 * here. Both fromJson methods read field names with selectName, and the index it returns picks the
 * slot to fill, until it returns a value outside the list.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetPodcastsQuery

object GetPodcastsQuery_ResponseAdapter {
  object Data : Adapter<GetPodcastsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("podcasts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPodcastsQuery.Data {
      // Stays null if the reply has no podcasts field, and the !! below then throws a
      // NullPointerException.
      var _podcasts: List<GetPodcastsQuery.Podcast>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"podcasts":[{"id":"a","title":null}]} yields one Podcast with id "a" and
          // every other field null.
          0 -> _podcasts = Podcast.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPodcastsQuery.Data(
        podcasts = _podcasts!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPodcastsQuery.Data,
    ) {
      writer.name("podcasts")
      Podcast.obj().list().toJson(writer, customScalarAdapters, value.podcasts)
    }
  }

  object Podcast : Adapter<GetPodcastsQuery.Podcast> {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "durationSeconds", "link",
        "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPodcastsQuery.Podcast {
      var _id: String? = null
      var _title: String? = null
      var _durationSeconds: Int? = null
      var _link: String? = null
      var _image: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _durationSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only id is required, and _id!! throws if it never arrived; the other fields stay null when
      // they are missing or sent as null.
      return GetPodcastsQuery.Podcast(
        id = _id!!,
        title = _title,
        durationSeconds = _durationSeconds,
        link = _link,
        image = _image
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPodcastsQuery.Podcast,
    ) {
      // Fields are written in a fixed order, and the nullable values go through nullable adapters
      // so they can be written as JSON null.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("durationSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.durationSeconds)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    }
  }
}
