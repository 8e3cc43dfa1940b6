/*
 * Describes the selection set of the locationImpressionCreate mutation. Its input argument is fed
 * from the operation variable input, and its non-null LocationImpression result is read only for
 * its id and lonlat.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.LocationImpression

object CreateLocationImpressionMutationSelections {
  /**
   * Both fields are declared non-null, so the result shape treats neither as optional.
   */
  private val __locationImpressionCreate = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build(), 
    CompiledField.Builder(
      name = "lonlat", 
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locationImpressionCreate", 
      type = LocationImpression.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("input")
      ).build()
    )).selections(__locationImpressionCreate)
    .build()
  )
}
