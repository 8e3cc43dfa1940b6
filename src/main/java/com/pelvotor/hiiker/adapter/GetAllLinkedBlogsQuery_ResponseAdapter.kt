/*
 * Decodes and re-encodes the GetAllLinkedBlogsQuery response body. Data reads the top-level
 * linkedBlogs field and hands each array element to LinkedBlog through obj().list(), and
 * LinkedBlog reads seven named fields into locals. Both fromJson methods loop on selectName
 * against their RESPONSE_NAMES, store each recognised value by its index, stop on any other index,
 * then build the model, failing if a required field never appeared. Each toJson writes the same
 * keys back in a fixed order.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery

/**
 * Reads and writes the JSON response of GetAllLinkedBlogsQuery: one page of linked blog articles.
 */
object GetAllLinkedBlogsQuery_ResponseAdapter {
  object Data : Adapter<GetAllLinkedBlogsQuery.Data> {
    /**
     * Each name's position is the index matched by the when branches in fromJson, so this list and
     * those branches must be reordered together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("linkedBlogs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllLinkedBlogsQuery.Data {
      var linkedBlogs: List<GetAllLinkedBlogsQuery.LinkedBlog>? = null
      while (true) {
        // The loop ends once selectName returns an index not handled below. A repeated key simply
        // overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> linkedBlogs = LinkedBlog.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // linkedBlogs is required, so if it never appeared the !! throws NullPointerException.
      return GetAllLinkedBlogsQuery.Data(
        linkedBlogs = linkedBlogs!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAllLinkedBlogsQuery.Data,
    ) {
      writer.name("linkedBlogs")
      LinkedBlog.obj().list().toJson(writer, customScalarAdapters, value.linkedBlogs)
    }
  }

  object LinkedBlog : Adapter<GetAllLinkedBlogsQuery.LinkedBlog> {
    /**
     * The order matters here as well: index 0 is id and index 6 is updatedAt, matching the
     * branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "url", "imageUrl", "author", "createdAt", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetAllLinkedBlogsQuery.LinkedBlog {
      var id: String? = null
      var title: String? = null
      var url: String? = null
      var imageUrl: String? = null
      var author: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the raw JSON value, such as a string, number, map or list, because
          // these two fields are typed Any.
          5 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, createdAt and updatedAt are required, so a missing one throws on !!. The four nullable
      // strings stay null when absent.
      return GetAllLinkedBlogsQuery.LinkedBlog(
        id = id!!,
        title = title,
        url = url,
        imageUrl = imageUrl,
        author = author,
        createdAt = createdAt!!,
        updatedAt = updatedAt!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetAllLinkedBlogsQuery.LinkedBlog,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      // A null title is written as JSON null rather than omitted, so all seven keys are always
      // present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
