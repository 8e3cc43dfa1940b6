/*
 * Reads and writes the JSON result of removing a review image through two nested adapters: the top
 * one reads a possibly null destroyAttachment, and the inner one reads its single required id.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.DestroyReviewImageMutation

object DestroyReviewImageMutation_ResponseAdapter {
  object Data: Adapter<DestroyReviewImageMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("destroyAttachment")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyReviewImageMutation.Data {
      var _destroyAttachment: DestroyReviewImageMutation.DestroyAttachment? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both an explicit JSON null and an absent key leave this null.
          0 ->           _destroyAttachment =
              Adapters.nullable(Adapters.obj(DestroyAttachment)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Data is built even when destroyAttachment is null, so callers must handle a null
      // attachment.
      return DestroyReviewImageMutation.Data(
        destroyAttachment = _destroyAttachment
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyReviewImageMutation.Data
    ) {
      writer.name("destroyAttachment")
      Adapters.nullable(Adapters.obj(DestroyAttachment)).toJson(writer, customScalarAdapters,
          value.destroyAttachment)

    }
  }

  object DestroyAttachment: Adapter<DestroyReviewImageMutation.DestroyAttachment> {
    val RESPONSE_NAMES: List<String> = listOf("id")
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DestroyReviewImageMutation.DestroyAttachment {
      var _id: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->           _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A present attachment without an id makes !! throw NullPointerException.
      return DestroyReviewImageMutation.DestroyAttachment(
        id = _id!!
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DestroyReviewImageMutation.DestroyAttachment
    ) {
      writer.name("id")
      // The non-null StringAdapter is used because id is never null in a built object.
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    }
  }
}
