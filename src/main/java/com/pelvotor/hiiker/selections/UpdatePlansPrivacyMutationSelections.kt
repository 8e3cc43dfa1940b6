/*
 * Describes the response of a mutation whose root field ptv2PlannedTrailsPublic takes an input
 * argument and returns a non-null User with a non-null id and a non-null boolean of the same name.
 * The nested list is declared first so that __root finds it already built.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID

public object UpdatePlansPrivacyMutationSelections {
  private val __ptv2PlannedTrailsPublic: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ptv2PlannedTrailsPublic",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Here the name is the mutation field; inside the selection, the same name is the user's flag.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ptv2PlannedTrailsPublic",
      type = com.pelvotor.hiiker.type.User.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__ptv2PlannedTrailsPublic)
    .build()
  )
}
