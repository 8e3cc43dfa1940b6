/*
 * Writes an UpdateTrailListInput as GraphQL input-object fields and throws if asked to read one.
 * Every field, id included, is wrapped in Optional and written only when Present. An input with
 * all fields Absent therefore adds no keys to the object the caller has opened.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.UpdateTrailListInput

public object UpdateTrailListInput_InputAdapter : Adapter<UpdateTrailListInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateTrailListInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateTrailListInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // Unlike the other update inputs, id is optional here, so it is skipped when Absent and sent
    // as null when Present(null).
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.name)
    }
    // trailIds is a possibly null JSON array of plain integers, since its elements use the
    // non-null IntAdapter.
    if (value.trailIds is Optional.Present) {
      writer.name("trailIds")
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          value.trailIds)
    }
  }
}
