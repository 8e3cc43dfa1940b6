/*
 * Reads and writes the JSON response of the review deletion mutation. Data requires the
 * destroyReview object and passes it to DestroyReview, which keeps only its id. The outer object
 * is mandatory, but the id inside it may be null. Both toJson methods write the keys in the same
 * order that fromJson reads them.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.DeleteReviewMutation

object DeleteReviewMutation_ResponseAdapter {
  object Data : Adapter<DeleteReviewMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("destroyReview")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteReviewMutation.Data {
      var _destroyReview: DeleteReviewMutation.DestroyReview? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _destroyReview = DestroyReview.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // destroyReview must be present, and the !! throws otherwise, even though the id inside it
      // is allowed to be null.
      return DeleteReviewMutation.Data(
        destroyReview = _destroyReview!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteReviewMutation.Data) {
      writer.name("destroyReview")
      DestroyReview.obj().toJson(writer, customScalarAdapters, value.destroyReview)
    }
  }

  object DestroyReview : Adapter<DeleteReviewMutation.DestroyReview> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteReviewMutation.DestroyReview {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is optional: either a missing key or a JSON null leaves _id null, and DestroyReview
          // is still built.
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteReviewMutation.DestroyReview(
        id = _id
      )
    }

    /**
     * A null id is written as an explicit JSON null under "id", not omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteReviewMutation.DestroyReview) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
