/*
 * Converts the JSON result of the like mutation into LikeReviewMutation models and back. Data
 * hands the createLike object to the CreateLike adapter, which reads an Int userId and a String
 * id. Unlike the waypoint query, the top-level field here is required, so a result without it
 * cannot be decoded.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.LikeReviewMutation

object LikeReviewMutation_ResponseAdapter {
  object Data : Adapter<LikeReviewMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("createLike")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeReviewMutation.Data {
      var _createLike: LikeReviewMutation.CreateLike? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no _nullable wrapper here, so createLike is treated as a required, non-null
          // object.
          0 -> _createLike = Adapters._obj(CreateLike).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If createLike never appeared, this throws NullPointerException instead of returning Data.
      return LikeReviewMutation.Data(_createLike!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikeReviewMutation.Data) {
      writer.name("createLike")
      Adapters._obj(CreateLike).toJson(writer, customScalarAdapters, value.createLike)
    }
  }

  object CreateLike : Adapter<LikeReviewMutation.CreateLike> {
    val RESPONSE_NAMES: List<String> = listOf("userId", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LikeReviewMutation.CreateLike {
      var _userId: Int? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // userId goes through IntAdapter, so it has to be a JSON number that fits in an Int,
          // while id is read as a String.
          0 -> _userId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If either is missing, !! throws.
      return LikeReviewMutation.CreateLike(
        _userId!!,
        _id!!
      )
    }

    /**
     * Writes userId before id, matching the order in RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LikeReviewMutation.CreateLike) {
      writer.name("userId")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
