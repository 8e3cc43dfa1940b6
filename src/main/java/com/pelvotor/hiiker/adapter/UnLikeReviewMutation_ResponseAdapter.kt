/*
 * Converts the JSON result of the unlike-review mutation to and from the UnLikeReviewMutation
 * model classes. Data handles the top-level object and hands its single destroyLike field, through
 * Adapters.obj, to DestroyLike, which reads and writes a userId integer and an id string. Reading
 * matches keys by name, so they may arrive in any order. Writing always emits them in one fixed
 * order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.UnLikeReviewMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UnLikeReviewMutation_ResponseAdapter {
  object DestroyLike : Adapter<UnLikeReviewMutation.DestroyLike> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnLikeReviewMutation.DestroyLike {
      // Both locals start null so the constructor call below can tell which keys were seen. If
      // userId or id never appears, the !! there throws a NullPointerException rather than
      // building a partial object.
      var userId: Int? = null
      var id: String? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES, so "userId" yields 0
        // and "id" yields 1. Any other result ends the loop, so the branch numbers must stay in
        // step with that list. A repeated key simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> userId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UnLikeReviewMutation.DestroyLike(
        userId = userId!!,
        id = id!!
      )
    }

    val RESPONSE_NAMES = listOf<String>("userId", "id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnLikeReviewMutation.DestroyLike) {
      writer.name("userId")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Data : Adapter<UnLikeReviewMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnLikeReviewMutation.Data {
      var destroyLike: UnLikeReviewMutation.DestroyLike? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> destroyLike = Adapters.obj(DestroyLike).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UnLikeReviewMutation.Data(
        destroyLike = destroyLike!!
      )
    }

    val RESPONSE_NAMES = listOf<String>("destroyLike")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnLikeReviewMutation.Data) {
      writer.name("destroyLike")
      Adapters.obj(DestroyLike).toJson(writer, customScalarAdapters, value.destroyLike)
    }
  }
}
