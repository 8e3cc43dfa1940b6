/*
 * Describes, as Apollo compiled selections, what the updateAccommodation mutation returns: a
 * non-null payload holding a nullable accommodation with a non-null id and a nullable placeId.
 * Inner lists are declared before the lists that embed them, because object properties initialize
 * top to bottom and a later one would still be null when read.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString

public object UpdateAccommodationMutationSelections {
  private val __accommodation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "placeId",
      type = GraphQLString.type
    ).build()
  )

  private val __updateAccommodation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accommodation",
      type = com.pelvotor.hiiker.type.Accommodation.type
    )
    .selections(__accommodation)
    .build()
  )

  /**
   * The input argument takes its value from the operation variable of the same name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateAccommodation",
      type = com.pelvotor.hiiker.type.UpdateAccommodationPayload.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__updateAccommodation)
    .build()
  )
}
