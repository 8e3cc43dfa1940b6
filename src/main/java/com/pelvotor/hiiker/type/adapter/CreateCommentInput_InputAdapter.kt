/*
 * Turns a CreateCommentInput into the JSON object sent as a GraphQL mutation variable, writing
 * each field name and then its value through Apollo's string adapters. Fields wrapped in Optional
 * are emitted only when Present. An Absent field is left out of the object entirely, while a
 * Present null is written as JSON null.
 */
package com.pelvotor.hiiker.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.pelvotor.hiiker.type.CreateCommentInput

object CreateCommentInput_InputAdapter : Adapter<CreateCommentInput> {
  /**
   * Reading is refused with an exception, because this input type is only ever written out.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateCommentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateCommentInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      // present() unwraps the Optional, and the nullable adapter then writes the string or null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId as Optional.Present)
    }
    // The two required ids are always written, between the optional fields, in this fixed order.
    writer.name("commentableId")
    StringAdapter.toJson(writer, customScalarAdapters, value.commentableId)

    writer.name("commentableType")
    StringAdapter.toJson(writer, customScalarAdapters, value.commentableType)

    if (value.parentCommentId is Optional.Present) {
      writer.name("parentCommentId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.parentCommentId as Optional.Present)
    }
    if (value.body is Optional.Present) {
      writer.name("body")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.body as Optional.Present)
    }
  }
}
