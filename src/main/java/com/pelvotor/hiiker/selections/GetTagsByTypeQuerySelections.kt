/*
 * Describes the tag query: a required list of required Tag objects, each with a required id and a
 * nullable name, filtered by a taggableType argument.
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
import com.pelvotor.hiiker.type.Tag

public object GetTagsByTypeQuerySelections {
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The schema argument taggableType is fed from the operation variable named taggable, not
   * taggableType, so renaming either side must keep this mapping in step.
   * Tag.type.notNull().list().notNull() means [Tag!]!.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tags",
      type = Tag.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "taggableType",
        value = CompiledVariable("taggable")
      ).build()
    ))
    .selections(__tags)
    .build()
  )
}
