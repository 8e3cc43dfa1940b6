/*
 * Converts the tags query's response between JSON and its data classes. Data handles the top-level
 * tags array and hands each element to Tag, which reads an id and a nullable name. Both readers
 * loop over selectName until it yields no known key, then build the result, throwing when a
 * required field is still null. The writers emit the same fields in a fixed order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetTagsByTypeQuery

/**
 * Reads and writes the JSON response of GetTagsByTypeQuery: the tags of one taggable type.
 */
object GetTagsByTypeQuery_ResponseAdapter {
  object Data : Adapter<GetTagsByTypeQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("tags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTagsByTypeQuery.Data {
      var tags: List<GetTagsByTypeQuery.Tag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each element object around Tag.fromJson, and list() walks the
          // array, so an empty array gives an empty list.
          0 -> tags = Tag.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without tags leaves the variable null, and the !! then throws
      // NullPointerException.
      return GetTagsByTypeQuery.Data(
        tags = tags!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTagsByTypeQuery.Data,
    ) {
      writer.name("tags")
      Tag.obj().list().toJson(writer, customScalarAdapters, value.tags)
    }
  }

  object Tag : Adapter<GetTagsByTypeQuery.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTagsByTypeQuery.Tag {
      var id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null name and an absent name both end up as null. For example, {"id":"7"} and
          // {"id":"7","name":null} both give Tag(id="7", name=null).
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTagsByTypeQuery.Tag(
        id = id!!,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTagsByTypeQuery.Tag,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
