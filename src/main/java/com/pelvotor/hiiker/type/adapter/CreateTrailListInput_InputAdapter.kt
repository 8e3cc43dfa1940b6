/*
 * Serializes a CreateTrailListInput as the fields of a JSON object, and refuses reading with
 * IllegalStateException. name is always written; clientMutationId and trailIds are written only
 * when wrapped in Optional.Present. The caller supplies the enclosing braces.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreateTrailListInput

public object CreateTrailListInput_InputAdapter : Adapter<CreateTrailListInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateTrailListInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateTrailListInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // name is not Optional, so its key is written on every call and needs a non-null string.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.trailIds is Optional.Present) {
      writer.name("trailIds")
      // Both the list and its entries are nullable: Present(null) writes null, Present(listOf(4,
      // null)) writes [4,null], and Absent omits the key.
      NullableIntAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.trailIds)
    }
  }
}
