/*
 * Describes the linkedBlogs query as a selection tree: the page variable becomes the page
 * argument, and each blog in the returned list carries the fields in __linkedBlogs. That list is
 * declared first, so it is already initialized when __root is built.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.LinkedBlog

public object GetAllLinkedBlogsQuerySelections {
  /**
   * Per-blog fields. Only id and the two timestamps are non-null; title, url, imageUrl and author
   * may be absent.
   */
  private val __linkedBlogs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "imageUrl",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type
    ).build(), 
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build()
  )

  /**
   * The type wrapping notNull().list().notNull() reads inside out: the items are non-null and the
   * list itself is non-null, so the shape allows neither a null list nor null entries.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "linkedBlogs",
      type = LinkedBlog.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "page",
          value = CompiledVariable("page")
        ).build()
        )).selections(__linkedBlogs).build()
  )
}
