/*
 * Writes the image variable of DestroyReviewImageMutation as a nested object built by
 * DestroyAttachmentInput_InputAdapter, and serves only outgoing requests.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DestroyReviewImageMutation
import com.pelvotor.hiiker.type.adapter.DestroyAttachmentInput_InputAdapter

/**
 * Writes the variables of DestroyReviewImageMutation: image.
 */
public object DestroyReviewImageMutation_VariablesAdapter : Adapter<DestroyReviewImageMutation> {
  /**
   * Always throws, so this adapter can never be used to decode the mutation.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DestroyReviewImageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DestroyReviewImageMutation,
  ) {
    // The key has to be written before its value, as JsonWriter pairs each value with the name
    // written just before it.
    writer.name("image")
    DestroyAttachmentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.image)
  }
}
