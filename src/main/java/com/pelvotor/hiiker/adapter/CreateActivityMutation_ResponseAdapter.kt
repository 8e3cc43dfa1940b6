/*
 * Converts the JSON response of the create-activity mutation to and from CreateActivityMutation
 * models. Data reads and writes its one createActivityItem field by delegating to
 * CreateActivityItem through obj(), which handles the nested object's braces. Fields may arrive in
 * any order, because the when branches pick them by their index in RESPONSE_NAMES.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.CreateActivityMutation
import java.io.IOException

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object CreateActivityMutation_ResponseAdapter {
  object Data : Adapter<CreateActivityMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "createActivityItem"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateActivityMutation.Data {
      var createActivityItem: CreateActivityMutation.CreateActivityItem? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createActivityItem = CreateActivityItem.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without createActivityItem makes the !! throw NullPointerException.
      return CreateActivityMutation.Data(
        createActivityItem = createActivityItem!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateActivityMutation.Data) {
      writer.name("createActivityItem")
      CreateActivityItem.obj().toJson(writer, customScalarAdapters, value.createActivityItem)
    }
  }

  object CreateActivityItem : Adapter<CreateActivityMutation.CreateActivityItem> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "createdAt"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateActivityMutation.CreateActivityItem {
      var id: String? = null
      var createdAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is read with NullableStringAdapter and passed through unchanged, so a missing or null
      // id is allowed, while a missing createdAt fails at the !!.
      return CreateActivityMutation.CreateActivityItem(
        id = id,
        createdAt = createdAt!!
      )
    }

    /**
     * Writes id even when it is null, so the output always has both keys, in list order.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateActivityMutation.CreateActivityItem) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }
  }
}
