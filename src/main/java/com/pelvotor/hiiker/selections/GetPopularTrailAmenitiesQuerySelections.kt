/*
 * Describes the selection shape for fetching the popular points of interest along one trail, each
 * with name, id and type.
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

public object GetPopularTrailAmenitiesQuerySelections {
  /**
   * Holds the same three fields as the string search, with name first; only id is non-null.
   */
  private val __poisPopularByTrail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * The argument is named trailId but reads the operation variable named id, so its value comes
   * from a variable called id, not trailId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "poisPopularByTrail",
      type = Poi.type.notNull().list().notNull()
    )
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "trailId",
            value = CompiledVariable("id")
          ).build()
        ))
        .selections(__poisPopularByTrail)
        .build()
  )
}
