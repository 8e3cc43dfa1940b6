/*
 * Serializes DestroyImageMutation's image variable through DestroyImageInput_InputAdapter; there
 * is no read direction.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyImageMutation
import com.pelvotor.hiiker.type.adapter.DestroyImageInput_InputAdapter

/**
 * Writes the variables of DestroyImageMutation: image.
 */
public object DestroyImageMutation_VariablesAdapter : Adapter<DestroyImageMutation> {
  /**
   * Throws IllegalStateException whatever the reader contains, since this adapter only writes.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyImageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyImageMutation,
  ) {
    // Writes the name image and then the object form of value.image, giving "image":{...} inside
    // the caller's open object.
    writer.name("image")
    DestroyImageInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.image)
  }
}
