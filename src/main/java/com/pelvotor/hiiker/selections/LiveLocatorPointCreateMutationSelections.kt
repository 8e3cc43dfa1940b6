/*
 * Builds the Apollo compiled selection tree for a mutation that calls liveLocatorPointCreate and
 * reads back only the id of the created LiveLocatorPoint.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.LiveLocatorPoint

public object LiveLocatorPointCreateMutationSelections {
  /**
   * Only id is selected, so callers get no other point data from this result.
   */
  private val __liveLocatorPointCreate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The input argument is bound to the operation variable also named input, and the root field is
   * non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveLocatorPointCreate",
      type = LiveLocatorPoint.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
    )).selections(__liveLocatorPointCreate).build()
  )
}
