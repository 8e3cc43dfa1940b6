/*
 * Describes the selection shape for a point-of-interest search. The root field poisByString takes
 * a search string and a trail id, both read from operation variables of the same names, and
 * returns id, name and type for each match.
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
import com.pelvotor.hiiker.type.Poi

public object GetPoisByStringQuerySelections {
  /**
   * Per-result fields; only id is non-null, so name and type may be absent.
   */
  private val __poisByString: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * The type Poi.type.notNull().list().notNull() means two things: the outer notNull makes the
   * list itself required, and the inner one forbids null entries. So a search with no matches
   * yields an empty list rather than null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "poisByString",
      type = Poi.type.notNull().list().notNull()
    )
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "string",
            value = CompiledVariable("string")
          ).build(),
          CompiledArgument.Builder(
            name = "trailId",
            value = CompiledVariable("trailId")
          ).build()
        ))
        .selections(__poisByString)
        .build()
  )
}
