/*
 * Serialises a CopyPlannedTrailToPtv2PlannedTrailInput into request JSON. Each field whose
 * Optional is Present is written and each Absent one is skipped. Reading the type back from JSON
 * is refused.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CopyPlannedTrailToPtv2PlannedTrailInput

/**
 * Writes the input CopyPlannedTrailToPtv2PlannedTrailInput; it is never read from a response.
 */
public object CopyPlannedTrailToPtv2PlannedTrailInput_InputAdapter : Adapter<CopyPlannedTrailToPtv2PlannedTrailInput> {
  /**
   * Throws IllegalStateException on every call, so any attempt to parse this input type from JSON
   * fails at once.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CopyPlannedTrailToPtv2PlannedTrailInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Emits only name/value pairs and never opens or closes an object, so the caller must already
   * have begun the enclosing JSON object.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CopyPlannedTrailToPtv2PlannedTrailInput,
  ) {
    // Present(null) writes clientMutationId as JSON null, while Absent omits the key entirely.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // id is written through the nullable Int adapter. For example, Present(7) gives "id": 7,
    // Present(null) gives "id": null, and Absent gives no key.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
  }
}
