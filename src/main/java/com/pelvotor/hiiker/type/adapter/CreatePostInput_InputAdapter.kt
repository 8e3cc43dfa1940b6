/*
 * Serializes a CreatePostInput into the JSON object used as a GraphQL mutation variable, writing
 * names and values in a fixed order. Only clientMutationId is optional, and it is skipped when
 * Absent. Every other field is always written, including both lists and the coordinate value.
 * Reading throws, because the type is only written.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreatePostInput

object CreatePostInput_InputAdapter : Adapter<CreatePostInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreatePostInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatePostInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId as Optional.Present)
    }
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("body")
    StringAdapter.toJson(writer, customScalarAdapters, value.body)

    writer.name("lonlat")
    // AnyAdapter writes lonlat in whatever JSON shape its Kotlin value has, such as a map, list,
    // number or string.
    AnyAdapter.toJson(writer, customScalarAdapters, value.lonlat)

    writer.name("trailIds")
    // list() wraps the element adapter to write a JSON array. For example, trailIds of listOf(3,
    // 7) becomes [3,7], and an empty list becomes [].
    IntAdapter.list().toJson(writer, customScalarAdapters, value.trailIds)

    writer.name("photos")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.photos)

  }
}
